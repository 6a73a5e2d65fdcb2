/*
 * Lets a clinic user change their avatar and password, and shows the current avatar fetched from
 * the server when the screen opens. Tapping the avatar passes a permission check, opens the
 * gallery picker and sends the picked image to UCrop, which writes a square crop into a new cache
 * file. When the crop returns, the image is shown, uploaded through UploadService, and the upload
 * result is sent to updateUserInfo. The password form is checked locally before
 * updateUserPsdClinic is called. Both successful updates post true on the "updateInfo"
 * LiveEventBus channel.
 */
package com.obsato.iWhite.ui.clinic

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
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import com.obsato.iWhite.BeykeApplication
import com.obsato.iWhite.R
import com.obsato.iWhite.api.ApiManager
import com.obsato.iWhite.base.BaseActivity
import com.obsato.iWhite.databinding.ActivityClinicInfoBinding
import com.obsato.iWhite.entity.ClinicPsdDTO
import com.obsato.iWhite.entity.ClinicStagingDTO
import com.obsato.iWhite.service.UploadService
import com.obsato.iWhite.utils.LogUtils
import com.obsato.iWhite.utils.PermissionListener
import com.obsato.iWhite.widget.ToastUtils
import com.obsato.lib_ui.utils.GlideUtils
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

class ClinicInfoActivity : BaseActivity(), View.OnClickListener {

    /**
     * Crop destination, set in the gallery branch of onActivityResult and read again in the
     * UCrop.REQUEST_CROP branch, so it must keep its value between these two results.
     */
    private var imageUri: Uri? = null
    /**
     * Cache file behind imageUri; createImageFile() deletes the previous one before replacing it.
     */
    private var imageFile: File? = null
    /**
     * Set only by createImageFile(context, isCrop) on API 30 and above, to the MediaStore row that
     * call inserts.
     */
    var xUri: Uri? = null
    /**
     * Written by the background thread in setImageUrl and read on the Handler's thread by
     * urlHandler.
     */
    private var image: Drawable? = null
    /**
     * Taken from the "id" extra, and 0 when the extra is absent.
     */
    var mFromType: Int = 0


    /**
     * Calls the generated static inflate(LayoutInflater) through reflection; the first read also
     * calls setContentView, so the layout is attached when initView first touches binding.
     */
    val binding: ActivityClinicInfoBinding by lazy {
        val inflate = ActivityClinicInfoBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(null, layoutInflater) as ActivityClinicInfoBinding
        setContentView(inflate.root)
        inflate
    }

    val REQUEST_CODE_GALLERY: Int = 16
    val CROP_PHOTO: Int = 18
    /**
     * Built with no Looper argument, it uses the creating thread's looper (the main thread for an
     * activity), so the drawable is set on the UI thread; returning false lets normal message
     * handling continue too.
     */
    private val urlHandler = Handler(Handler.Callback {
        binding.ivUserAvatar.setImageDrawable(image)
        false
    })

    override fun initView() {
        mFromType = intent.getIntExtra("id", 0)
        binding.ivBack.setOnClickListener(this)
        binding.ivUserAvatar.setOnClickListener(this)
        binding.llUpdateInfo.setOnClickListener(this)
        requestUser()
    }

    /**
     * A success with null data leaves the view as it is, a failure shows the server message, and a
     * transport error is only logged.
     */
    private fun requestUser() {
        val instance = ApiManager.getInstance()
        instance.request(instance.api().getUserInfoClinic(), {
            if (it.isSucc()) {
                it.data?.let { data ->
                    GlideUtils.loadImage(this, data.avatarUrl, binding.ivUserAvatar)
                }
            } else {
                ToastUtils.show(it.msg)
            }
        }, {
            LogUtils.error("errrorrrrr" + it)
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> this@ClinicInfoActivity.finish()
            R.id.iv_user_avatar -> {
                // The gallery opens only once the listener's callback fires after the CAMERA
                // permission check.
                checkMyPermission(object : PermissionListener(PermissionListener.CAMERA) {
                    override fun onPermissionClick() {
                        gallery()
                    }
                })
            }

            R.id.ll_update_info -> {
                LogUtils.debug("更新个人信息")
                // Inputs are trimmed, so a field holding only spaces counts as empty.
                val psd: String = binding.etUserPsd.text.toString().trim()
                val newpsd: String = binding.etUserNewpsd.text.toString().trim()
                val repsd: String = binding.etUserRepsd.text.toString().trim()

                if (TextUtils.isEmpty(psd)) {
                    ToastUtils.show(getString(R.string.toast_psw_null))
                    return
                }

                if (TextUtils.isEmpty(newpsd)) {
                    ToastUtils.show(getString(R.string.toast_newpsw_null))
                    return
                }

                if (TextUtils.isEmpty(repsd)) {
                    ToastUtils.show(getString(R.string.toast_repsw_null))
                    return
                }

                // Checks run in order and the first failure shows its message and stops; for
                // example a 5-character trimmed old password fails here even if all fields are
                // filled.
                if (psd.length < 6 || newpsd.length < 6 || repsd.length < 6) {
                    ToastUtils.show(getString(R.string.toast_psd_length))
                    return
                }

                // Only the new and repeated passwords are compared; the old one is never checked
                // against the new one.
                if (newpsd != repsd) {
                    ToastUtils.show(getString(R.string.toast_repsw_eq))
                    return
                }

                WaitDialog.show(this, getString(R.string.content_update))
                val updatePsdDto = ClinicPsdDTO(psd, newpsd)
                val instance = ApiManager.getInstance()
                instance.request(instance.api().updateUserPsdClinic(updatePsdDto), {
                    WaitDialog.dismiss()
                    if (it.isSucc()) {
                        // The 1600 ms delay keeps the success tip visible before the screen
                        // closes.
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({
                            finish()
                        }, 1600)
                        TipDialog.show(
                            this,
                            getString(R.string.content_update_succ),
                            TipDialog.TYPE.SUCCESS
                        )
                        LiveEventBus.get<Any>("updateInfo").post(true)
                    } else {
                        val code = it.code
                        // A 1036 code is only logged and shows no toast; every other failure shows
                        // the server message.
                        if (code == 1036) {
                            Log.e("TAG", "onClick: $code")
                        } else {
                            ToastUtils.show(it.msg)
                        }
                    }
                }, {
                    // On a transport error the wait dialog is dismissed and nothing is shown.
                    WaitDialog.dismiss()
                })
            }
        }
    }

    private fun gallery() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent, REQUEST_CODE_GALLERY)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled or failed result is ignored for every request code.
        if (resultCode != RESULT_OK) return

        when (requestCode) {
            REQUEST_CODE_GALLERY -> {
                // The !! operators throw if the picker returns no Intent or no Uri.
                val pickedUri = data!!.data
                LogUtils.debug("图片的URL ：${pickedUri}")

                // A fresh cache file is made first so the crop output goes to a new path, and
                // imageUri keeps that path for the crop result.
                createImageFile()
                imageUri = Uri.fromFile(imageFile)
                // 16:16 is a 1:1 ratio, so the crop is square and scaled to no more than 400 by
                // 400 pixels.
                UCrop.of(pickedUri!!, imageUri!!)
                    .withAspectRatio(16f, 16f) // 比例
                    .withMaxResultSize(400, 400) // 目标尺寸
                    .start(this); // 传入上下文
            }

            // Uses the stored imageUri rather than reading the output Uri from the result Intent.
            UCrop.REQUEST_CROP -> {
                LogUtils.debug("裁剪结果 ，，，，${imageUri}")
                imageUri?.let {
                    display(it)
                }
            }

            // On HarmonyOS the stored imageUri is displayed and uploaded; otherwise the returned
            // Uri is only decoded and shown, with no upload.
            CROP_PHOTO -> {
                if (isHarmonyOs()) {
                    try {
                        imageUri?.let { display(it) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        val uri = data?.data
                        uri?.let { displayImage(it) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Shows the image at once, then turns the Uri into a File and uploads it; the upload callback
     * passes its string to updateUserInfo. If uriToFile returns null, the !! throws inside the
     * try, so the preview stays and no upload happens.
     */
    fun display(imageUri: Uri) {
        try {
            Glide.with(this@ClinicInfoActivity)
                .load(imageUri)
                .dontAnimate()
                .into(binding.ivUserAvatar)
            UploadService().uploadIconPicService(uriToFile(imageUri)!!) { file ->
                updateUserInfo(file)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fetches on a new thread, then sends a message to urlHandler so the view is updated on its
     * looper's thread.
     */
    fun setImageUrl(url: String) {
        Thread {
            image = loadImageFromUrl(url)
            urlHandler.sendEmptyMessage(0)
        }.start()
    }

    /**
     * Any error while opening or decoding leaves d as null, so null is returned.
     */
    private fun loadImageFromUrl(url: String): Drawable? {
        var d: Drawable? = null
        try {
            (URL(url).content as InputStream).use { `is` ->
                d = Drawable.createFromStream(`is`, "")
            }
        } catch (e: Exception) {
        }
        return d
    }

    /**
     * Decodes the whole image without sampling; a null bitmap makes the !! throw, and the catch
     * only prints it.
     */
    fun displayImage(imageUri: Uri) {
        try {
            val bitmap = getBitmapFromUri(this@ClinicInfoActivity, imageUri)
            binding.ivUserAvatar.setImageBitmap(bitmap!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the DATA column of the first row when the resolver returns a cursor; when it returns
     * null, the Uri's own path is used instead, or null if there is no path.
     */
    fun uriToFile(uri: Uri?): File? {
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = contentResolver.query(uri!!, proj, null, null, null)
        if (cursor != null) {
            cursor.moveToFirst()
            val column_index = cursor.getColumnIndex(proj[0])
            val imgPath = cursor.getString(column_index)
            cursor.close()
            return File(imgPath!!)
        }
        val imgPath = uri.path
        return imgPath?.let { File(it) }
    }

    /**
     * Opens the Uri read-only; a FileNotFoundException or IOException is printed and null is
     * returned.
     */
    private fun getBitmapFromUri(context: Context, uri: Uri): Bitmap? {
        var parcelFileDescriptor: ParcelFileDescriptor? = null
        var bitmap: Bitmap? = null
        try {
            parcelFileDescriptor = context.contentResolver.openFileDescriptor(uri, "r")
            val fileDescriptor = parcelFileDescriptor?.fileDescriptor
            bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor)
            parcelFileDescriptor!!.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return bitmap
    }

    /**
     * A null external files directory makes the !! throw, which is caught and turned into null.
     */
    fun getAppRootDirPath(): File? {
        val file = BeykeApplication.instance.getExternalFilesDir(null)
        return try {
            file!!.absoluteFile
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Any Throwable during the reflective lookup, such as a missing class, yields false; true only
     * when the reported brand equals "harmony", ignoring case.
     */
    private fun isHarmonyOs(): Boolean {
        try {
            val buildExClass = Class.forName("com.huawei.system.BuildEx")
            val osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass)
            return if (osBrand == null) false else "harmony".equals(osBrand.toString(), ignoreCase = true)
        } catch (e: Throwable) {
        }
        return false
    }

    /**
     * Names the file IMG_ plus a yyyyMMdd_HHmmss stamp, with _CROP added when isCrop is true, and
     * makes sure a "capture" directory exists. On API 30 and above it returns a path in the public
     * Pictures directory and inserts a MediaStore row, storing the Uri in xUri. Below API 30 the
     * file goes in the capture directory. Only the path is built; no file is written, and any
     * exception returns null.
     */
    fun createImageFile(context: Context, isCrop: Boolean): File? {
        var imagePath: File? = null
        try {
            @SuppressLint("SimpleDateFormat")
            val formatter = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA)
            val timeStamp = formatter.format(Date())
            val imageFileName: String =
                if (isCrop) "IMG_" + timeStamp + "_CROP.jpg" else "IMG_" + timeStamp + ".jpg"
            imagePath = File(getAppRootDirPath().toString() + File.separator + "capture")
            if (!imagePath.exists()) {
                imagePath.mkdirs()
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                imagePath = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        .toString() + File.separator + imageFileName
                )
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DATA, imagePath.absolutePath)
                values.put(MediaStore.Images.Media.DISPLAY_NAME, imageFileName)
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                val resolver = context.contentResolver
                xUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            } else {
                imagePath = File(imagePath.absolutePath + File.separator + imageFileName)
            }
        } catch (e: Exception) {
            imagePath = null
            e.printStackTrace()
        }

        return imagePath
    }

    /**
     * Wraps the uploaded image string in ClinicStagingDTO; success posts on "updateInfo", a 1036
     * failure shows nothing, and any other failure shows the server message.
     */
    fun updateUserInfo(imageUri: String) {
        val user = ClinicStagingDTO(imageUri)
        WaitDialog.show(this, getString(R.string.content_update))
        LogUtils.debug("user :$user")
        val instance = ApiManager.getInstance()
        instance.request(instance.api().updateUserInfoClinic(user), {
            WaitDialog.dismiss()
            if (it.isSucc()) {
                LiveEventBus.get<Any>("updateInfo").post(true)
            } else if (it.code != 1036) {
                ToastUtils.show(it.msg)
            }
        }, {
            WaitDialog.dismiss()
        })
    }

    /**
     * Deletes any earlier crop file, then names the new one with the current milliseconds so each
     * pick gets its own path; an exception, such as a null externalCacheDir, is only printed and
     * leaves imageFile as it was.
     */
    private fun createImageFile() {
        try {
            if (imageFile != null) {
                if (imageFile!!.exists()) {
                    imageFile!!.delete()
                }
            }
            imageFile = File(externalCacheDir!!.absolutePath, "${System.currentTimeMillis()}galleryAvator.jpg")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
