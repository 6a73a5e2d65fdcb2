/*
 * Runs the welcome screen: it records consent to the user agreement and privacy policy, then sends
 * the user to the next screen through either stored login state or a WeChat authorization flow.
 * initView builds the clickable agreement text and subscribes to two LiveEventBus keys. If consent
 * is not yet saved, an overlay must be accepted before init runs. A WeChat login chains
 * asynchronously: SendAuth request, then a "wxAuthCode" event, getAccessToken, getUserInfo,
 * loginWx and finally checkActiveStatue, which picks the next activity from the server's
 * operateStage. The api field is assigned only in init, so the WeChat button depends on init
 * having run first.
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
import com.obsato.api.model.BaseBean
import com.obsato.api.model.HttpResult
import com.obsato.api.utils.SaveUtils
import com.obsato.iWhite.R
import com.obsato.iWhite.base.BaseActivity
import com.obsato.iWhite.databinding.ActivityWelcomeBinding
import com.obsato.iWhite.entity.WXTokenModel
import com.obsato.iWhite.entity.WXUserInfo
import com.obsato.iWhite.entity.WxLoginDTO
import com.obsato.iWhite.manager.UserManager
import com.obsato.iWhite.utils.LogUtils
import com.obsato.iWhite.widget.ToastUtils
import com.obsato.pda.api.ApiManager
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialog.v3.TipDialog
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException

/**
 * Implements OnClickListener so the three login rows share one onClick that dispatches on view id.
 */
class WelcomeActivity : BaseActivity(), View.OnClickListener {
    /**
     * The first access inflates the layout and sets it as the content view, so the first use in
     * initView is what attaches the layout to the window.
     */
    val binding by lazy {
        ActivityWelcomeBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    override fun initView() {
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // The checkbox shows consent saved under "hasAgressProtocol", the same key written when
        // the overlay is accepted.
        binding.ivProtocolCheck.setChecked(
            SaveUtils.getBoolean(
                "hasAgressProtocol",
                false
            )
        );
        //协议内容
        //对TextView进行富文本设置
        val userAgreement = SpannableStringBuilder()
        // The final text is text_agree1, then clickable text_agree2, then "、" and a newline, then
        // clickable text_agree3; each span covers its whole string.
        userAgreement.append(resources.getString(R.string.text_agree1))
        val userAgree = SpannableString(resources.getString(R.string.text_agree2))
        //设置部分文字点击事件
        userAgree.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this,
                    R.color.colorAccent
                )
            ), 0, resources.getString(R.string.text_agree2).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The click opens WebActivity with "title" and "url" extras. updateDrawState replaces the
        // default link look with the accent colour and no underline.
        userAgree.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                val intent = Intent(
                    this@WelcomeActivity,
                    WebActivity::class.java
                )
                intent.putExtra("title", resources.getString(R.string.User_Agreement))
                intent.putExtra("url", resources.getString(R.string.url_user_protocal))
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color =
                    ContextCompat.getColor(this@WelcomeActivity, R.color.colorAccent)
                ds.isUnderlineText = false
            }
        }, 0, resources.getString(R.string.text_agree2).length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        userAgreement.append(userAgree)
        userAgreement.append("、\n")
        val privateAgree = SpannableString(resources.getString(R.string.text_agree3))
        //设置部分文字点击事件
        privateAgree.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this,
                    R.color.colorAccent
                )
            ), 0, resources.getString(R.string.text_agree3).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Does the same as the agreement span, but with the privacy title and URL strings.
        privateAgree.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                val intent = Intent(this@WelcomeActivity, WebActivity::class.java)
                intent.putExtra(
                    "title",
                    resources.getString(R.string.text_setting_private)
                )
                intent.putExtra(
                    "url",
                    resources.getString(R.string.url_user_private)
                )
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(
                    this@WelcomeActivity,
                    R.color.colorAccent
                )
                ds.isUnderlineText = false
            }
        }, 0, resources.getString(R.string.text_agree3).length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        userAgreement.append(privateAgree)
        binding.txtContent.text =userAgreement
        //必须要加上这句 否则无法点击文字
        binding.txtContent.movementMethod = LinkMovementMethod.getInstance()

        binding.llLoginWechat.setOnClickListener(this)
        binding.llLoginPhone.setOnClickListener(this)
        binding.llLoginCheck.setOnClickListener(this)
        // Each String posted on "wxAuthCode" is treated as a WeChat authorization code and starts
        // the token exchange. It is observed with this activity as lifecycle owner.
        LiveEventBus.get("wxAuthCode", String::class.java)
            .observe(this, androidx.lifecycle.Observer { value: String ->
                getAccessToken(value)
            })
        // Any post to "eventLoginSucc" closes this screen, whatever the Boolean value is.
        LiveEventBus.get("eventLoginSucc", Boolean::class.java)
            .observe(this, androidx.lifecycle.Observer { value: Boolean -> finish() })
        // On first run the consent overlay is shown and init is deferred; a result of 0 counts as
        // acceptance.
        if (!SaveUtils.getBoolean("hasAgressProtocol", false)) {
            binding.viewArgree.setVisibility(View.VISIBLE)
            binding.viewArgree
                .onClick = { result: Int ->
                    if (result == 0) {
                        // The collection authorization of the cn.jiguang SDK is switched on only
                        // after the user accepts.
                        JCollectionAuth.setAuth(this, true)
                        binding.ivProtocolCheck
                            .setChecked(
                                true
                            )
                        binding.viewArgree
                            .setVisibility(
                                View.GONE
                            )
                        // Persisting consent makes the next launch skip the overlay and call init
                        // directly.
                        SaveUtils.put("hasAgressProtocol", true)

                        init()
                    } else {
                        // Any non-zero overlay result closes the activity without initializing
                        // WeChat.
                        finish()
                    }
                };
        } else {
            init()
        }
    }

    /**
     * A logged-in, active user goes straight to MainActivity and returns before the WeChat API is
     * created. A logged-in but inactive user triggers an asynchronous status check, and the API is
     * still registered in case this screen stays open.
     */
    fun init() {
//        如果已经登录过 则看账户是否激活
        if (UserManager.getInstance().hasLogin()) {
            if (UserManager.getInstance().hasActive()) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
                return
            }
            checkActiveStatue()
        }
        // This is the only assignment of api; onClick's WeChat branch passes it to login.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        api.registerApp("YOUR_WECHAT_APP_ID")
    }

    lateinit var api: IWXAPI
    /**
     * avatar defaults to empty and is forwarded only to UserInfoInitActivity, and only when
     * non-empty.
     */
    fun checkActiveStatue(avatar: String = "") {
        ////如果正在激活中 直接进入首页
        if (UserManager.getInstance().getState() == 5) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            return
        }
        val instance = ApiManager.getInstance()
        instance.request(instance.api().getStatus(), { t: HttpResult<BaseBean> ->
                if (t.isSucc()) {
                    LogUtils.error("status :" + t.data)
                    // A success without data stops silently with no navigation, leaving the user
                    // on this screen.
                    if (t.data == null) return@request
                    UserManager.getInstance()
                        .updateActiveStatus(t.data.activated)
//                    从3-6阶段要获取token
                    if (!(3 > t.data.operateStage ||
                                t.data.operateStage >= 6)
                    ) {
                        ApiManager.getInstance().getToken()

                    }
                    // The routing is 5 to MainActivity, 1 to UserInfoInitActivity, 2 to
                    // AccountActiveActivity and every other value to GuideActivity, where 4 also
                    // adds "id" = 1. Every branch finishes this activity.
                    if (t.data.operateStage == 5) {
                        val intent = Intent(
                            this,
                            MainActivity::class.java
                        )
                        startActivity(intent)
                        finish()
                    } else if (t.data.operateStage == 1) {
                        val intent =
                            Intent(this, UserInfoInitActivity::class.java)
                        //                    判断是否是微信登陆 已经设置好信息
                        if (!TextUtils.isEmpty(avatar)) {
                            intent.putExtra("avatar", avatar)
                        }
                        intent.putExtra("id", 1)
                        startActivity(intent)
                        finish()
                    } else if (t.data.operateStage == 2) {
                        val intent =
                            Intent(this, AccountActiveActivity::class.java)
                        startActivity(intent)
                        finish()
                    } else {
                        val intent =
                            Intent(this, GuideActivity::class.java)
                        if (t.data.operateStage == 4) intent.putExtra("id", 1)
                        startActivity(intent)
                        finish()
                    }
                } else {
                    ToastUtils.show(t.msg)
                }
            }, { error: String ->
                LogUtils.error("errrorrrrr" + error)
                ToastUtils.show(error)
            })
    }

    /**
     * Exchanges the WeChat openid for a server login. Status "3" opens BindPhoneActivity with the
     * openid as "id" and keeps this screen. Statuses "1" and "2" store the token and continue to
     * the status check. Any other status does nothing.
     */
    fun loginWx(openid: String, avatar: String) {
        val instance = ApiManager.getInstance()
        instance.request(
                instance.api().wxLogin(WxLoginDTO(openid)),
                { t: HttpResult<BaseBean> ->
                    if (t.isSucc()) {
                        LogUtils.debug("status :" + t.data)
                        if ("3" == t.data.status) {
                            val intent = Intent(
                                this,
                                BindPhoneActivity::class.java
                            )
                            intent.putExtra("id", openid)
                            intent.putExtra("avatar", avatar)
                            startActivity(intent)
                        } else if ("1" == t.data.status || "2" == t.data.status
                        ) {
//                            存一下token 后续请求待用
                            UserManager.getInstance().login(t.data.token)
                            // The avatar from WeChat is passed on so UserInfoInitActivity can
                            // prefill it if the stage turns out to be 1.
                            checkActiveStatue(avatar)
                        }
                    } else {
                        TipDialog.show(
                            this,
                            t.msg,
                            TipDialog.TYPE.ERROR
                        )
                    }
                },
                { error: String ->
                    LogUtils.error("errrorrrrr" + error)
                    ToastUtils.show(error)
                })
    }

    override fun onClick(view: View) {
        when (view.id) {
            // The whole row toggles the checkbox, not only the checkbox view.
            R.id.ll_login_check -> binding.ivProtocolCheck.setChecked(!binding.ivProtocolCheck.isChecked)
            R.id.ll_login_phone -> {
                // Both login routes refuse to proceed until the agreement box is checked, and show
                // an error tip instead.
                if (!binding.ivProtocolCheck.isChecked) {
                    TipDialog.show(
                        this,
                        getString(R.string.content_agress_protocal),
                        TipDialog.TYPE.ERROR
                    )
                    return
                }
                startActivity(Intent(this, LoginActivity::class.java))
            }
            R.id.ll_login_wechat -> {
                if (!binding.ivProtocolCheck.isChecked) {
                    TipDialog.show(
                        this,
                        getString(R.string.content_agress_protocal),
                        TipDialog.TYPE.ERROR
                    )
                    return
                }
                login(api)
            }
        }
    }

    /**
     * 授权登陆
     *
     * @param api
     */
    private fun login(api: IWXAPI) {
        // If WeChat is not installed, a toast is shown and no request is sent.
        if (!api.isWXAppInstalled) {
            ToastUtils.show("您还未安装微信客户端！")
            return
        }
        // The scope snsapi_userinfo is needed for the later /sns/userinfo call. No result comes
        // back here; the code arrives later through the "wxAuthCode" event.
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_demo_test"
        api.sendReq(req)
    }


    /**
     * Posts the authorization code as a form to the oauth2 access_token endpoint. The base URL
     * comes from the "wechat.url" system property and defaults to api.weixin.qq.com. A new
     * OkHttpClient is built on each call.
     */
    fun getAccessToken(code: String?) {
        val client = OkHttpClient()
        val body: RequestBody = FormBody.Builder().add("appid", "YOUR_WECHAT_APP_ID")
            .add("secret", "YOUR_WECHAT_APP_SECRET")
            .add("code", code)
            .add("grant_type", "authorization_code")
            .build()
        val request: Request = Request.Builder()
            .url(System.getProperty("wechat.url", "https://api.weixin.qq.com") + "/sns/oauth2/access_token")
            .post(body)
            .build()
        val call = client.newCall(request)
        // enqueue returns at once, and both callbacks run on an OkHttp worker thread, not the main
        // thread.
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                ToastUtils.show("网络连接失败")
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                val responseBody = response.body()
                // An empty body makes Gson return null, and that case is caught by the check
                // below.
                val info = Gson().fromJson(
                    responseBody?.string(),
                    WXTokenModel::class.java
                )
                // Without an access_token the chain stops with a failure toast. Otherwise the
                // token and openid move on to getUserInfo.
                if (info == null || TextUtils.isEmpty(info.access_token)) {
                    ToastUtils.show("微信登录失败")
                    return
                }
                getUserInfo(info.access_token, info.openid)
                LogUtils.debug("info2 :$info")
            }
        })
    }

    /**
     * Fetches the WeChat profile at /sns/userinfo, using the same base-URL and background-callback
     * pattern as getAccessToken.
     */
    fun getUserInfo(access_token: String?, openid: String?) {
        val client = OkHttpClient()
        val body: RequestBody = FormBody.Builder().add("access_token", access_token)
            .add("openid", openid)
            .build()
        val request: Request =
            Request.Builder().url(System.getProperty("wechat.url", "https://api.weixin.qq.com") + "/sns/userinfo").post(body).build()
        val call = client.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                ToastUtils.show("网络连接失败")
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                val responseBody = response.body()
                val info = Gson().fromJson(
                    responseBody?.string(),
                    WXUserInfo::class.java
                )
                // A missing openid counts as failure. On success, openid and headimgurl are passed
                // to loginWx, so headimgurl becomes the avatar used later.
                if (info == null || TextUtils.isEmpty(info.openid)) {
                    ToastUtils.show("微信登录失败")
                    return
                }
                LogUtils.debug("info :$info")
                loginWx(info.openid, info.headimgurl)
            }
        })
    }
}
