/*
 * Runs a three-tab clinic screen in which the home, logs and settings fragments share one
 * container. initView wires the tab clicks, adds the home fragment, subscribes to bus events for
 * exit, single login and network messages, and applies the saved push setting. Each tab click
 * builds one transaction. initTab resets every icon and label and hides every added fragment, then
 * onClick marks the chosen tab and shows or adds its fragment before committing. The lazy fragment
 * fields are shared by both methods, and each reuses a fragment that the manager already holds
 * under its tag.
 */
package com.obsato.iWhite.ui.clinic

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import cn.jpush.android.api.JPushInterface
import com.obsato.api.utils.SaveUtils
import com.obsato.iWhite.R
import com.obsato.iWhite.base.BaseActivity
import com.obsato.iWhite.databinding.ActivityClinicMainBinding
import com.obsato.iWhite.manager.UserManager
import com.obsato.iWhite.ui.fragment.clinic.ClinicHomeFragment
import com.obsato.iWhite.ui.fragment.clinic.ClinicLogsFragment
import com.obsato.iWhite.ui.fragment.clinic.ClinicSettingFragment
import com.obsato.iWhite.utils.SoundHelper
import com.obsato.iWhite.widget.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus

class ClinicMainActivity : BaseActivity(),View.OnClickListener {

    /**
     * The first read of binding inflates the layout and sets it as the content view, so its first
     * use in initView is what puts the layout on screen.
     */
    private val binding by lazy { ActivityClinicMainBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    private val mFragmentManager: FragmentManager by lazy { supportFragmentManager }
    /**
     * The as? cast means a missing tag, or a fragment of another type under the tag, yields a new
     * instance instead of null or a ClassCastException.
     */
    private val mHomeFrament by lazy { mFragmentManager.findFragmentByTag("home") as? ClinicHomeFragment ?: ClinicHomeFragment() }
    private val mLogsFragment by lazy { mFragmentManager.findFragmentByTag("logs") as? ClinicLogsFragment ?: ClinicLogsFragment() }
    private val mSettFragment by lazy { mFragmentManager.findFragmentByTag("setting") as? ClinicSettingFragment ?: ClinicSettingFragment() }
    /**
     * All three tabs share the frame_home container. Fragments are added once, under their tags,
     * and then hidden or shown, so each keeps its state across tab switches. A recreated screen
     * takes back the fragments the system restored, with their hidden state.
     */
    override fun initView() {
        binding.txtNavTitle.paint.isFakeBoldText = true
        binding.llHome.setOnClickListener(this)
        binding.llLogs.setOnClickListener(this)
        binding.llSetting.setOnClickListener(this)
        // Home is shown at start without going through onClick, so the tab icons keep the state
        // they have in the layout. A recreated screen already has it.
        if (!mHomeFrament.isAdded) mFragmentManager.beginTransaction()
            .add(R.id.frame_home,mHomeFrament,"home").commit()

        // Each observer is bound to this activity's lifecycle. A userExit event closes the screen,
        // and its posted value is not read.
        LiveEventBus.get("userExit",Boolean::class.java)
            .observe(this){                
                finish()
            }
        // This handler logs the user out, releases sound resources, and opens the clinic login
        // screen with devicesStatus set to 1. It then closes this screen. The posted value is
        // ignored.
        LiveEventBus.get("singleLogin",Boolean::class.java)
            .observe(this){
                UserManager.getInstance().userExit()
                val intent = Intent(this, ClinicLoginActivity::class.java)
                SoundHelper.release()
                intent.putExtra("devicesStatus",1)
                startActivity(intent)
                finish()
            }
        LiveEventBus.get("network",String::class.java)
            .observe(this){
                // The posted text is shown as a toast exactly as received.
                ToastUtils.show(it)
            }
        // Push stays on when no "push" value has been saved yet, so a fresh install resumes push.
        if (SaveUtils.getBoolean("push",true)){
            JPushInterface.resumePush(this)
        }else
            JPushInterface.stopPush(this)

    }

    override fun onResume() {
        super.onResume()
        // Clears the push badge count each time the screen returns to the foreground.
        JPushInterface.setBadgeNumber(this,0)
    }

    fun requestPermissionFile(){
        // On Android 11 (R) and above, this opens the system all-files-access settings page for
        // this package, with request code 3, but only while access is not granted. Below R it does
        // nothing.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager())) {
            val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
            val uri: Uri = Uri.parse("package:$packageName");
            intent .setData(uri)
            startActivityForResult(intent,3)
        }
    }
    /**
     * Everything is queued on one transaction, so after commit only the tapped tab's fragment is
     * visible. For example, tapping logs for the first time queues a hide for home and then adds
     * logs under the "logs" tag.
     */
    override fun onClick(v: View) {
        val fm = mFragmentManager.beginTransaction()
        initTab(fm)
        when(v.id){
            R.id.ll_home -> {
                binding.ivTab1.setImageResource(R.drawable.ic_home_selected)
                binding.txtTab1.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                if (mHomeFrament.isAdded){
                    // Home and settings post updateInfo only when their fragment was already
                    // added, that is, on a return visit. Logs posts EventRefreshLogs on every tap,
                    // before its show or add.
                    LiveEventBus.get<Any>("updateInfo").post(true)
                    fm.show(mHomeFrament)
                }else{
                    fm.add(R.id.frame_home,mHomeFrament,"home")
                }
            }
            R.id.ll_logs -> {
                binding.ivTab2.setImageResource(R.drawable.ic_logs_selected)
                binding.txtTab2.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                LiveEventBus.get<Any>("EventRefreshLogs").post(true)
                if (mLogsFragment.isAdded){
                    fm.show(mLogsFragment)
                }else{
                    fm.add(R.id.frame_home,mLogsFragment,"logs")
                }
            }
            R.id.ll_setting -> {
                binding.ivTab3.setImageResource(R.drawable.ic_me_selected)
                binding.txtTab3.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                if (mSettFragment.isAdded){
                    LiveEventBus.get<Any>("updateInfo").post(true)
                    fm.show(mSettFragment)
                }else{
                    fm.add(R.id.frame_home,mSettFragment,"setting")
                }
            }
        }
        fm.commit()
    }


    /**
     * Resets all three tabs to unselected and queues a hide for each added fragment in the
     * caller's transaction. It does not commit, so the caller must do so.
     */
    fun initTab(fm: FragmentTransaction){
        binding.ivTab1.setImageResource(R.drawable.ic_home_unselected)
        binding.ivTab2.setImageResource(R.drawable.ic_log_unselected)
        binding.ivTab3.setImageResource(R.drawable.ic_me_uselected)
        binding.txtTab1.setTextColor(ContextCompat.getColor(this, R.color.color999))
        binding.txtTab2.setTextColor(ContextCompat.getColor(this, R.color.color999))
        binding.txtTab3.setTextColor(ContextCompat.getColor(this, R.color.color999))
        if (mHomeFrament.isAdded)
            fm.hide(mHomeFrament)
        if (mLogsFragment.isAdded)
            fm.hide(mLogsFragment)
        if (mSettFragment.isAdded)
            fm.hide(mSettFragment)

    }
}
