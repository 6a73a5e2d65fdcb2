/*
 * An Android screen where the user fills in or edits a profile (avatar, nickname, age and gender)
 * and submits it to the server. On start it reads the entry mode and an avatar URL from the
 * intent, and in update mode it fetches the current profile to fill the views. For the avatar, a
 * permission check opens the system gallery, UCrop writes a cropped copy into a cache file, and
 * onActivityResult shows that file, uploads it and stores the returned URL. mUserInfo is the
 * shared state: click handlers, the age picker and the upload callback write into it, and
 * updateUserInfo validates it and sends it.
 */
package com.obsato.iWhite.ui

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.obsato.api.model.BaseBean
import com.obsato.api.model.HttpResult
import com.obsato.iWhite.BeykeApplication
import com.obsato.iWhite.R
import com.obsato.iWhite.base.BaseActivity
import com.obsato.iWhite.databinding.LayoutUserinfoBinding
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
import java.io.FileDescriptor
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UserInfoInitActivity : BaseActivity(), View.OnClickListener {

    /**
     * The first access inflates the layout and calls setContentView as a side effect, so the first
     * use of binding in initView is what puts the layout on screen.
     */
    val binding: LayoutUserinfoBinding by lazy {
        LayoutUserinfoBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    /**
     * Written by the background thread in setImageUrl and read on the main thread by urlHandler.
     */
    private var image: Drawable? = null

    /**
     * Destination file for the UCrop result; createImageFile() replaces it on every gallery pick
     * and deletes the previous one.
     */
    private var imageFile: File? = null

    private var imageUri: Uri? = null

    /**
     * Lets onActivityResult tell a gallery pick apart from UCrop.REQUEST_CROP and CROP_PHOTO
     * results.
     */
    val REQUEST_CODE_GALLERY = 16

    val CROP_PHOTO = 18

    private var mUserInfo: UserInfoVO? = null

    /**
     * Read from the intent extra "id"; it decides whether requestUser runs and where a successful
     * save navigates.
     */
    var mFromType :Int = 0 // 1 is register enter, 0 is update

    override fun initView() {
        mUserInfo = UserInfoVO()
        // A missing extra gives 0, so the screen opens in update mode by default.
        mFromType = intent.getIntExtra("id", 0)
        mUserInfo?.avatarUrl = intent.getStringExtra("avatar")
        // The avatar passed in the intent is shown at once; in update mode requestUser may replace
        // it with the server's.
        mUserInfo?.let { it.avatarUrl?.let { GlideUtils.loadImage(this, it, binding.ivUserAvatar) } }

        binding.ivBack.setOnClickListener(this)
        binding.ivUserAvatar.setOnClickListener(this)
        binding.llUserAge.setOnClickListener(this)
        binding.txtSexMan.setOnClickListener(this)
        binding.txtSexWomen.setOnClickListener(this)
        binding.llLoginPhone.setOnClickListener(this)
        // Only update mode loads the existing profile; register mode starts from an empty
        // UserInfoVO holding just the intent avatar.
        if (mFromType == 0) requestUser()


    }

    /**
     * On success the server object replaces mUserInfo wholesale, so the avatar taken from the
     * intent is kept only if the server also returns one.
     */
    private fun requestUser() {
        ApiManager.instance.request<UserInfoVO>(
            ApiManager.instance.api().getUserInfo2(),
            { t ->
                if (t.isSucc()){
                    t.data?.let {
                        mUserInfo = it;
                        GlideUtils.loadImage(this, it.avatarUrl, binding.ivUserAvatar)
                        binding.etUserName.setText(it.nickname);
                        // Age is written only when non-empty, leaving the TextView's placeholder
                        // otherwise; this matters because updateUserInfo reads age from this
                        // TextView.
                        if (!TextUtils.isEmpty(it.age)){
                            binding.txtUserAge.setText(it.age)
                        }

                        // Gender 0 highlights the man button; any other value highlights the woman
                        // button, using the same styling as the click handlers.
                        if (it.gender == 0){

                            binding.txtSexMan.setBackgroundResource(R.drawable.shape_sex_selected)
                            binding.txtSexWomen.setBackgroundResource(R.drawable.shape_info_username)
                            binding.txtSexMan.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                            binding.txtSexWomen.setTextColor(ContextCompat.getColor(this, R.color.color999))

                        }else{

                            binding.txtSexWomen.setBackgroundResource(R.drawable.shape_sex_selected)
                            binding.txtSexMan.setBackgroundResource(R.drawable.shape_info_username)
                            binding.txtSexWomen.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                            binding.txtSexMan.setTextColor(ContextCompat.getColor(this, R.color.color999))
                        }

                    }

                }else{
                    // A server-side failure shows its message, while a transport error in the
                    // second callback is only logged.
                    ToastUtils.show(t.msg)
                }
            },
            {
                it -> LogUtils.error("errrorrrrr" +it);
            })
    }

    /**
     * Builds the options "1" to "80", so picker index i means age i+1; with no stored age index 17
     * ("18") is preselected, and a stored "25" preselects index 24, which requires the stored age
     * to be a numeric string.
     */
    fun select() {
        val options = ArrayList<String>()
        for (x in 1..80) {
            options.add("$x")
        }
        val pvOptions = OptionsPickerBuilder(
            this
        ) { options1: Int, options2: Int, options3: Int, v: View? ->
            val str = (options1 + 1).toString()
            // The choice goes to both the TextView and mUserInfo; updateUserInfo submits the
            // TextView text.
            binding.txtUserAge.setText(str)
            mUserInfo?.age = str
        }
            .setSelectOptions(if (TextUtils.isEmpty(mUserInfo?.age)) 17 else mUserInfo?.age!!.toInt()-1)
            .setCancelColor(ContextCompat.getColor(this, R.color.colorAccent))
            .setSubmitColor(ContextCompat.getColor(this, R.color.colorAccent))
            .setTitleText("我的年龄")
            .build<String>()
        pvOptions.setPicker(options, null, null)
        pvOptions.show()

    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.iv_back -> {
                finish()
            }
            R.id.iv_user_avatar -> {
                 // The gallery opens only after checkMyPermission calls back onPermissionClick for
                 // the CAMERA permission group.
                 checkMyPermission(object : PermissionListener(PermissionListener.CAMERA) {
                    override fun onPermissionClick() {
                            gallery();
                    }
                })
            }
            R.id.ll_user_age -> {
                // Hides a soft keyboard that may still be up from the name field before the picker
                // opens.
                KeyBoradUtils.closeKeyborad(this)
                select()
            }
            R.id.txt_sex_man -> {

                // Gender is stored in mUserInfo and the two buttons swap their selected styling.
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
            // This row saves the profile.
            R.id.ll_login_phone -> {

                updateUserInfo()
            }

        }
    }


    /**
     * Picks from external images; the result returns to onActivityResult with
     * REQUEST_CODE_GALLERY.
     */
    private fun gallery() {
        val openAlbum = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(openAlbum, REQUEST_CODE_GALLERY)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only RESULT_OK results are handled, so a cancelled pick or crop leaves every field as it
        // was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_GALLERY) {
                // The result intent and its data are asserted non-null; a missing one throws.
                val uri = intent!!.data

                LogUtils.debug("图片的URL ：" + uri);
                // Must run before Uri.fromFile, which reads the imageFile it creates.
                createImageFile();
                // imageUri is the file UCrop writes into, cropped to a 1:1 ratio and at most
                // 400x400; the crop result comes back as UCrop.REQUEST_CROP.
                imageUri = Uri.fromFile(imageFile)
                // 对照片进行裁剪
                UCrop.of(uri!!,imageUri!!)
                    .withAspectRatio(16F,16F)
                    .withMaxResultSize(400,400) .start(this)

            }else if (requestCode == UCrop.REQUEST_CROP) {
                // The crop result intent is not read; the output location is the imageUri saved
                // during the gallery step.
                LogUtils.debug("裁剪结果 ，，，，" + imageUri);
                imageUri?.let { display(it) }
            }else if (requestCode ==  CROP_PHOTO){

                // On HarmonyOS the saved imageUri is used; elsewhere the URI returned in the
                // result intent is decoded by displayImage.
                if (isHarmonyOs()) {

                    try {
                         // The local copy shadows the mutable field so the null check can
                         // smart-cast it.
                         val imageUri = imageUri
                         if(imageUri!=null) {
                             display(imageUri)
                         }

                    } catch (e: Exception) {
                        e.printStackTrace();
                    }
                } else {

                    //非鸿蒙处理
                    try {
                        //拿到图片根据uri
                        val uri: Uri? = intent?.data
                        if (uri != null) {
                            displayImage(uri)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Shows the image with Glide, resolves it to a File, uploads it, and the upload callback
     * stores the returned URL in mUserInfo.avatarUrl, which updateUserInfo requires; any exception
     * is only printed, leaving avatarUrl unchanged.
     */
    fun display(imageUri : Uri) {
        try {
            Glide.with(this).load(imageUri).dontAnimate().into(binding.ivUserAvatar);
            val uploadservice: UploadService = UploadService()
            // For the file URI produced by the crop step, the resolver returns no cursor, so
            // uriToFile falls back to uri.path.
            val file: File = uriToFile(imageUri)!!;
            uploadservice.uploadPicService(file) {
                mUserInfo?.avatarUrl = it }
        } catch (e : Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Built during activity construction on the main thread, so its callback updates the view on
     * the main thread after setImageUrl's worker posts message 0.
     */
    private val urlHandler = Handler(Handler.Callback { //当获得了图像的时候处理下列动作
        binding.ivUserAvatar.setImageDrawable(image)
        false
    })

    /**
     * The worker thread stores the drawable in image before sending the message, so the handler
     * reads the new value.
     */
    fun setImageUrl(url: String) {
        Thread(Runnable {
            //这里是联网获取图像
            image = loadImageFromUrl(url)
            urlHandler.sendEmptyMessage(0) //通知Handler去更新视图组件
        }).start()
    }

    //定义方法连接网络获取图像
    private fun loadImageFromUrl(url: String): Drawable? {
        // Any failure, including a non-stream content type, returns null, and the handler then
        // sets a null drawable, clearing the avatar.
        return try {
            (URL(url).content as InputStream).use { Drawable.createFromStream(it, "") }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Decodes the whole bitmap and shows it; if decoding yields null the non-null assertion throws
     * and the exception is only printed.
     */
    fun displayImage(imageUri : Uri) {
        try {
            //拿到图片根据uri
            val bitmap: Bitmap? = getBitmapFromUri(this,imageUri)
            binding.ivUserAvatar.setImageBitmap(bitmap!!)
            uriToFile(imageUri)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // 通过 _data 列把 content uri 转成文件
    fun uriToFile(uri: Uri?): File? {
        var path: String? = null
        val dataKey = "_data"
        val columns = arrayOf(
            dataKey
        )
        val cursor: Cursor? = contentResolver.query(uri!!, columns, null, null, null)
        if (cursor != null) {
            cursor.moveToFirst()
            path = cursor.getString(cursor.getColumnIndex(dataKey))
            cursor.close()
            return File(path!!)
        } else {
            path = uri.path
        }
        return if (path != null) {
            File(path)
        } else null
    }

    /**
     * Opens the URI read-only and decodes from its descriptor; a missing file or IO error is
     * printed and null is returned.
     */
    private fun getBitmapFromUri(context: Context, uri: Uri): Bitmap? {
        var image: Bitmap? = null
        try {
            val parcelFileDescriptor: ParcelFileDescriptor? = context.getContentResolver().openFileDescriptor(uri, "r")
            val fileDescriptor: FileDescriptor? = parcelFileDescriptor?.getFileDescriptor()
            image = BitmapFactory.decodeFileDescriptor(fileDescriptor)
            parcelFileDescriptor!!.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return image
    }

    /**
     * 获取文件存放根目录.
     */
    fun getAppRootDirPath(): File? {
        // App-specific external files directory, or null when external storage is unavailable.
        var file: File? = BeykeApplication.instance.getExternalFilesDir(null)
        if (file != null) {
            file = file.absoluteFile
        }
        return file
    }

    /**
     * 判断当前手机是否是鸿蒙系统
     *
     * @return 是或否
     */
    private fun isHarmonyOs(): Boolean {
        // Calls the static getOsBrand on com.huawei.system.BuildEx by reflection; any Throwable,
        // such as the class being absent on other devices, yields false, and a brand of "Harmony"
        // in any letter case yields true.
        return try {
            val classBuildEx: Class<*> = Class.forName("com.huawei.system.BuildEx")
            val osBrand: Method = classBuildEx.getMethod("getOsBrand")
            val brand: Any? = osBrand.invoke(classBuildEx)
            brand != null && "harmony".equals(brand.toString(), ignoreCase = true)
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Set by createImageFile(context, isCrop) on Android 11 and later to the content URI of the
     * inserted MediaStore row.
     */
    var xUri: Uri? = null

    /**
     * The name follows IMG_<yyyyMMdd_HHmmss>.jpg, with _CROP before .jpg when isCrop is true;
     * below Android 11 the file sits in the capture directory under the app root, otherwise in
     * public Pictures with a MediaStore row; any exception yields null.
     */
    fun createImageFile(context: Context, isCrop:Boolean): File? {
        return try {
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(Date())
            //拼接文件名称.
            val fileName: String = if (isCrop) {
                "IMG_" + timeStamp + "_CROP.jpg"
            } else {
                "IMG_" + timeStamp + ".jpg"
            }
            //获取相机目录的文件夹.
            val fileRoot = File(getAppRootDirPath().toString() + File.separator + "capture")
            // The capture directory is created on demand, even on Android 11+ where the file is
            // placed elsewhere.
            if (!fileRoot.exists()) {
                //创建文件夹.
                fileRoot.mkdirs()
            }
            //创建文件拍照路径.
            var file: File?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                //android 11使用MediaStore
                file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + fileName)
                val values = ContentValues()
                // The DATA column carries the absolute path so the inserted row refers to that
                // file.
                values.put(MediaStore.Images.Media.DATA, file.absolutePath)
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                xUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            } else {
                //创建照片文件.
                file = File(fileRoot.absolutePath + File.separator + fileName)
            }
            file
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Copies the nickname from the EditText, then checks avatar, nickname and age in that order;
     * the first empty value shows its toast and stops, while gender is sent as whatever mUserInfo
     * holds.
     */
    fun updateUserInfo(){

        mUserInfo?.nickname = binding.etUserName.text.toString()

        if (TextUtils.isEmpty(mUserInfo?.avatarUrl)){
            ToastUtils.show(getString(R.string.toast_avatar_null))
            return
        }
        if (TextUtils.isEmpty(mUserInfo?.nickname)){
            ToastUtils.show(getString(R.string.toast_nickname_null))
            return
        }
        // Age is taken from the TextView, not from mUserInfo.age.
        var age: String? = binding.txtUserAge.text.toString()
        if (TextUtils.isEmpty(age)){
            ToastUtils.show(getString(R.string.toast_age_null))
            return
        }
        var userStaging = UserStagingDTO(mUserInfo?.avatarUrl,mUserInfo?.gender,mUserInfo?.nickname,age)
        // The wait dialog is dismissed in both the success and error callbacks.
        WaitDialog.show(this, getString(R.string.content_update))
        LogUtils.debug("user :" + userStaging)
        ApiManager.instance.request<BaseBean>(
            ApiManager.instance.api().updateUserInfo(userStaging),
            { t ->
                WaitDialog.dismiss()
               if (t.isSucc()){
                   // Register mode goes on to AccountActiveActivity; update mode shows a success
                   // tip, posts true on the "updateInfo" LiveEventBus channel and closes after
                   // 1600 ms so the tip stays visible.
                   if (mFromType == 1){
                       startActivity(Intent(this, AccountActiveActivity::class.java))
                       finish()

                   }else{
                       val handler = Handler(Looper.getMainLooper())
                       // The delayed finish is scheduled before the tip is shown, and both run on
                       // the main looper.
                       handler.postDelayed(Runnable { finish() }, 1600L)
                       TipDialog.show(
                           this,
                           getString(R.string.content_update_succ),
                           TipDialog.TYPE.SUCCESS
                       )
                       LiveEventBus.get<Any>("updateInfo").post(true);
                       LogUtils.error("status :" + t.data);
                   }
               }else{
                   ToastUtils.show(t.msg)
               }
            },
            {
                    it ->
                WaitDialog.dismiss()
                // Transport errors are shown to the user here.
                ToastUtils.show(it)
            }
        )

    }

    /**
     * Deletes the previous crop file and names a new one in externalCacheDir as current
     * milliseconds plus "galleryAvator.jpg"; if externalCacheDir is null the exception is printed
     * and imageFile keeps its previous value.
     */
    private fun createImageFile() {
        // Create an image file name
        try {
            if (imageFile != null) {
                if (imageFile!!.exists()) {
                    imageFile!!.delete()
                }
            }
            val storageDir = externalCacheDir
            val directoryPath = storageDir!!.absolutePath
            var fileName: String = System.currentTimeMillis().toString() + "galleryAvator" + ".jpg"
            imageFile = File(directoryPath, fileName)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
