/*
 * Third guide page: it inflates its binding, and each tap on btnNext posts true on the
 * "EventPageNext" LiveEventBus key, without any check or state.
 */
package com.obsato.iWhite.ui.fragment.welcome

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obsato.iWhite.base.BaseFragment
import com.obsato.iWhite.databinding.FrgGuideWelcome3Binding
import com.jeremyliao.liveeventbus.LiveEventBus

class GuideWelcomeThreeFragment :
    BaseFragment<FrgGuideWelcome3Binding>() {

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FrgGuideWelcome3Binding {
        return FrgGuideWelcome3Binding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.btnNext.setOnClickListener {
            // Only the key matters to this page; the value is always true.
            LiveEventBus.get<Any>("EventPageNext").post(true)
        }
    }
    

}
