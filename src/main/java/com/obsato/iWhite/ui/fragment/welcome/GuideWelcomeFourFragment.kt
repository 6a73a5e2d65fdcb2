/*
 * Fourth guide page: it inflates its binding, and each tap on btnNext posts true on the
 * "EventPageNext" LiveEventBus key, with no check or state of its own.
 */
package com.obsato.iWhite.ui.fragment.welcome

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obsato.iWhite.base.BaseFragment
import com.obsato.iWhite.databinding.FrgGuideWelcome4Binding
import com.jeremyliao.liveeventbus.LiveEventBus

class GuideWelcomeFourFragment :
    BaseFragment<FrgGuideWelcome4Binding>() {
    

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FrgGuideWelcome4Binding {
        return FrgGuideWelcome4Binding.inflate(inflater, container, false)
    }


    override fun initView() {
        binding.btnNext.setOnClickListener {
            // The posted value is always true, and each tap posts once more.
            LiveEventBus.get<Any>("EventPageNext").post(true)
        }
    }
    

}
