/*
 * Lets the user edit an avatar, nickname, gender and age, then submits them to the server. The
 * launch extra "id" sets the mode: 0 loads the current profile, and any other value starts empty.
 * The avatar flow runs from a click through a permission check and the gallery picker to
 * onActivityResult. From there UCrop crops the image into a cache file, and display shows it and
 * uploads it. mUserInfo is the shared state: gender taps, the age picker and the upload callback
 * write to it, and updateUserInfo validates and sends it.
 */
package com.obsato.iWhite.ui

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.obsato.iWhite.BeykeApplication
import com.obsato.iWhite.R
import com.obsato.iWhite.base.BaseActivity
import com.obsato.iWhite.databinding.ActivityUserInfoBinding
import com.obsato.iWhite.entity.UserInfoVO
import com.obsato.iWhite.entity.UserStagingDTO
import com.obsato.iWhite.service.UploadService
import com.obsato.iWhite.utils.KeyBoradUtils
import com.obsato.iWhite.utils.LogUtils
import com.obsato.iWhite.utils.PermissionListener
import com.obsato.iWhite.widget.ToastUtils
import com.obsato.lib_ui.utils.GlideUtils
import com.obsato.pda.api.ApiManager
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog
import com.yalantis.ucrop.UCrop

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 用户设置信息
 */
class UserInfoActivity : BaseActivity(), View.OnClickListener {
    /**
     * Starts null and initView fills it with an empty object. requestUser later replaces it
     * wholesale with the server's copy, so values set before the response arrives, such as a
     * gender tap, are dropped.
     */
    private var mUserInfo: UserInfoVO? = null

    //0  修改  1 首次
    var mFromType = 0

    /**
     * The first access inflates the layout and calls setContentView, so the screen is attached by
     * whichever code touches binding first, here initView.
     */
    val binding: ActivityUserInfoBinding by lazy {
        ActivityUserInfoBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    override fun initView() {
        mUserInfo = UserInfoVO()
        // 0 loads the existing profile; in updateUserInfo a value of 1 leads on to the activation
        // screen instead of closing.
        mFromType = intent.getIntExtra("id", 0)

        mUserInfo?.avatarUrl = intent.getStringExtra("avatar")
        // Only preloads when the launcher passed an "avatar" extra; otherwise the view keeps its
        // layout image.
        mUserInfo?.avatarUrl?.let { GlideUtils.loadImage(this, it, binding.ivUserAvatar) }
        binding.ivBack.setOnClickListener(this)
        binding.ivUserAvatar.setOnClickListener(this)
        binding.txtSexMan.setOnClickListener(this)
        binding.txtSexWomen.setOnClickListener(this)
        binding.llLoginPhone.setOnClickListener(this)
        binding.llUserAge.setOnClickListener(this)

        // In any other mode no profile is fetched, so the avatar must come from the extra or an
        // upload before submit can pass.
        if (mFromType == 0) {
            requestUser()
        }
    }

    /**
     * 请求用户信息
     */
    private fun requestUser() {
        val instance = ApiManager.instance
        // request takes a response callback and a failure callback; a response can still carry a
        // server-side error, hence isSucc.
        instance.request(instance.api().getUserInfo(), {
            if (it.isSucc()) {
                // A successful response with null data leaves the screen and the empty model as
                // they were.
                it.data?.let {
                    mUserInfo = it
                    GlideUtils.loadImage(this, it.avatarUrl, binding.ivUserAvatar)
                    binding.etUserName.setText(it.nickname)
                    // An empty age keeps the label's current text, which updateUserInfo later
                    // reads as the age.
                    if (!TextUtils.isEmpty(it.age)) {
                        binding.txtUserAge.text = it.age
                    }
                    // Only gender 0 highlights the man button; any other value, null included,
                    // highlights woman.
                    if (it.gender == 0) {
                        binding.txtSexMan.setBackgroundResource(R.drawable.shape_sex_selected)
                        binding.txtSexWomen.setBackgroundResource(R.drawable.shape_info_username)
                        binding.txtSexMan.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                        binding.txtSexWomen.setTextColor(ContextCompat.getColor(this, R.color.color999))
                    } else {
                        binding.txtSexWomen.setBackgroundResource(R.drawable.shape_sex_selected)
                        binding.txtSexMan.setBackgroundResource(R.drawable.shape_info_username)
                        binding.txtSexWomen.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                        binding.txtSexMan.setTextColor(ContextCompat.getColor(this, R.color.color999))
                    }
                }
            } else {
                ToastUtils.show(it.msg)
            }
        }, {
            // Network failures are only logged; the user sees no message.
            LogUtils.error("errrorrrrr$it")
        })
    }

    /**
     * 选择年龄
     */
    @SuppressLint("WrongConstant")
    fun select() {
        // Entries "1".."80", so index i holds age i+1.
        val list = arrayListOf<String>()
        for (i in 1..80) {
            list.add(i.toString())
        }

        // With no stored age the wheel opens at index 17 ("18"); a stored "30" opens at index 29.
        // The picker index plus one becomes the chosen age.
        val view = OptionsPickerBuilder(this,
            OnOptionsSelectListener { option1, option2, options3, v ->
                val text = (option1 + 1).toString()
                // The label, not mUserInfo.age, is what updateUserInfo submits, so both are kept
                // in step here.
                binding.txtUserAge.text = text
                mUserInfo?.age = text
            }).setSelectOptions(if (TextUtils.isEmpty(mUserInfo?.age)) 17 else mUserInfo?.age?.toInt()!! - 1)
            .setCancelColor(ContextCompat.getColor(this, R.color.colorAccent))
            .setSubmitColor(ContextCompat.getColor(this, R.color.colorAccent))
            .setTitleText("我的年龄")
            .build<String>()

        view.setPicker(list, null, null)
        view.show()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            // The gallery opens only when the permission helper calls onPermissionClick.
            R.id.iv_user_avatar -> checkMyPermission(object : PermissionListener(PermissionListener.CAMERA) {
                override fun onPermissionClick() {
                    gallery()
                }
            })
            // This row acts as the submit button.
            R.id.ll_login_phone -> updateUserInfo()
            R.id.ll_user_age -> {
                // Hides the soft keyboard first, since the nickname field may hold focus and cover
                // the picker.
                KeyBoradUtils.closeKeyborad(this)
                select()
            }
            R.id.txt_sex_man -> {
                // Only the model and the highlight change; nothing is sent until submit.
                mUserInfo?.gender = 0
                binding.txtSexMan.setBackgroundResource(R.drawable.shape_sex_selected)
                binding.txtSexWomen.setBackgroundResource(R.drawable.shape_info_username)
                binding.txtSexMan.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                binding.txtSexWomen.setTextColor(ContextCompat.getColor(this, R.color.color999))
            }
            R.id.txt_sex_women -> {
                mUserInfo?.gender = 1
                binding.txtSexWomen.setBackgroundResource(R.drawable.shape_sex_selected)
                binding.txtSexMan.setBackgroundResource(R.drawable.shape_info_username)
                binding.txtSexWomen.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                binding.txtSexMan.setTextColor(ContextCompat.getColor(this, R.color.color999))
            }
            else -> {
            }
        }
    }

    /**
     * Kept distinct from CROP_PHOTO and UCrop.REQUEST_CROP so onActivityResult can route each
     * result.
     */
    val REQUEST_CODE_GALLERY = 0x10
    /**
     * Set by createImageFile(Context, Boolean) on API 30+ to the MediaStore row it inserts.
     */
    var xUri: Uri? = null //适配Android 11 照相 -- 图片路径不存在 问题

    /**
     * Kept as a field because the crop result arrives in a later callback that has to find this
     * file again.
     */
    private var imageFile //裁剪结果
            : File? = null
    private var imageUri //裁剪结果
            : Uri? = null

    /**
     * 相册
     */
    private fun gallery() {
        // ACTION_PICK over the external image collection returns the chosen image's URI in the
        // result's data.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent, REQUEST_CODE_GALLERY)
    }

    val CROP_PHOTO = 0x12

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results are ignored in every branch.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_GALLERY) { //选择相册
                val uri = data!!.data
                LogUtils.debug("图片的URL ：$uri")

                // Must run before Uri.fromFile: it deletes the previous crop file and points
                // imageFile at a fresh one.
                createImageFile()
                imageUri = Uri.fromFile(imageFile)
                // Crops to a square capped at 400x400 and writes into imageUri; UCrop then reports
                // back with UCrop.REQUEST_CROP.
                UCrop.of(uri!!, imageUri!!)
                        .withAspectRatio(16F, 16F)
                        .withMaxResultSize(400, 400)
                        .start(this)
            }else if(requestCode == UCrop.REQUEST_CROP){
                // The result is read from the stored field rather than the intent, since this
                // class chose the destination itself.
                LogUtils.debug("裁剪结果 ，，，，$imageUri")
                imageUri?.let {
                    display(it)
                }
            } else if(requestCode == CROP_PHOTO){
                //通过图片路径显示图片
                if(isHarmonyOs()){
                    // HarmonyOS devices reuse the stored imageUri; the other branch uses the
                    // returned URI with displayImage, which shows the image but never uploads it.
                    try{
                        imageUri?.let {
                            display(it)
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }else {
                    try {
                        val uri = data?.data
                        uri?.let {
                            displayImage(it)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * 显示并上传头像
     */
    fun display(imageUri: Uri) {
        // The whole preview-and-upload sequence sits in one try, so a null from uriToFile only
        // logs a stack trace.
        try {
            Glide.with(this).load(imageUri)
                .dontAnimate()
                .into(binding.ivUserAvatar)
            val service = UploadService()
            service.uploadPicService(uriToFile(imageUri)!!) {
                // The callback's value becomes avatarUrl, and updateUserInfo refuses to submit
                // until it is set.
                mUserInfo?.avatarUrl = it
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The Handler is built while the activity is constructed, so this runs on that thread's looper
     * and can touch the view.
     */
    private val urlHandler = Handler(Handler.Callback {
        binding.ivUserAvatar.setImageDrawable(image)
        false
    })

    /**
     * Written by the worker thread in setImageUrl just before it posts the message that reads it.
     */
    private var image: Drawable? = null


    fun setImageUrl(url: String) {
        // The network fetch runs off the main thread; urlHandler then applies the result where
        // views may be changed.
        Thread(Runnable {
            image = loadImageFromUrl(url)
            urlHandler.sendEmptyMessage(0)
        }).start()
    }

    private fun loadImageFromUrl(url: String): Drawable? {
        var stream: InputStream?
        var drawable: Drawable? = null
        try {
            stream = URL(url).getContent() as InputStream
            // use closes the stream even when decoding throws.
            drawable = stream.use { Drawable.createFromStream(it, "") }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Null on any failure, which leaves the avatar view cleared by setImageDrawable(null).
        return drawable
    }

    fun displayImage(imageUri: Uri) {
        try {
            // !! turns a failed decode into an exception that the catch below logs.
            val bitmap = getBitmapFromUri(this, imageUri)!!
            binding.ivUserAvatar.setImageBitmap(bitmap)
            // The resolved file is not used here.
            uriToFile(imageUri)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun uriToFile(uri: Uri?): File? {
        val filePath: String
        // "_data" is the MediaStore column holding a file-system path.
        val proj = arrayOf("_data")
        val resolver = contentResolver
        val cursor = resolver.query(uri!!, proj, null, null, null)
        filePath = if (cursor != null) {
            cursor.moveToFirst()
            // Reads the first row only; the cursor is closed before the path is returned.
            val columnIndex = cursor.getColumnIndex(proj[0])
            val path = cursor.getString(columnIndex)
            cursor.close()
            path
        } else {
            // With no cursor the URI's own path is used, and a URI without a path gives null.
            val path = uri.path
            if (path == null) {
                return null
            } else {
                path
            }
        }
        return File(filePath)
    }

    private fun getBitmapFromUri(context: Context, uri: Uri): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val pfd = context.contentResolver.openFileDescriptor(uri, "r")
            val fd = pfd?.fileDescriptor
            // Decodes at full resolution with no sampling.
            bitmap = BitmapFactory.decodeFileDescriptor(fd)
            pfd!!.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Null when the descriptor cannot be opened or read.
        return bitmap
    }

    fun getAppRootDirPath(): File? {
        return BeykeApplication.instance.getExternalFilesDir(null)?.absoluteFile
    }


    private fun isHarmonyOs(): Boolean {
        try {
            val buildExClass = Class.forName("com.huawei.system.BuildEx")
            // Reached by reflection; on devices without this class, forName throws and the catch
            // returns false.
            val osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass) ?: return false
            return "harmony".equals(osBrand.toString(), ignoreCase = true)
        } catch (e: Throwable) {
        }
        return false
    }

    /**
     * 创建原图和拍照时用的文件
     */
    fun createImageFile(context: Context, isCrop: Boolean): File? {
        var file: File? = null
        try {
            // The timestamp has one-second resolution, so two calls in the same second produce the
            // same name.
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(Date())
            val imageFileName = if (isCrop) {
                "IMG_" + timeStamp + "_CROP" + ".jpg"
            } else {
                "IMG_$timeStamp.jpg"
            }
            // The capture directory is created on every call, even when the API 30+ branch writes
            // to public Pictures instead.
            val outImage = File(getAppRootDirPath().toString() + File.separator + "capture")
            if (!outImage.exists()) {
                outImage.mkdirs()
            }
            // On API 30+ the file goes under public Pictures and is registered in MediaStore, with
            // the row's URI kept in xUri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + imageFileName)
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DATA, file.absolutePath)
                values.put(MediaStore.Images.Media.DISPLAY_NAME, imageFileName)
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                xUri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            } else {
                file = File(outImage.absolutePath + File.separator + imageFileName)
            }
        } catch (e: Exception) {
            // Any failure gives null, so callers must handle a missing file.
            file = null
            e.printStackTrace()
        }
        return file
    }


    /**
     * 更新用户信息
     */
    fun updateUserInfo() {
        // The nickname is read from the text field only at submit time.
        mUserInfo?.nickname = binding.etUserName.text.toString()
        // Checks run avatar, then nickname, then age; the first failure shows its toast and stops
        // the submit.
        if (TextUtils.isEmpty(mUserInfo?.avatarUrl)) {
            ToastUtils.show(getString(R.string.toast_avatar_null))
            return
        }
        if (TextUtils.isEmpty(mUserInfo?.nickname)) {
            ToastUtils.show(getString(R.string.toast_nickname_null))
            return
        }
        // The age comes from the label, so it reflects either the picker or the loaded profile.
        val age = binding.txtUserAge.text.toString()
        if (TextUtils.isEmpty(age)) {
            ToastUtils.show(getString(R.string.toast_age_null))
            return
        }
        val user = UserStagingDTO(mUserInfo?.avatarUrl, mUserInfo?.gender, mUserInfo?.nickname, age)

        // Both callbacks below dismiss this dialog, so it never stays up after a reply or failure.
        WaitDialog.show(this, getString(R.string.content_update))
        LogUtils.debug("user :${user.toString()}")
        val instance = ApiManager.instance
        instance.request(instance.api().updateUserInfo(user), {
            WaitDialog.dismiss()
            if (it.isSucc()) {
                if (mFromType == 1) {
                    startActivity(Intent(this, AccountActiveActivity::class.java))
                    finish()
                } else {
                    // Closing waits 1600 ms so the success tip stays visible first.
                    Handler(Looper.getMainLooper()).postDelayed({
                        finish()
                    }, 1600)
                    TipDialog.show(this, getString(R.string.content_update_succ), TipDialog.TYPE.SUCCESS)
                    // Observers of "updateInfo" get true to tell them the profile changed.
                    LiveEventBus.get<Any>("updateInfo").post(true)
                    LogUtils.error("status :${it.data}")
                }
            } else {
                ToastUtils.show(it.msg)
            }
        }, {
            WaitDialog.dismiss()
        })
    }


    /**
     * 创建裁剪输出文件
     */
    private fun createImageFile() {
        try {
            // Removes the previous crop output so repeated picks do not pile up in the cache.
            if (imageFile != null && imageFile?.exists()!!) {
                imageFile?.delete()
            }
            // A millisecond timestamp keeps names unique. If externalCacheDir is null the !!
            // throws, and imageFile keeps its earlier value.
            imageFile = File(externalCacheDir!!.absolutePath, System.currentTimeMillis().toString() + "galleryAvator.jpg")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
