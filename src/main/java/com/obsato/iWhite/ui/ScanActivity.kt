/*
 * Runs a full-screen camera screen that walks the user through up to five photo steps, indexed by
 * mIntentkey from 0 to 4. initView reads the intent extras, loads the prompt sounds, shows the
 * title for the current step and starts CameraX once camera permission is granted. After a step's
 * prompt sound is scheduled, a double tap starts a sweep animation whose progress calls takePhoto
 * once. The saved file goes into a Constants field for that step, and onCompleteStatue then plays
 * an end sound and shows the result; after a delay onUploadStatue reveals the submit controls. In
 * health-scan mode, submit uploads the step's picture, advances mIntentkey and resets through
 * onCreateStatue. At step 4, or outside health-scan mode, it posts LiveEventBus events and
 * finishes.
 */
package com.obsato.iWhite.ui

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.pm.PackageManager
import android.content.res.Resources
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Rational
import android.util.Size
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.obsato.iWhite.R
import com.obsato.iWhite.base.BaseActivity
import com.obsato.iWhite.contants.Constants
import com.obsato.iWhite.databinding.ActivityScanBinding
import com.obsato.iWhite.service.UploadService
import com.obsato.iWhite.utils.DensityUtils
import com.obsato.iWhite.utils.LogUtils
import com.bumptech.glide.Glide
import com.google.common.util.concurrent.ListenableFuture
import com.jeremyliao.liveeventbus.LiveEventBus

import java.io.File
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ScanActivity : BaseActivity(), View.OnClickListener, GestureDetector.OnGestureListener,
    GestureDetector.OnDoubleTapListener {

    /**
     * Stays null until the camera provider listener in startCamera binds the use cases, so the
     * torch switch and the zoom step both check it first.
     */
    var camera: Camera? = null
    var gestureDetector: GestureDetector? = null

    /**
     * Built in startCamera; until then the ?. call in takePhoto skips the capture and no callback
     * runs.
     */
    var imageCapture: ImageCapture? = null

    /**
     * Created in initView and shut down in onDestroy.
     */
    lateinit var cameraExecutor: ExecutorService

    var mSoundPool: SoundPool? = null
    /**
     * Maps keys to the sample IDs returned by SoundPool.load: 0–4 are per-step prompts, 5 is the
     * scan sound, 6–9 are per-step end sounds and 10 is the all-done sound.
     */
    var soundPoolMap: HashMap<Int, Int>? = null
    /**
     * Set by the load-complete listener, which fires once per sample, so it turns true as soon as
     * the first sample finishes loading.
     */
    var hasLoad: Boolean = false
    /**
     * Set once a prompt sound is played or scheduled; onDoubleTap requires it and clears it, so
     * each prompt allows exactly one sweep.
     */
    var hasCallTip: Boolean = false
    /**
     * Keeps the per-frame animation listener from calling takePhoto more than once per sweep;
     * onCreateStatue clears it for the next step.
     */
    var hasTakePic: Boolean = false
    var hasHealthScan: Boolean = false
    /**
     * Also used directly as the soundPoolMap key for the step's prompt in showTitle.
     */
    var mIntentkey: Int = 0 //当前传递过来的页面
    /**
     * When true, submit and back post extra LiveEventBus events before finishing.
     */
    var mhasNextFun: Boolean = false

    //UI 初始化
    val binding by lazy {
        // The first access inflates the layout and calls setContentView, so anything that must
        // precede setContentView has to run before binding is first touched.
        ActivityScanBinding.inflate(layoutInflater).apply { setContentView(root) }
    }

    override fun initView() {
        // This runs before showTitle first touches the lazy binding, so the window feature is
        // requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        hasHealthScan = intent.getBooleanExtra("healthScan", false)
        mIntentkey = intent.getIntExtra("id", 0)
        loadMusic()


        showTitle()
        mhasNextFun = intent.getBooleanExtra("next", false)
        // Example: id=0 with "next2" absent (default true) forces mhasNextFun to true even if
        // "next" is false; with id=2, "next" alone decides.
        var hasNext = intent.getBooleanExtra("next2", true)
        if (mIntentkey == 0 && hasNext) {
            mhasNextFun = true
        }

        // Receives events only through onTouchEvent; the double-tap listener is what starts a
        // sweep.
        gestureDetector = GestureDetector(this, this)
        gestureDetector!!.setOnDoubleTapListener(this)
        binding.rlSure.setOnClickListener(this)
        // Request camera permissions
        if (allPermissionsGranted()) {
            startCamera()
        } else {
            // If permission is not yet held, the camera starts later from
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(
                this, REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS
            )
        }


        binding.ivBacks.setOnClickListener(this)
        binding.txtScanCancel.setOnClickListener {
            onCreateStatue()
        }
        binding.txtScanSubmit.setOnClickListener {
            if (hasHealthScan) {
                // Steps 0–3 upload that step's file, advance to the next step and reset the UI,
                // which replays the next prompt. Step 4 reports and finishes. Any other value
                // reruns the completion flow.
                when (mIntentkey) {

                    0 -> {
                        var mImageUpload = UploadService()
                        // The !! requires onImageSaved to have stored the step-0 file first. The
                        // callback is empty, so the step advances without waiting for the upload.
                        mImageUpload.uploadPicService(Constants.URL_MAIN_PIC!!) {
                        }
                        mIntentkey++
                        onCreateStatue()
                    }
                    1 -> {
                        var mImageUpload = UploadService()
                        mImageUpload.uploadPicService(Constants.URL_LETF_PIC!!) {
                        }
                        mIntentkey++
                        onCreateStatue()
                    }

                    2 -> {
                        var mImageUpload = UploadService()
                        mImageUpload.uploadPicService(Constants.URL_RIGHT_PIC!!) {
                        }
                        mIntentkey++
                        onCreateStatue()
                    }

                    3 -> {
                        var mImageUpload = UploadService()
                        mImageUpload.uploadPicService(Constants.URL_TOP_PIC!!) {
                        }
                        mIntentkey++
                        onCreateStatue()
                    }

                    4 -> {
                        // Reports the final step index (4 here) to listeners of "picPosition".
                        LiveEventBus.get<Int>("picPosition").post(mIntentkey)
                        if (mhasNextFun){
                            LiveEventBus.get<Boolean>("EventPageNext").post(true)
                        }
                        finish()
                    }
                    else -> {
                        onCompleteStatue()

                    }
                }
            } else {
                //不需要上传
                LiveEventBus.get<Int>("picPosition").post(mIntentkey)
                if (mhasNextFun){
                    LiveEventBus.get<Boolean>("EventPageNext").post(true)
                }
                finish()
            }

        }

        cameraExecutor = Executors.newSingleThreadExecutor()
        // Toggles the torch only once a camera is bound; earlier toggles change the switch but not
        // the light, and the result future's listener does nothing.
        binding.switchs.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (camera != null) {
                val future: ListenableFuture<Void> = camera!!.cameraControl.enableTorch(isChecked)
                future.addListener(
                    {
                    },
                    ContextCompat.getMainExecutor(this)
                )
            }
        }
    }

    private fun loadMusic() {
        // One max stream means at most one of these sounds plays at a time, on the alarm stream's
        // volume.
        mSoundPool = SoundPool(1, AudioManager.STREAM_ALARM, 0)
        mSoundPool?.setOnLoadCompleteListener(object : SoundPool.OnLoadCompleteListener {
            override fun onLoadComplete(soundPool: SoundPool, sampleId: Int, status: Int) {
                hasLoad = true
                LogUtils.error("加载完成...")
            }
        })

        LogUtils.error("加载开始...")

        // Keys 0–4 line up with mIntentkey so showTitle can play prompts by step; onCompleteStatue
        // reaches 6–10 through mIntentkey + 6.
        soundPoolMap = HashMap()
        soundPoolMap?.put(0, mSoundPool!!.load(this, R.raw.begin_0, 1))
        soundPoolMap?.put(1, mSoundPool!!.load(this, R.raw.begin_1, 1))
        soundPoolMap?.put(2, mSoundPool!!.load(this, R.raw.begin_2, 1))
        soundPoolMap?.put(3, mSoundPool!!.load(this, R.raw.begin_3, 1))
        soundPoolMap?.put(4, mSoundPool!!.load(this, R.raw.begin_4, 1))
        soundPoolMap?.put(5, mSoundPool!!.load(this, R.raw.audio2, 1))

        soundPoolMap?.put(6, mSoundPool!!.load(this, R.raw.end_0, 1))
        soundPoolMap?.put(7, mSoundPool!!.load(this, R.raw.end_1, 1))
        soundPoolMap?.put(8, mSoundPool!!.load(this, R.raw.end_2, 1))
        soundPoolMap?.put(9, mSoundPool!!.load(this, R.raw.end_3, 1))
        //全部完成
        soundPoolMap?.put(10, mSoundPool!!.load(this, R.raw.audio3, 1))
    }

    //开始扫描
    fun showTitle() {
        // Values outside 0–4 leave the previous title text in place.
        if (mIntentkey == 0) {
            binding.txtScanTitle.text = getText(R.string.content_scan_status_1)

        } else if (mIntentkey == 1) {
            binding.txtScanTitle.text = getText(R.string.content_scan_status_left)
        } else if (mIntentkey == 2) {
            binding.txtScanTitle.text = getText(R.string.content_scan_status_right)
        } else if (mIntentkey == 3) {
            binding.txtScanTitle.text = getText(R.string.content_scan_status_top)
        } else if (mIntentkey == 4) {
            binding.txtScanTitle.text = getText(R.string.content_scan_status_bottom)
        }
        // Play arguments are full left and right volume, priority 0, no loop and normal rate. If
        // nothing has loaded yet, the prompt is retried after 700 ms without checking hasLoad
        // again.
        if (hasLoad) {
            mSoundPool!!.play(
                soundPoolMap!![mIntentkey]!!,
                1f,
                1f,
                0,
                0,
                1f
            )
            // Enables the double tap that starts the sweep; see onDoubleTap.
            hasCallTip = true
        } else {
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                mSoundPool!!.play(
                    soundPoolMap!![mIntentkey]!!,
                    1f,
                    1f,
                    0,
                    0,
                    1f
                )
                hasCallTip = true
            }, 700)
        }


    }

    // 初始化状态
    fun onCreateStatue() {
        // Clearing hasTakePic lets the next sweep capture again; showTitle then replays the prompt
        // and re-arms hasCallTip.
        hasTakePic = false
        binding.rlSure.visibility = View.GONE
        showTitle()
        binding.llScanSumbit.visibility = View.GONE
        binding.layoutScan.visibility = View.VISIBLE
        binding.ivTooth.setImageResource(0)
        binding.progressDay.progress = 0
    }

    //开始扫描
    fun onBeginStatue() {
        binding.txtScanTitle.text = getText(R.string.content_scan_status_2)
        binding.rlProgress.visibility = View.VISIBLE
        // Key 5 is the scan sound played as the sweep begins.
        mSoundPool!!.play(
            soundPoolMap!![5]!!,
            1f,
            1f,
            0,
            0,
            1f
        )
    }

    //扫描完成
    fun onCompleteStatue() {
        // In health-scan mode both the title and the end sound depend on the step; otherwise the
        // generic finished text and the all-done sound are used.
        if (hasHealthScan) {
            when (mIntentkey) {

                0 -> {
                    binding.txtScanTitle.text = getText(R.string.content_scan_status_13)
                }
                1 -> {
                    binding.txtScanTitle.text = getText(R.string.content_scan_status_14)
                }

                2 -> {
                    binding.txtScanTitle.text = getText(R.string.content_scan_status_15)
                }

                3 -> {
                    binding.txtScanTitle.text = getText(R.string.content_scan_status_16)
                }

                4 -> {
                    binding.txtScanTitle.text = getText(R.string.content_scan_status_12)
                }
            }
            // 结束提示音从键 6 开始
            mSoundPool!!.play(
                soundPoolMap!![mIntentkey + 6]!!,
                1f,
                1f,
                0,
                0,
                1f
            )
        } else {
            binding.txtScanTitle.text = getText(R.string.content_scan_status_12)
            mSoundPool!!.play(
                soundPoolMap!![10]!!,
                1f,
                1f,
                0,
                0,
                1f
            )
        }
        binding.rlSure.visibility = View.VISIBLE
        binding.layoutScan.visibility = View.GONE
        //开始计算
        binding.resultDialog.startLoading()
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            binding.resultDialog.showResult(true)
        }, 10)


        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            binding.rlSure.visibility = View.GONE
            onUploadStatue()
        }, if (hasHealthScan && mIntentkey != 4) 4800L else 3000L)


    }

    //上传扫描结果
    fun onUploadStatue() {
        binding.llScanSumbit.visibility = View.VISIBLE
        // Chooses the submit prompt text from the global mock-scan flag.
        if (Constants.hasMockScan) {
            binding.txtScanTitle.text = getText(R.string.content_scan_status_5)
        } else {
            binding.txtScanTitle.text = getText(R.string.content_scan_status_4)
        }


    }

    /**
     * Every touch is fed to the gesture detector; its return value is ignored and the superclass
     * result is returned.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (gestureDetector != null) {
            gestureDetector!!.onTouchEvent(event)
        }
        return super.onTouchEvent(event)
    }

    private fun takePhoto() {

        LogUtils.debug("开始拍照1")
        // The millisecond timestamp prefix keeps file names distinct between captures.
        // externalCacheDir is null when external storage is unavailable, and the !! then throws.
        val photoFile = File(
            externalCacheDir!!.absolutePath,
            System.currentTimeMillis().toString() + "pic.jpg"
        )

        // Create output options object which contains file + metadata
        var outputOptions: ImageCapture.OutputFileOptions =
            ImageCapture.OutputFileOptions.Builder(photoFile).setMetadata(ImageCapture.Metadata())
                .build()

        // Set up image capture listener, which is triggered after photo has
        // been taken
        imageCapture?.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                // Only a toast is shown; hasTakePic stays true, so the current sweep does not try
                // again.
                override fun onError(exception: ImageCaptureException) {
                    Toast.makeText(
                        this@ScanActivity,
                        "图片保存失败：" + exception.message,
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    // Stores the file in the global slot for this step; the submit handler reads
                    // these slots for steps 0–3.
                    if (mIntentkey == 0) {
                        Constants.URL_MAIN_PIC = photoFile;
                    } else if (mIntentkey == 1) {
                        Constants.URL_LETF_PIC = photoFile;
                    } else if (mIntentkey == 2) {
                        Constants.URL_RIGHT_PIC = photoFile;
                    } else if (mIntentkey == 3) {
                        Constants.URL_TOP_PIC = photoFile;
                    } else if (mIntentkey == 4) {
                        Constants.URL_BOTTOM_PIC = photoFile;
                    }

                    Glide.with(this@ScanActivity).load(photoFile).into(binding.ivTooth)
                    // Completion starts only after the file is written, so the submit step can
                    // rely on the stored file.
                    onCompleteStatue()
                    LogUtils.error("图片生成成功  。。。。。")


                }
            })
    }

    private fun startCamera() {
        // The listener runs on the main thread once the process-wide provider is ready.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener({
            // Used to bind the lifecycle of cameras to the lifecycle owner
            val cameraProvider = cameraProviderFuture.get()
            // Preview
            val preview = Preview.Builder()
                .build()
                .also {
                    it.setSurfaceProvider(binding.viewFinder.surfaceProvider)
                }

            // Select back camera as a default
            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

            val screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels
            val screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels
            LogUtils.debug("screenWidth : ${screenWidth} ,screenHeight:${screenHeight}")

            val rational = Rational(
                screenWidth,
                screenHeight
            )
            val screenSize = Size(screenWidth, screenHeight)


            // Targets a 16:9 output with JPEG quality 80 and favours capture speed over quality.
            imageCapture = ImageCapture.Builder()
                .setTargetAspectRatio(AspectRatio.RATIO_16_9)
                .setJpegQuality(80)
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .build()

            // Bind use cases to camera
            camera = cameraProvider.bindToLifecycle(
                this, cameraSelector, preview, imageCapture
            )
            //调焦距
            if (camera != null) {
                var control: CameraControl? = camera!!.cameraControl;
                if (control != null) {
                    // Resets zoom to 1× each time the camera is bound.
                    control.setZoomRatio(1f);
                }
            }

        }, ContextCompat.getMainExecutor(this))
    }


    private fun startPopsAnimTrans() {
        onBeginStatue()
        // Example: a window width of 1080 gives 1080*3/5 - 80 = 568 pixels of travel.
        var sweepWidth = DensityUtils.getWindowWidth(this) * 3 / 5 - 80f
        // Moves the progress view from -100 to sweepWidth over 4200 ms, once.
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(
            binding.rlProgress,
            "translationX",
            -100f,sweepWidth
        );
        animator.setRepeatCount(0)
        animator.setDuration(4200)
        animator.start()
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                //根据平移位置更新进度，接近结束时拍照
                val value: Float = animation.animatedValue as Float
                // Maps the offset to a percentage plus 14. With sweepWidth 568, an offset of -100
                // gives -17+14 = -3 and an offset of 568 gives 114. The value first exceeds 90 at
                // about 437, roughly 77% through the travel.
                binding.progressDay.progress = ((value * 100)/sweepWidth).toInt()+14
                // Captures near the end of the sweep; hasTakePic limits this to one capture per
                // sweep.
                if (binding.progressDay.progress >90 && !hasTakePic) {
                    takePhoto()
                    hasTakePic = true
                }
            }
        })

        // All lifecycle callbacks are empty; completion is driven by the photo callback, not by
        // the animation ending.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    // The camera starts once the user grants the permission asked for in initView.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A denial does nothing here, so the preview stays unstarted and no message is shown.
        if (requestCode == REQUEST_CODE_PERMISSIONS && allPermissionsGranted()) {
            startCamera()
        }
    }

    /**
     * Checks every entry in REQUIRED_PERMISSIONS, which is CAMERA plus WRITE_EXTERNAL_STORAGE on
     * API 28 and below.
     */
    private fun allPermissionsGranted() = REQUIRED_PERMISSIONS.all {
        ContextCompat.checkSelfPermission(
            baseContext, it
        ) == PackageManager.PERMISSION_GRANTED
    }


    /**
     * SoundPool is released here; the camera use cases unbind through the lifecycle they were
     * bound to.
     */
    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
        if (mSoundPool != null) {
            mSoundPool!!.release()
        }
    }

    override fun onClick(view: View) {
        // Only the back button has a branch; clicks on other registered views fall through with no
        // effect.
        when (view.id) {
            R.id.iv_backs -> {
                if (mhasNextFun){
                    LiveEventBus.get<Boolean>("backScan").post(true)
                }
                finish()
            }

        }
    }

    /**
     * Ignored until a prompt has armed hasCallTip; clearing the flag blocks further taps until
     * showTitle runs again.
     */
    override fun onDoubleTap(e: MotionEvent?): Boolean {
        LogUtils.debug("双击 ：双击")
        if (!hasCallTip) {
            return false
        }
        hasCallTip = false
        startPopsAnimTrans()
        return true
    }

    /**
     * This and the remaining gesture callbacks do nothing and return false; only the double tap
     * drives the scan.
     */
    override fun onDoubleTapEvent(e: MotionEvent?): Boolean {
        return false
    }

    override fun onDown(e: MotionEvent?): Boolean {
        return false
    }

    override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent?) {
    }

    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        return false
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent?,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        return false
    }


    override fun onLongPress(e: MotionEvent?) {
    }


    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent?,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return false
    }

    companion object {
        /**
         * Must match the code checked in onRequestPermissionsResult.
         */
        private const val REQUEST_CODE_PERMISSIONS = 10
        private val REQUIRED_PERMISSIONS =
            mutableListOf(
                Manifest.permission.CAMERA
            ).apply {
                // Storage write permission is requested only on API 28 and below.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }.toTypedArray()
    }
}
