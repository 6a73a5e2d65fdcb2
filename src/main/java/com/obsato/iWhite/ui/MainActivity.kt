/*
 * Runs a bottom navigation with three tabs, each backed by one fragment placed in the same
 * frame_home container. Fragments are built lazily, added the first time their tab is chosen, and
 * afterwards only hidden or shown, so each keeps its view and state instead of being recreated.
 * Every tab tap first goes through initTab, which resets all tab styling and hides every added
 * fragment; onClick then highlights the chosen tab and shows or adds its fragment in the same
 * transaction. A "userExit" event on LiveEventBus closes the activity.
 */
package com.obsato.iWhite.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import cn.jpush.android.api.JPushInterface
import com.obsato.iWhite.R
import com.obsato.iWhite.base.BaseActivity
import com.obsato.iWhite.databinding.ActivityMainBinding
import com.obsato.iWhite.manager.UserManager
import com.obsato.iWhite.ui.fragment.HomeFragment
import com.obsato.iWhite.ui.fragment.LogsFragment
import com.obsato.iWhite.ui.fragment.SettingFragment
import com.jeremyliao.liveeventbus.LiveEventBus

class MainActivity: BaseActivity(), View.OnClickListener {
    /**
     * The first access inflates the layout and makes it the content view, so initView touching
     * binding first is what puts the layout on screen.
     */
    private val binding by lazy { ActivityMainBinding.inflate(layoutInflater).apply { setContentView(root) } }

    private val mFragmentManager by lazy { supportFragmentManager }


    private val mHomeFrament by lazy { HomeFragment() }
    private val mLogsFragment by lazy { LogsFragment() }
    private val mSettFragment by lazy { SettingFragment() }

    override fun initView() {
        binding.llHome.setOnClickListener(this)
        binding.llLogs.setOnClickListener(this)
        binding.llSetting.setOnClickListener(this)

        // Only the home fragment is attached at start; the other two wait until their tab is
        // tapped.
        val fragTransition = mFragmentManager.beginTransaction()
        fragTransition.add(R.id.frame_home, mHomeFrament)
        fragTransition.commit()

        binding.txtNavTitle.paint.isFakeBoldText = true

        // The observer is tied to this activity's lifecycle, and any posted value, true or false,
        // finishes the activity.
        LiveEventBus.get("userExit", Boolean::class.java).observe(this) {
            finish()
        }
        UserManager.getInstance().updateState(5)

    }

    override fun onResume() {
        super.onResume()
        // Clears the push notification badge count each time the activity returns to the
        // foreground.
        JPushInterface.setBadgeNumber(this, 0)
    }

    fun requestPermissionFile() {
        // From API 30, all-files access is granted on a system settings page rather than through a
        // runtime dialog; the package URI opens this app's entry there, under request code 3.
        if (Build.VERSION.SDK_INT >= 30) {
            if (!Environment.isExternalStorageManager()) {
                val intent = Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.data = Uri.parse("package:$packageName")
                startActivityForResult(intent, 3)
            }
        }
    }

    /**
     * Example: with Home showing, tapping Logs hides Home and adds Logs; tapping Home afterwards
     * hides both and shows Home again, each tap in one commit.
     */
    override fun onClick(v: View) {
        val fragTransition = mFragmentManager.beginTransaction()
        initTab(fragTransition)
        when (v.id) {
            R.id.ll_home -> {
                binding.ivTab1.setImageResource(R.drawable.ic_home_selected)
                binding.txtTab1.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                if (mHomeFrament.isAdded) {
                    fragTransition.show(mHomeFrament)
                } else {
                    fragTransition.add(R.id.frame_home, mHomeFrament)
                }
            }
            R.id.ll_logs -> {
                binding.ivTab2.setImageResource(R.drawable.ic_logs_selected)
                binding.txtTab2.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                if (mLogsFragment.isAdded) {
                    fragTransition.show(mLogsFragment)
                } else {
                    fragTransition.add(R.id.frame_home, mLogsFragment)
                }
            }
            R.id.ll_setting -> {
                binding.ivTab3.setImageResource(R.drawable.ic_me_selected)
                binding.txtTab3.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                if (mSettFragment.isAdded) {
                    fragTransition.show(mSettFragment)
                } else {
                    fragTransition.add(R.id.frame_home, mSettFragment)
                }
            }
        }
        fragTransition.commit()
    }

    /**
     * Checks isAdded before hiding, so fragments never shown are skipped; any added fragment left
     * visible would overlap the one shown next in the shared container.
     */
    fun initTab(transaction: FragmentTransaction) {
        binding.ivTab1.setImageResource(R.drawable.ic_home_unselected)
        binding.ivTab2.setImageResource(R.drawable.ic_log_unselected)
        binding.ivTab3.setImageResource(R.drawable.ic_me_uselected)
        binding.txtTab1.setTextColor(ContextCompat.getColor(this, R.color.color999))
        binding.txtTab2.setTextColor(ContextCompat.getColor(this, R.color.color999))
        binding.txtTab3.setTextColor(ContextCompat.getColor(this, R.color.color999))
        if (mHomeFrament.isAdded) {
            transaction.hide(mHomeFrament)
        }
        if (mLogsFragment.isAdded) {
            transaction.hide(mLogsFragment)
        }
        if (mSettFragment.isAdded) {
            transaction.hide(mSettFragment)
        }
    }

}
