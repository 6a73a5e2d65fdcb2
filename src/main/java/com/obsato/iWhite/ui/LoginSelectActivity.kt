/*
 * A launch and login-choice screen. It shows an agreement text whose two tappable parts open
 * WebActivity. It saves the user's acceptance in SaveUtils under "hasAgressProtocol", and after
 * acceptance it routes a logged-in user to the right home screen. initView builds the UI and
 * starts app-info and update-info requests, then calls next. next either shows the agreement
 * dialog or goes straight to init. init may hand off to checkActiveStatue, which picks the next
 * screen from the server's operateStage. Any value posted on "eventLoginSucc" closes this screen.
 */
package com.obsato.iWhite.ui

import android.content.Intent
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import com.obsato.api.utils.SaveUtils
import com.obsato.iWhite.R
import com.obsato.iWhite.api.ApiManager
import com.obsato.iWhite.base.BaseActivity
import com.obsato.iWhite.databinding.ActivityLoginSelectBinding
import com.obsato.iWhite.manager.UserManager
import com.obsato.iWhite.ui.clinic.ClinicLoginActivity
import com.obsato.iWhite.ui.clinic.ClinicMainActivity
import com.obsato.iWhite.utils.DeviceHelper
import com.obsato.iWhite.utils.LogUtils
import com.obsato.iWhite.widget.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.tbs.reader.ITbsReaderCallback
import com.tencent.tbs.reader.TbsFileInterfaceImpl

class LoginSelectActivity:BaseActivity(),View.OnClickListener{

    /**
     * The first read of binding inflates the layout and sets it as the content view, so initView's
     * first use of binding also installs the layout.
     */
    private val binding by lazy { ActivityLoginSelectBinding.inflate(layoutInflater)
        .apply { setContentView(root) } }

    override fun initView() {
        // Together these flags let the window's content extend under the system bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        // The checkbox starts from the saved acceptance flag, so a user who has already agreed
        // sees it checked.
        binding.ivProtocolCheck.isChecked = SaveUtils.getBoolean("hasAgressProtocol",false)

        val agreement = SpannableStringBuilder()
        agreement.append(resources.getString(R.string.text_agree1))
        val userAgreement: SpannableString = SpannableString(resources.getString(R.string.text_agree2))

        // The whole text_agree2 string gets the accent colour, and the ClickableSpan below covers
        // the same range, so the coloured text is the part that can be tapped.
        userAgreement.setSpan(ForegroundColorSpan(ContextCompat.getColor(this,R.color.colorAccent)), 0, resources.getString(R.string.text_agree2).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        userAgreement.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@LoginSelectActivity, WebActivity::class.java)
                intent.putExtra("title",  resources.getString(R.string.User_Agreement))
                intent.putExtra("url", resources.getString(R.string.url_user_protocal))
                startActivity(intent)
            }

            // This override replaces the default link look, keeping the accent colour and dropping
            // the underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(ContextCompat.getColor(this@LoginSelectActivity, R.color.colorAccent))
                ds.setUnderlineText(false)
            }
        }, 0, resources.getString(R.string.text_agree2).length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // The text is assembled as text_agree1, then the user-agreement link, then "、" and a line
        // break, then the privacy-policy link.
        agreement.append(userAgreement)
        agreement.append("、\n")

        val privacyPolicy: SpannableString = SpannableString(resources.getString(R.string.text_agree3))
        privacyPolicy.setSpan(ForegroundColorSpan(ContextCompat.getColor(this,R.color.colorAccent)), 0, resources.getString(R.string.text_agree3).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        privacyPolicy.setSpan(object : ClickableSpan() {

            override fun onClick(widget: View) {
                val intent = Intent(this@LoginSelectActivity, WebActivity::class.java)
                intent.putExtra("title", resources.getString(R.string.text_setting_private))
                intent.putExtra("url", resources.getString(R.string.url_user_private))
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(ContextCompat.getColor(this@LoginSelectActivity, R.color.colorAccent))
                ds.setUnderlineText(false)
            }

        }, 0, resources.getString(R.string.text_agree3).length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        agreement.append(privacyPolicy)

        binding.txtContent.text = agreement
        // Without LinkMovementMethod, taps on the ClickableSpans would not reach their onClick.
        binding.txtContent.movementMethod = LinkMovementMethod.getInstance()

        binding.llLoginWechat.setOnClickListener(this)
        binding.llLoginPhone.setOnClickListener(this)
        binding.llLoginCheck.setOnClickListener(this)

        // The observer is tied to this activity's lifecycle, and any posted value finishes the
        // screen, including the post from getAppInfo.
        LiveEventBus.get("eventLoginSucc",Boolean::class.java).observe(this){
            finish()
        }

        // Both requests run alongside next, so their results may arrive after init has already
        // started another activity and finished this one.
        getAppInfo()

        next()

        // On success the result is ignored; only a failure gives user feedback, as a toast.
        ApiManager.getInstance().request(ApiManager.getInstance().api().updateInfo,{
            if (it.isSucc){

            }else{
                ToastUtils.show(it.msg)
            }
        },{

        })

    }

    /**
     * The third-party setup in the accept branch (JCollectionAuth and the TBS engine) runs only
     * when acceptance happens on this screen; later launches with the saved flag skip straight to
     * init.
     */
    fun next(){
        if (!SaveUtils.getBoolean("hasAgressProtocol",false)){//点击同意的情况下再初始化
            binding.viewArgree.visibility = View.VISIBLE
            // The dialog reports a choice as an Int: 0 accepts, and any other value closes this
            // screen.
            binding.viewArgree.onClick = {
                if (it == 0){

                    JCollectionAuth.setAuth(this, true)

                    TbsFileInterfaceImpl.setLicenseKey("YOUR_TBS_LICENSE_KEY");
                    // The callback only logs, and only for actionType 7002, where args is cast to
                    // Int and 0 is logged as success.
                    TbsFileInterfaceImpl.initEngineAsync(this, object : ITbsReaderCallback{
                        override fun onCallBackAction(actionType: Int?, args: Any?, result: Any?) {
                            if (7002==actionType){
                                val code = args as Int
                                if (code==0){
                                    com.obsato.api.utils.LogUtils.debug("加载成功")
                                }else{
                                    com.obsato.api.utils.LogUtils.debug("加载失败")
                                }
                            }
                        }
                    });

                    binding.ivProtocolCheck.isChecked = true
                    binding.viewArgree.visibility = View.GONE
                    // Persisting the flag before init keeps the dialog from appearing again on
                    // later launches.
                    SaveUtils.put("hasAgressProtocol",true)
                    init()
                }else{
                    finish()
                }
            }
        }else{
            init()
        }
    }

    /**
     * When the request succeeds with data and DeviceHelper.verSionCompare returns true for the
     * installed version against androidVersion, an update toast appears and the "eventLoginSucc"
     * post closes this screen.
     */
    private fun getAppInfo() {

        ApiManager.getInstance().request(ApiManager.getInstance().api().appInfo, {
            if (it.isSucc){
                val appInfo = it.data
                appInfo?.let {
                    if (DeviceHelper.verSionCompare(DeviceHelper.installVersion(),
                            it.androidVersion)){
                        ToastUtils.show(getString(R.string.content_update_shop))
                        LiveEventBus.get<Any>("eventLoginSucc").post(true)
                    }
                }
            }else{
                ToastUtils.show(it.msg)
            }
        },{

        })
    }


    fun init(){
        // JPush is initialised only when the current time is past this fixed millisecond value;
        // otherwise it is skipped on every call.
        if (System.currentTimeMillis()>1685152713000){
            JPushInterface.init(this)
        }
        // Each route below leaves the screen, and the crash-report setup at the end of this method
        // still runs.
        if (UserManager.getInstance().hasLogin()){
            if (UserManager.getInstance().hasClinicLogin()){
                startActivity(Intent(this,ClinicMainActivity::class.java))
                finish()
            }else{
                if (UserManager.getInstance().hasActive()){
                    startActivity(Intent(this,MainActivity::class.java))
                    finish()
                }else{//需要查询激活状态
                    checkActiveStatue()
                }
            }
        }

        // The crash reporter is given the device name and installed version, so each report
        // carries them.
        val strategy = CrashReport.UserStrategy(applicationContext)
        strategy.deviceModel = DeviceHelper.deviceName()
        strategy.appVersion = DeviceHelper.installVersion()
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", true,strategy)

    }


    /**
     * avatar is passed to UserInfoInitActivity only when it is non-empty; the default empty string
     * adds no extra.
     */
    fun checkActiveStatue(avatar:String=""){
        // A locally stored state of 5 skips the network request and goes straight to MainActivity.
        if (UserManager.getInstance().getState() == 5){
            startActivity(Intent(this,MainActivity::class.java))
            finish()
            return
        }

        ApiManager.getInstance().request(ApiManager.getInstance().api().userInfo2,{ it ->
            if (it.isSucc){
                LogUtils.error("status :"+it.data)
                    // A successful result without data returns here, with no navigation and no
                    // status update.
                    it.data?: return@request
                    // Stages 3, 4 and 5 count as active. For example, stage 4 saves active = true
                    // and then opens GuideActivity with id 1.
                    UserManager.getInstance().updateActiveStatus( it.data.operateStage in 3..5)

                if (it.data.operateStage ==5) {
                    val intent = Intent(this, MainActivity::class.java)
                    startActivity(intent)
                    finish()
                }else if (it.data.operateStage==1){
                    val intent = Intent(this, UserInfoInitActivity::class.java)
                    if (!TextUtils.isEmpty(avatar)) {
                        intent.putExtra("avatar", avatar)
                    }
                    intent.putExtra("id",1)
                    startActivity(intent)
                    finish()
                }else if (it.data.operateStage==2){
                    val intent = Intent(this, AccountActiveActivity::class.java)
                    startActivity(intent)
                    finish()
                }else{
                    val intent = Intent(this, GuideActivity::class.java)
                    if (it.data.operateStage==4) {
                        intent.putExtra("id",1)
                    }
                    startActivity(intent)
                    finish()
                }
            }else{
                ToastUtils.show(it.msg)
            }
        },{
            // A request error is only logged, and the user stays on this screen.
            LogUtils.error("errrorrrrr"+it)
        })

    }

    lateinit var api: IWXAPI





    override fun onClick(v: View) {
        when(v.id){
            // This row just toggles the checkbox without saving it. Only the dialog's accept path
            // writes "hasAgressProtocol".
            R.id.ll_login_check->{
                binding.ivProtocolCheck.isChecked = !binding.ivProtocolCheck.isChecked
            }
            R.id.ll_login_wechat->{
                // Both login buttons stay blocked with a toast until the checkbox is ticked.
                if (!binding.ivProtocolCheck.isChecked){
                    ToastUtils.show(getString(R.string.content_agress_protocal))
                    return
                }
                // The WeChat row opens WelcomeActivity rather than calling the IWXAPI here.
                startActivity(Intent(this,WelcomeActivity::class.java))
            }
            R.id.ll_login_phone->{
                if (!binding.ivProtocolCheck.isChecked){
                    ToastUtils.show(getString(R.string.content_agress_protocal))
                    return
                }
                startActivity(Intent(this,ClinicLoginActivity::class.java))
            }
        }
    }

}
