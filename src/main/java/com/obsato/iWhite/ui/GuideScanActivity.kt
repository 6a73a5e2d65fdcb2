/*
 * Runs one guided tooth-photo step. It shows a prompt for the position given in the intent and
 * waits for a double tap. It then animates a progress bar and, near its end, keeps the next camera
 * frame as that position's photo, uploads it and leaves the page. Camera frames reach savePic
 * through FullImageAnalyse: the flag set by takePhoto tells savePic to keep the next frame, and
 * while scanning, other frames are sent to ImageUploadManager at most once every 2000 ms. Saved
 * files and returned URLs go into shared Constants fields chosen by mImagePosition (0 to 8). In a
 * health scan, submitPic steps through positions 0–4, 6, 7 and 8 on this same page; otherwise a
 * single upload ends the page through scanEnd.
 */
package com.obsato.iWhite.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.camera.core.Camera
import androidx.camera.core.ImageProxy
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.obsato.iWhite.R
import com.obsato.iWhite.base.BaseActivity
import com.obsato.iWhite.contants.Constants
import com.obsato.iWhite.contants.ImagePosition
import com.obsato.iWhite.databinding.ActivityScanBinding
import com.obsato.iWhite.service.UploadService
import com.obsato.iWhite.utils.DensityUtils
import com.obsato.iWhite.utils.FileUtils
import com.obsato.iWhite.utils.ImageUploadManager
import com.obsato.iWhite.utils.LogUtils
import com.obsato.iWhite.utils.PermissionListener
import com.obsato.iWhite.utils.SoundHelper
import com.obsato.iWhite.yolo.analysis.FullImageAnalyse
import com.obsato.iWhite.yolo.combine.AlgorithmApplication
import com.obsato.iWhite.yolo.handler.FrontToothDetector
import com.obsato.iWhite.yolo.handler.ToothDetector
import com.obsato.iWhite.yolo.utils.CameraProcess
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialog.v3.WaitDialog
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class GuideScanActivity : BaseActivity(), View.OnClickListener, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    val binding by lazy {
        ActivityScanBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    /**
     * Set once the spoken prompt for the current position has been started. onDoubleTap requires
     * it and clears it, so each prompt allows exactly one scan start.
     */
    var hasCallTip = false
    /**
     * Request flag. takePhoto sets it, and savePic clears it when it keeps the next frame as the
     * photo.
     */
    var hasTakePicture = false
    var hasGoNextPage = false
    var hasHealthScan = false//健康扫描
    var hasColorScan = false//颜色扫描
    /**
     * Picks the 200 ms prompt delay in showTitle instead of 800 ms; nothing in this class sets it
     * to false.
     */
    var hasLoadMuisc = true
    val cameraProcess = CameraProcess()
    lateinit var cameraExecutor: ExecutorService
    /**
     * Time of the last throttled upload in savePic. Because it starts at creation time, the first
     * such upload comes no sooner than 2000 ms after the activity is built.
     */
    var mLastTime = System.currentTimeMillis()
    /**
     * Guard for the progress animation so that only one takePhoto is issued per step;
     * onCreateStatue clears it for the next shot.
     */
    var hasTakePic: Boolean = false
    /**
     * Current photo position, 0 to 8. It picks the title, the voice prompt, the Constants file
     * field and the upload target, and submitPic advances it during a health scan.
     */
    var mImagePosition = 0
    var pageFromClinic = false
    var gestureDetector: GestureDetector? = null
    var toothDetector: ToothDetector? = null
    var frontToothDetector: FrontToothDetector? = null
    var algorithmApplication: AlgorithmApplication? = null
    var scanState: ScanState = ScanState.INIT
    var camera: Camera? = null

    /**
     * The lazy binding inflates and sets the content view on first access, which here happens in
     * showTitle. That comes after the window feature and fullscreen flags, and
     * requestWindowFeature must run before any content is set.
     */
    override fun initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        ImageUploadManager.init()
        // Intent extras set the flow: healthScan walks all positions on this page, colorScan
        // uploads the main photo, id is the starting position, next posts EventPageNext on
        // leaving, and clinic changes one delay and turns off throttled uploads.
        hasHealthScan = intent.getBooleanExtra("healthScan", false)
        hasColorScan = intent.getBooleanExtra("colorScan", false)
        mImagePosition = intent.getIntExtra("id", 0)
        hasGoNextPage = intent.getBooleanExtra("next", false)
        pageFromClinic = intent.getBooleanExtra("clinic", false)
        loadMusic()
        showTitle()
        gestureDetector = GestureDetector(this, this)
        gestureDetector!!.setOnDoubleTapListener(this)
        binding.rlSure.setOnClickListener(this)
        if (!allPermissionsGranted()) {
            ActivityCompat.requestPermissions(
                this,
                PermissionListener.REQUIRED_PERMISSIONS, 10
            )
        }
        binding.ivBacks.setOnClickListener(this)
        // Cancel resets the UI to the start state for the same position so the shot can be
        // retaken.
        binding.txtScanCancel.setOnClickListener(View.OnClickListener { this.onCreateStatue() })
        binding.txtScanSubmit.setOnClickListener(View.OnClickListener {
            // A color scan uploads the stored main photo under the main position, stores the
            // returned URL and leaves after the callback. Other scans go through uploadImage for
            // the current position.
            if (hasColorScan) {
                LogUtils.debug("颜色扫描")
                WaitDialog.show(this, getString(R.string.dialog_uploading))
                val service = UploadService()
                service.uploadPicService(Constants.URL_MAIN_PIC!!, ImagePosition.POSITION_MAIN) {
                    Constants.mainUrl = it
                    if (hasGoNextPage) {
                        LiveEventBus.get<Any>("EventPageNext").post(true)
                    }
                    WaitDialog.dismiss()
                    finish()
                }
            } else {
                uploadImage(mImagePosition)
            }
        })
        cameraExecutor = Executors.newSingleThreadExecutor()
        // Both models are loaded before AlgorithmApplication is built from them and before the
        // camera starts feeding FullImageAnalyse, whose callback hands frames to savePic.
        initDetectorModel()
        initFrontToothModel()
        val rotation = windowManager.defaultDisplay.rotation
        algorithmApplication = AlgorithmApplication(frontToothDetector, toothDetector)
        val fullImageAnalysis = FullImageAnalyse(binding.viewFinder, binding.boxLabelCanvas, rotation, algorithmApplication) { savePic(it) }
        cameraProcess.startCamera(this, fullImageAnalysis, binding.viewFinder) {
            camera = it
            enableLight(true)
        }
    }

    /**
     * Uploads the photo for one position and ends the page from the upload callback through
     * scanEnd, storing the returned URL in the matching Constants field first. A mock scan skips
     * every upload and ends at once.
     */
    private fun uploadImage(mImagePosition: Int) {
        if (Constants.hasMockScan) {
            scanEnd()
            return
        }
        // Each case needs the file savePic stored for that position; the !! throws if it is null.
        // Positions 1 to 4 clear their stored URL first, so it stays empty until this upload calls
        // back with the new one.
        when (mImagePosition) {
            0 -> {
                val service = UploadService()
                service.uploadPicService(Constants.URL_MAIN_PIC!!, ImagePosition.POSITION_MAIN) {
                    LogUtils.debug("扫描完成，Main上传成功")
                    Constants.mainUrl = it
                    scanEnd()
                }
            }

            1 -> {
                Constants.scanUrl6 = ""
                val service = UploadService()
                service.uploadPicService(Constants.URL_SCAN_6!!, ImagePosition.POSITION_OCCLUDE_MAIN) {
                    Constants.scanUrl6 = it
                    LogUtils.debug("扫描完成，OCCLUDE_MAIN上传成功")
                    scanEnd()
                }
            }

            2 -> {
                Constants.leftUrl = ""
                val service = UploadService()
                service.uploadPicService(Constants.URL_LETF_PIC!!, ImagePosition.POSITION_LEFT) {
                    Constants.leftUrl = it
                    LogUtils.debug("扫描完成，Left上传成功")
                    scanEnd()
                }
            }

            3 -> {
                // Also uploads the main photo when it was taken but no main URL has been stored
                // yet. Each upload ends in scanEnd, which ends the page only once.
                if (Constants.mainUrl.isEmpty() && Constants.URL_MAIN_PIC != null) {
                    val service = UploadService()
                    service.uploadPicService(Constants.URL_MAIN_PIC!!, ImagePosition.POSITION_MAIN) {
                        LogUtils.debug("扫描完成，Main上传成功")
                        Constants.mainUrl = it
                        scanEnd()
                    }
                }
                Constants.scanUrl7 = ""
                val service = UploadService()
                service.uploadPicService(Constants.URL_SCAN_7!!, ImagePosition.POSITION_OCCLUDE_LEFT) {
                    LogUtils.debug("扫描完成，OCCLUDE_LEFT上传成功")
                    Constants.scanUrl7 = it
                    scanEnd()
                }
            }

            4 -> {
                Constants.rightUrl = ""
                val service = UploadService()
                service.uploadPicService(Constants.URL_RIGHT_PIC!!, ImagePosition.POSITION_RIGHT) {
                    LogUtils.debug("扫描完成，Right上传成功")
                    Constants.rightUrl = it
                    scanEnd()
                }
            }

            5 -> {
                val service = UploadService()
                service.uploadPicService(Constants.URL_SCAN_COLOR!!, ImagePosition.POSITION_COLOR_SCAN) {
                    LogUtils.debug("扫描完成，Color上传成功")
                    Constants.scanUrl = it
                    scanEnd()
                }
            }

            6 -> {
                val service = UploadService()
                service.uploadPicService(Constants.URL_SCAN_8!!, ImagePosition.POSITION_OCCLUDE_RIGHT) {
                    LogUtils.debug("扫描完成，OCCLUDE_RIGHT上传成功")
                    Constants.scanUrl8 = it
                    scanEnd()
                }
            }

            7 -> {
                val service = UploadService()
                service.uploadPicService(Constants.URL_TOP_PIC!!, ImagePosition.POSITION_TOP) {
                    LogUtils.debug("扫描完成，Top上传成功")
                    Constants.topUrl = it
                    scanEnd()
                }
            }

            8 -> {
                val service = UploadService()
                service.uploadPicService(Constants.URL_BOTTOM_PIC!!, ImagePosition.POSITION_BOTTOM) {
                    LogUtils.debug("扫描完成，Bottom上传成功")
                    Constants.bottomUrl = it
                    scanEnd()
                }
            }
        }
    }

    /**
     * Health-scan step: it starts the upload for the current position, then moves to the next
     * position on this page instead of finishing. Only position 8 leaves the page.
     */
    fun submitPic() {
        when (mImagePosition) {
            0 -> {
                val service = UploadService()
                service.uploadPicService(Constants.URL_MAIN_PIC!!, ImagePosition.POSITION_MAIN) {
                    LogUtils.debug("扫描完成，Main上传成功")
                    Constants.mainUrl = it
                }
                // The position advances and the UI resets right away, without waiting for the
                // upload callback, so the next shot can begin while this upload is still running.
                mImagePosition++
                onCreateStatue()
            }

            1 -> {
                val service = UploadService()
                service.uploadPicService(Constants.URL_SCAN_6!!, ImagePosition.POSITION_OCCLUDE_MAIN) {
                    Constants.scanUrl6 = it
                    LogUtils.debug("扫描完成，OCURRLUDE_MAIN上传成功")
                }
                mImagePosition++
                onCreateStatue()
            }

            2 -> {
                val service = UploadService()
                service.uploadPicService(Constants.URL_LETF_PIC!!, ImagePosition.POSITION_LEFT) {
                    Constants.leftUrl = it
                    LogUtils.debug("扫描完成，Left上传成功")
                }
                mImagePosition++
                onCreateStatue()
            }

            3 -> {
                val service = UploadService()
                service.uploadPicService(Constants.URL_SCAN_7!!, ImagePosition.POSITION_OCCLUDE_LEFT) {
                    LogUtils.debug("扫描完成，OCCLUDE_LEFT上传成功")
                    Constants.scanUrl7 = it
                }
                mImagePosition++
                onCreateStatue()
            }

            4 -> {
                val service = UploadService()
                service.uploadPicService(Constants.URL_RIGHT_PIC!!, ImagePosition.POSITION_RIGHT) {
                    LogUtils.debug("扫描完成，Right上传成功")
                    Constants.rightUrl = it
                }
                // The sequence jumps from the right photo (4) to the right-occlude position 6,
                // passing over 5.
                mImagePosition = 6
                onCreateStatue()
            }

            // Position 5 only posts the next-page event when requested; it neither uploads nor
            // changes position or state.
            5 -> {
                if (hasGoNextPage) {
                    LiveEventBus.get<Any>("EventPageNext").post(true)
                }

            }

            6 -> {
                val service = UploadService()
                service.uploadPicService(Constants.URL_SCAN_8!!, ImagePosition.POSITION_OCCLUDE_RIGHT) {
                    LogUtils.debug("扫描完成，OCCLUDE_RIGHT上传成功")
                    Constants.scanUrl8 = it
                }
                mImagePosition++
                onCreateStatue()
            }

            7 -> {
                val service = UploadService()
                service.uploadPicService(Constants.URL_TOP_PIC!!, ImagePosition.POSITION_TOP) {
                    LogUtils.debug("扫描完成，Top上传成功")
                    Constants.topUrl = it
                }
                mImagePosition++
                onCreateStatue()
            }

            8 -> {
                // A mock scan uploads nothing and leaves at once, still posting the next-page
                // event when requested.
                if (Constants.hasMockScan) {
                    if (hasGoNextPage) {
                        LiveEventBus.get<Any>("EventPageNext").post(true)
                    }
                    finish()
                    return
                }
                val service = UploadService()
                service.uploadPicService(Constants.URL_BOTTOM_PIC!!, ImagePosition.POSITION_BOTTOM) {
                    LogUtils.debug("扫描完成，Bottom上传成功")
                    Constants.bottomUrl = it
                }
                // After the last photo the page advances and finishes 2000 ms later, whether or
                // not the bottom upload has called back, unless it has been left meanwhile.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (hasGoNextPage && !isFinishing) {
                        LiveEventBus.get<Any>("EventPageNext").post(true)
                    }
                    finish()
                },2000)


            }

            else -> {
                onCompleteStatue()
            }
        }
    }

    /**
     * Both presses and releases of the back key are consumed here before the activity's own key
     * handling, so the back key does not leave this page. Only the ivBacks button does.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Final step of each upload path. It posts EventPageNext for the listening page when next was
     * requested, then finishes. The isFinishing check makes any later callback do nothing, so the
     * event is posted at most once.
     */
    private fun scanEnd() {
        if (isFinishing) return
        if (hasGoNextPage) {
            LiveEventBus.get<Any>("EventPageNext").post(true)
        }
        finish()
    }

    private fun enableLight(enable: Boolean) {
        // Does nothing while camera is null. The torch is switched on once the camera is bound and
        // in onResume, and off in onPause.
        camera?.apply {
            cameraControl.enableTorch(enable).addListener({}, ContextCompat.getMainExecutor(this@GuideScanActivity))
        }

    }

    /**
     * Sets the title for the current position and plays its prompt after a delay; position 5
     * reuses the main text. The position is copied first, so a delayed prompt plays the sound for
     * the position at call time. For example, if mImagePosition moves from 2 to 3 within the
     * delay, the sound for 2 still plays.
     */
    fun showTitle() {
        when (mImagePosition) {
            0 -> binding.txtScanTitle.text = getText(R.string.content_scan_guide_main_1)
            1 -> binding.txtScanTitle.text = getText(R.string.content_scan_guide_main_occlude_1)
            2 -> binding.txtScanTitle.text = getText(R.string.content_scan_guide_left_1)
            3 -> binding.txtScanTitle.text = getText(R.string.content_scan_guide_left_occlude_1)
            4 -> binding.txtScanTitle.text = getText(R.string.content_scan_guide_right_1)
            5 -> binding.txtScanTitle.text = getText(R.string.content_scan_guide_main_1)
            6 -> binding.txtScanTitle.text = getText(R.string.content_scan_guide_right_occlude_1)
            7 -> binding.txtScanTitle.text = getText(R.string.content_scan_guide_top_1)
            8 -> binding.txtScanTitle.text = getText(R.string.content_scan_guide_bottom_1)
        }
        val position = mImagePosition
        if (hasLoadMuisc) {
            Handler(Looper.getMainLooper()).postDelayed({
                SoundHelper.play(position)
                // Only once this runs can a double tap start the scan for this position.
                hasCallTip = true
            }, 200)
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                SoundHelper.play(position)
                hasCallTip = true
            }, 800)
        }
    }

    /**
     * Resets to the waiting state for the current position. It clears the photo guard, hides the
     * confirm and submit areas, shows the detection overlay, clears the preview and progress, and
     * replays the prompt, which enables the next double tap.
     */
    fun onCreateStatue() {
        hasTakePic = false
        scanState = ScanState.INIT
        binding.rlSure.visibility = View.GONE
        binding.resultDialog.reset()
        binding.boxLabelCanvas.visibility = View.VISIBLE
        showTitle()
        binding.llScanSumbit.visibility = View.GONE
        binding.layoutScan.visibility = View.VISIBLE
        binding.ivTooth.setImageResource(0)
        binding.progressDay.progress = 0
    }

    /**
     * Enters the scanning state, which savePic checks before its throttled uploads, and replaces
     * the prompt title with the scanning text.
     */
    fun onBeginStatue() {
        scanState = ScanState.SCANING
        binding.txtScanTitle.text = getText(R.string.content_scan_status_2)
        binding.rlProgress.visibility = View.VISIBLE
        SoundHelper.play(18)
    }

    /**
     * Called by savePic once the photo is saved. It hides the detection overlay, shows the confirm
     * area and the result animation, picks the title and sound, then schedules onUploadStatue. A
     * health scan uses the completion text and sound 19 except at the last position 8, which gets
     * the same text and sound 17 as other scans.
     */
    fun onCompleteStatue() {
        scanState = ScanState.END
        binding.boxLabelCanvas.visibility = View.GONE
        if (!hasHealthScan) {
            binding.txtScanTitle.text = getText(R.string.content_scan_status_12)
            SoundHelper.play(17)
        } else {
            if (mImagePosition == 8) {
                binding.txtScanTitle.text = getText(R.string.content_scan_status_12)
                SoundHelper.play(17)
            } else {
                binding.txtScanTitle.text = getText(R.string.content_scan_complete)
                SoundHelper.play(19)
            }
        }
        binding.rlSure.visibility = View.VISIBLE
        binding.layoutScan.visibility = View.GONE
        binding.resultDialog.startAnim()
        // Delay before uploading or advancing: 4200 ms for a non-final health step outside the
        // clinic flow, 2400 ms for the same inside it, and 3000 ms otherwise. Nothing is uploaded
        // once the page has been left.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isFinishing) onUploadStatue()
        }, if (!pageFromClinic) {
            if (hasHealthScan && mImagePosition != 8) {
                4200
            } else {
                3000
            }
        } else {
            if (hasHealthScan && mImagePosition != 8) {
                2400
            } else {
                3000
            }
        })
    }

    /**
     * Branches on scan type after the post-photo delay: a health scan goes to submitPic to move on
     * within this page, a color scan uploads the main photo and leaves, and any other scan uploads
     * its one position through uploadImage.
     */
    fun onUploadStatue() {
        if (hasHealthScan) {
            LogUtils.debug("健康扫描直接进行下一步")
            submitPic()
        } else {
            if (hasColorScan) {
                LogUtils.debug("颜色扫描")
                val service = UploadService()
                service.uploadPicService(Constants.URL_MAIN_PIC!!, ImagePosition.POSITION_MAIN) {
                    Constants.mainUrl = it
                    if (hasGoNextPage) {
                        LiveEventBus.get<Any>("EventPageNext").post(true)
                    }
                    finish()
                }
            } else {
                uploadImage(mImagePosition)
            }
        }
    }

    /**
     * Only ivBacks is handled. It tells the listening page through backScan when next was
     * requested, then leaves. rlSure also sends its clicks here, but they match no branch.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.iv_backs) {
            if (hasGoNextPage) {
                LiveEventBus.get<Any>("backScan").post(true)
            }
            finish()
        }
    }

    /**
     * Touches not used by child views are fed to the gesture detector, which drives onDoubleTap.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector?.onTouchEvent(event)
        return super.onTouchEvent(event)
    }

    /**
     * The gesture callbacks other than onDoubleTap do nothing and return false; only double taps
     * matter on this page.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent) {
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent) {
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    /**
     * Only raises a flag. The photo is actually taken by savePic from the next frame the analyzer
     * delivers.
     */
    internal fun takePhoto() {
        hasTakePicture = true
        LogUtils.debug("开始拍照")
    }

    /**
     * Frame callback from FullImageAnalyse. It returns true when the frame was used here, either
     * kept as the photo or passed to ImageUploadManager, and false otherwise.
     */
    fun savePic(imageProxy: ImageProxy): Boolean {
        if (hasTakePicture) {
            hasTakePicture = false
            val bitmap = FullImageAnalyse.toBitmap(imageProxy)
            // The file goes in the external cache, named with the current milliseconds plus
            // pic.jpg; externalCacheDir!! throws when no external cache is available.
            val file =
                File(externalCacheDir!!.absolutePath, System.currentTimeMillis().toString() + "pic.jpg")
            FileUtils.saveFile(bitmap, file)
            // The file is stored in the Constants field for this position; uploadImage and
            // submitPic read the same field later.
            when (mImagePosition) {
                0 -> Constants.URL_MAIN_PIC = file
                1 -> Constants.URL_SCAN_6 = file
                2 -> Constants.URL_LETF_PIC = file
                3 -> Constants.URL_SCAN_7 = file
                4 -> Constants.URL_RIGHT_PIC = file
                5 -> Constants.URL_SCAN_COLOR = file
                6 -> Constants.URL_SCAN_8 = file
                7 -> Constants.URL_TOP_PIC = file
                8 -> Constants.URL_BOTTOM_PIC = file
            }
            binding.ivTooth.setImageBitmap(bitmap)
            onCompleteStatue()
            LogUtils.error("图片生成成功 Position：$mImagePosition")
            return true
        } else {
            // The throttle sends frames only while scanning, outside the clinic flow and in a real
            // scan, and at most once per 2000 ms. For example, with the last upload at 10000 ms, a
            // frame at 11500 is skipped and one at 12001 is uploaded, moving mLastTime to 12001.
            if (!pageFromClinic && !Constants.hasMockScan && scanState == ScanState.SCANING && System.currentTimeMillis() - mLastTime > 2000) {
                LogUtils.debug("扫描过程中，上传图片")
                mLastTime = System.currentTimeMillis()
                ImageUploadManager.upload(this, imageProxy)
                return true
            } else {
                return false
            }
        }
    }

    /**
     * Starts the scan only after the prompt has begun. Clearing hasCallTip makes later double taps
     * do nothing until the next prompt.
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {
        if (!hasCallTip) {
            return false
        }
        hasCallTip = false
        startPopsAnimTrans()
        return true
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return false
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return false
    }

    /**
     * 显示操作动画
     */
    private fun startPopsAnimTrans() {
        onBeginStatue()
        // Travel distance of the progress bar, in pixels: three fifths of the window width minus
        // 80. A 1080 px window gives 648 - 80 = 568.
        val width = (DensityUtils.getWindowWidth(this) * 3) / 5 - 80f
        // Calls ValueAnimator's hidden static setDurationScale by reflection to set the scale to
        // 1, so the 4200 ms animation is not stretched or skipped by the system's animator
        // duration scale setting.
        ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, 1f)

        // Slides rlProgress from -100 to width over 4200 ms, and each frame's update also drives
        // the progress bar.
        val animator = ObjectAnimator.ofFloat(binding.rlProgress, "translationX", -100f, width)
        animator.repeatCount = 0
        animator.duration = 4200
        animator.start()
        animator.addUpdateListener {
            // Progress is the offset as a percentage of width, plus 12. With width 568, the start
            // (-100) gives -17 + 12 = -5 and the end gives 112. The photo is requested once the
            // value reaches 108, that is, once the offset reaches about 96 % of width (about 545
            // px).
            var mCurrentProgress = (it.animatedValue as Float)
            mCurrentProgress = mCurrentProgress * 100 / width
            val mCurrentProgressInt: Int = mCurrentProgress.toInt() + 12
            binding.progressDay.progress = mCurrentProgressInt
            if (mCurrentProgressInt >= 108) {
                if (!hasTakePic) {
                    takePhoto()
                    hasTakePic = true
                }
            }
        }
    }

    private fun loadMusic() {
    }

    override fun onPause() {
        super.onPause()
        enableLight(false)
    }

    override fun onResume() {
        super.onResume()
        enableLight(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
    }

    /**
     * True only when every permission in REQUIRED_PERMISSIONS is granted; an empty list also gives
     * true.
     */
    private fun allPermissionsGranted() = PermissionListener.REQUIRED_PERMISSIONS.all {
        ContextCompat.checkSelfPermission(baseContext, it) == PackageManager.PERMISSION_GRANTED
    }

    // 返回键在此页面无效
    override fun onBackPressed() {
    }

    /**
     * A load failure is logged and the scan still goes on. If the constructor throws, the field
     * stays null; if only initialModel throws, the field keeps the new instance.
     */
    private fun initDetectorModel() {
        try {
            toothDetector = ToothDetector()
            toothDetector!!.initialModel(this, "best-s-fp16.tflite")
        } catch (e: Exception) {
            Log.e("image", "load model error: " + e.message)
        }

    }

    /**
     * Same handling as initDetectorModel, loading a different model file for the front-tooth
     * detector.
     */
    fun initFrontToothModel() {
        try {
            frontToothDetector = FrontToothDetector()
            frontToothDetector!!.initialModel(this, "best-fp16.tflite")
        } catch (e: java.lang.Exception) {
            Log.e("model", "load model error" + e.message)
        }
    }

    /**
     * Step state: INIT after onCreateStatue, SCANING while the progress animation runs, END once
     * the photo is saved. Only savePic reads it, to allow throttled uploads during SCANING.
     */
    enum class ScanState {
        INIT, SCANING, END
    }
}
