/*
 * Backs a two-page ViewPager2. Position 0 creates a WhiteningFragment and any other position a
 * HealthReportFragment, so the page order is fixed by createFragment and the count of 2.
 */
package com.obsato.iWhite.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.obsato.iWhite.ui.fragment.HealthReportFragment
import com.obsato.iWhite.ui.fragment.WhiteningFragment

class LogsPageAdapter(fragmentActivity: FragmentActivity)
    : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) WhiteningFragment() else HealthReportFragment()
    }
}
