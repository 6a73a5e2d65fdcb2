/*
 * Sixth guide page with no behavior of its own. It inflates FrgGuideWelcome6Binding without
 * attaching it to the container, and initView leaves the layout as inflated.
 */
package com.obsato.iWhite.ui.fragment.welcome

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obsato.iWhite.base.BaseFragment
import com.obsato.iWhite.databinding.FrgGuideWelcome6Binding

class GuideWelcomeSixFragment : BaseFragment<FrgGuideWelcome6Binding>() {

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FrgGuideWelcome6Binding {
        return FrgGuideWelcome6Binding.inflate(inflater, container, false)
    }


    override fun initView() {
    }


}
