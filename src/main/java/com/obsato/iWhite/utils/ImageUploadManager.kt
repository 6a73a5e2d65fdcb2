/*
 * Turns camera frames into JPEG files in the external cache and uploads each one. The string
 * returned by each upload is collected in a shared list, which batchUpload later sends in one
 * request. Separately, it fetches the first scan image URL and has it verified for the colour-scan
 * position. init clears the list, upload appends to it and batchUpload reads it without clearing
 * it.
 */
package com.obsato.iWhite.utils

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import androidx.camera.core.ImageProxy
import com.obsato.iWhite.api.ApiManager
import com.obsato.iWhite.contants.Constants
import com.obsato.iWhite.contants.ImagePosition
import com.obsato.iWhite.entity.ImageBatch
import com.obsato.iWhite.entity.ImageVerify
import com.obsato.iWhite.manager.ImageVerifyManager
import com.obsato.iWhite.service.UploadService
import com.obsato.iWhite.yolo.analysis.FullImageAnalyse
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object ImageUploadManager {
    /**
     * Appended to by upload's callbacks and read by batchUpload; it grows until init is called.
     */
    val mUriList: MutableList<String> = ArrayList()
    fun init(){
        mUriList.clear()
    }
    //获取第一次扫描图片
    fun getFirstColorPic() {
        with(ApiManager.getInstance()) {
            // On success with data, the URL is saved in Constants.scanUrl before verify runs.
            // Errors are ignored.
            request(api().getFirstScanInfo(),
                onSuccess = {
                    if (it.isSucc && it.data != null) {
                        Constants.scanUrl = it.data.imgUrl
                        LogUtils.debug("获取第一次扫描图片完成：${Constants.scanUrl}")
                        verify(Constants.scanUrl)
                    }
                },
                onError = {  }
            )
        }
    }
    fun verify(imageUrl:String) {
        if (TextUtils.isEmpty(imageUrl)){
            // An empty URL marks the colour-scan position as failed verification, and is not sent.
            ImageVerifyManager.update(ImagePosition.POSITION_COLOR_SCAN, false)
            return
        }
        with(ApiManager.getInstance()) {
            request(api().verifyImage(ImageVerify(ImagePosition.getStr(
                    ImagePosition.POSITION_COLOR_SCAN), "record", imageUrl)),
                onSuccess = {
                    if (it.isSucc) {
                        LogUtils.debug("健康扫描验证结果")
                        // The position takes the server's valid flag; a non-success response
                        // leaves it unchanged.
                        ImageVerifyManager.update(ImagePosition.POSITION_COLOR_SCAN, it.data.valid)
                    }
                },
                onError = {

                }
            )
        }
    }
    fun upload(context: Context, imageProxy: ImageProxy) {
        // The conversion runs on the calling thread, before the coroutine is launched.
        val bitmap = FullImageAnalyse.toBitmap(imageProxy)
        CoroutineScope(Dispatchers.Main).launch {
            // The name is the current milliseconds followed by "pic.jpg"; the !! throws if the
            // external cache dir is null.
            val file = File(context.externalCacheDir!!.absolutePath, System.currentTimeMillis().toString() + "pic.jpg")
            val r: Deferred<Unit> = async(Dispatchers.IO) {
                saveFile(bitmap, file)
            }
            // Awaiting the IO write means the file is complete before the upload reads it.
            r.await()
            LogUtils.debug("扫描图片保存成功")
            UploadService().uploadIconPicService(file, {
                LogUtils.debug("扫描图片上传完成 size " + mUriList.size  +" ：" + it)
                mUriList.add(it)
            })
        }
    }
    fun saveFile(bm: Bitmap, file: File) {
        val bos = BufferedOutputStream(FileOutputStream(file))
        // JPEG at quality 80.
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos)
        bos.flush()
        bos.close()
    }
    fun batchUpload(){
        // An empty list sends no request.
        if(mUriList.size == 0){
            return
        }
        LogUtils.debug("批量上传图片：${mUriList.size}")
        with(ApiManager.getInstance()) {
            request(api().batchUpload(ImageBatch(mUriList)),
                onSuccess = { },onError = {})
        }
    }
}
