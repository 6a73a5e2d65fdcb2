/*
 * Collects the patient's name on the first page of the clinic scan guide and moves the guide
 * forward through an event. The name field is capped by a weighted length in which ASCII counts as
 * half, and the Next button is enabled only while the trimmed name is non-empty. Pressing Next
 * stores the trimmed name in the shared Constants.scanUsername before posting "EventPageNext", so
 * the next page can read it.
 */
package com.obsato.iWhite.ui.fragment.clinic

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup

import com.obsato.iWhite.R
import com.obsato.iWhite.base.BaseFragment
import com.obsato.iWhite.contants.Constants
import com.obsato.iWhite.databinding.FrgClinicGuideFirstBinding
import com.obsato.iWhite.utils.LogUtils
import com.jeremyliao.liveeventbus.LiveEventBus

class GuideClinicFirstFragment : BaseFragment<FrgClinicGuideFirstBinding>(), TextWatcher {

    override fun getViewBinding(
            inflater: LayoutInflater,
            container: ViewGroup?
    ): FrgClinicGuideFirstBinding = FrgClinicGuideFirstBinding.inflate(inflater, container, false)

    override fun initView() {
        if (Constants.hasMockScan){
            binding.txtTitleScan.text = getText(R.string.scan_mock_title)
            binding.txtScanDesc.text = getText(R.string.scan_mock_content)
        }

        binding.txtNext.setOnClickListener {
            Constants.scanUsername = binding.txtUserName.text.toString().trim()
            LogUtils.debug("患者姓名 ：${Constants.scanUsername}")
            LiveEventBus.get<Any>("EventPageNext").post(true)
        }
        binding.txtUserName.addTextChangedListener(this)
        binding.txtUserName.setSelection(0)
    }



    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    // ASCII characters count as half a character, all others as one
    fun calculateLength(c: CharSequence): Long {
        val len = c.length
        var variableLen = 0.0
        for (i in 0 until len) {
            val temp = c[i]
            variableLen += if (temp.code in 1..126) {
                0.5
            }else{
                1.0
            }
        }
        // Math.round rounds halves up, so "abc" sums to 1.5 and gives 2, and thirteen ASCII
        // letters sum to 6.5 and give 7.
        return Math.round(variableLen)
    }

    override fun afterTextChanged(s: Editable?) {
        var selectionStart = binding.txtUserName.selectionStart
        var selectionEnd = binding.txtUserName.selectionEnd

        // Remove characters before the cursor until the name fits the length limit. The text may
        // only be changed here, after the change, not in onTextChanged.
        while (calculateLength(s.toString()) > 6) {
            // Each pass deletes the character before the cursor together with any selected text,
            // then moves both cursor indices back by one. A limit of 6 therefore allows up to 12
            // ASCII characters or 6 other characters.
            s!!.delete(selectionStart - 1, selectionEnd)
            selectionStart--
            selectionEnd--
        }
        var count = binding.txtUserName.text.toString().trim().length
        binding.txtNext.isEnabled = count > 0
    }

}
