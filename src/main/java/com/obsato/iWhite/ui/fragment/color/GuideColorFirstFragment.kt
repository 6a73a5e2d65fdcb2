/*
 * Shows the first guide page, whose title depends on Constants.hasMockScan and
 * Constants.mScanType, and opens a two-wheel picker for a count (1 to 10 支) and a number of days
 * (1 to 14 天). Confirming the picker writes both values into Constants.mScanBox and
 * Constants.mScanDose for later pages and enables the Next button. Next only posts "EventPageNext"
 * on LiveEventBus, so the host decides which page follows.
 */
package com.obsato.iWhite.ui.fragment.color

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.obsato.iWhite.R
import com.obsato.iWhite.base.BaseFragment
import com.obsato.iWhite.contants.Constants
import com.obsato.iWhite.databinding.FrgGuideColor1Binding
import com.obsato.iWhite.utils.LogUtils
import com.jeremyliao.liveeventbus.LiveEventBus

class GuideColorFirstFragment : BaseFragment<FrgGuideColor1Binding>() {
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?)
            : FrgGuideColor1Binding = FrgGuideColor1Binding.inflate(inflater, container, false)

    override fun initView() {

        // In mock mode, type 1 gets the colour-scan title and every other type gets the
        // health-scan title. Without mock, only type 1 changes the title, and other types keep the
        // layout's own text.
        if (Constants.hasMockScan) {
            when (Constants.mScanType) {
                1 -> {
                    binding.txtTitleScan.text = "准备开始模拟色号扫描"
                }
                else -> {
                    binding.txtTitleScan.text = "准备开始模拟全局健康扫描"
                }
            }
        } else {
            when (Constants.mScanType) {
                1 -> {
                    binding.txtTitleScan.text = "准备开始色号扫描"
                }
            }

        }

        // Both rows open the same picker and select never reads its argument, so tapping either
        // row sets both values.
        binding.rlSelectBox.setOnClickListener { select(0) }
        binding.rlSelectDose.setOnClickListener { select(1) }
        binding.txtNext.setOnClickListener {
            LiveEventBus.get<Any>("EventPageNext").post(true)
        }
    }

    fun select(type: Int) {
        val list = ArrayList<List<String>>()
        val list1: MutableList<String> = ArrayList()
        // Labels of the first wheel; index 0 is "1支" and index 9 is "10支".
        for (i in 1..10) {
            list1.add("${i}支")
        }

        val list2: MutableList<String> = ArrayList()
        for (i in 1..14) {
            list2.add("${i}天")
        }


        // A linked picker needs one second-wheel list per first-wheel entry, so the same 14-day
        // list is added 10 times and the day choices never depend on the count.
        for (i in 1..10) {
            list.add(list2)
        }

        val pvOptions =
            OptionsPickerBuilder(context) { options1, options2, options3, v ->
                Constants.mScanBox = options1 + 1
                binding.txtNumBox.text = "${options1 + 1}"
                binding.txtNumBox.textSize = 60F
                binding.txtNumBox.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.color666)
                )

                Constants.mScanDose = options2 + 1
                binding.txtNumDose.text = "${options2 + 1}"
                binding.txtNumDose.textSize = 60F
                binding.txtNumDose.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.color666)
                )

                LogUtils.debug("数量1 ：${Constants.mScanBox}")
                LogUtils.debug("数量2 ：${Constants.mScanDose}")
                // Both values are index plus 1, so each is at least 1 here and Next is enabled
                // after any confirm.
                if (Constants.mScanBox != 0 &&
                    Constants.mScanDose != 0
                ) {
                    binding.txtNext.isEnabled = true
                }

            }.setCancelColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                .setSubmitColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                .setTitleText("请选择支数和天数").build<String>()
        // Passing null for the third list leaves only two wheels.
        pvOptions.setPicker(list1, list, null)
        pvOptions.show()

    }



}
