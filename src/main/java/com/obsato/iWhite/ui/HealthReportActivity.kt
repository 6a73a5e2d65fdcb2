/*
 * Loads one health report by the id passed in the intent and shows the patient's note, the
 * doctor's summary, an optional doctor review with colour-scale figures, and the scan photos.
 * initView reads the intent, sets the title, starts the healthReport request and wires the
 * thumbnails and pager. The request callback fills the views, calls readReport when a review
 * exists, and stores the photo list in mImageUrls. onPageSelected reads that list to highlight the
 * marker for the current page, so highlighting does nothing until the response has arrived.
 */
package com.obsato.iWhite.ui

import android.text.TextUtils
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.obsato.iWhite.R
import com.obsato.iWhite.adapter.MyPagerAdapter
import com.obsato.iWhite.base.BaseActivity
import com.obsato.iWhite.databinding.ActivityHealthReportBinding
import com.obsato.iWhite.entity.ImageEntity
import com.obsato.iWhite.utils.DensityUtils
import com.obsato.iWhite.utils.LogUtils
import com.obsato.iWhite.utils.toLevel
import com.obsato.iWhite.utils.toToothImage
import com.obsato.iWhite.widget.ToastUtils
import com.obsato.lib_ui.utils.GlideUtils
import com.obsato.pda.api.ApiManager

class HealthReportActivity : BaseActivity(), View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Stays null until a successful report response sets it; onPageSelected skips highlighting
     * while it is null.
     */
    var mImageUrls: List<ImageEntity>? = null
    /**
     * Sent as a string to both report calls; an absent "id" extra leaves it at 0.
     */
    var mDetailID = 0

    // Inflated on first access, which also sets it as the content view
    val binding: ActivityHealthReportBinding by lazy {
        ActivityHealthReportBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    override fun initView() {
        // Must be set before healthReport runs on the next lines, since both requests send this
        // id.
        mDetailID = intent.getIntExtra("id", 0)
        val isNext = intent.getIntExtra("next", 0)
        // The first title is used when "next" is 0 or the extra is missing; any other value
        // selects the second.
        binding.txtTitle.text = if (isNext == 0) "我的美白报告" else "全局健康扫描报告"
        healthReport()
        binding.ivBack.setOnClickListener(this)
        binding.layoutHealth.ivToothMain.setOnClickListener(this)
        binding.layoutHealth.ivToothLeft.setOnClickListener(this)
        binding.layoutHealth.ivToothRight.setOnClickListener(this)
        binding.layoutHealth.ivToothTop.setOnClickListener(this)
        binding.layoutHealth.ivToothBottom.setOnClickListener(this)
        binding.layoutHealth.viewpage.addOnPageChangeListener(this)
        // Five pages, one for each thumbnail that onClick maps to a pager index.
        binding.layoutHealth.pageIndicator.init(5)
    }

    /**
     * Each thumbnail jumps to a fixed pager index: main 0, left 1, right 2, top 3, bottom 4.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                this@HealthReportActivity.finish()
            }
            R.id.iv_tooth_main -> {
                binding.layoutHealth.viewpage.setCurrentItem(0)
            }
            R.id.iv_tooth_left -> {
                binding.layoutHealth.viewpage.setCurrentItem(1)
            }
            R.id.iv_tooth_right -> {
                binding.layoutHealth.viewpage.setCurrentItem(2)
            }
            R.id.iv_tooth_top -> {
                binding.layoutHealth.viewpage.setCurrentItem(3)
            }
            R.id.iv_tooth_bottom -> {
                binding.layoutHealth.viewpage.setCurrentItem(4)
            }
        }
    }

    /**
     * Marks the report on the server; both callbacks are empty, so success and failure are
     * ignored.
     */
    fun readReport() {
        val ins = ApiManager.getInstance()
        ins.request(ins.api().updateReportStatus(mDetailID.toString()), { }, { })

    }

    /**
     * A response that is not successful shows its msg as a toast and stops. A null data stops
     * without feedback. A request error is only logged.
     */
    fun healthReport() {
        val ins = ApiManager.getInstance()
        ins.request(ins.api().getHealthReportDetail(mDetailID.toString()), {
            if (!it.isSucc()) {
                ToastUtils.show(it.msg)
                return@request
            }

            val entity = it.data ?: return@request
            // A null or empty note still sets the placeholder text, but the block holding it is
            // hidden.
            if (TextUtils.isEmpty(entity.userTellMsg)) {
                binding.txtSummary.text = "您未留言"
                binding.llUserSummary.visibility = View.GONE
            } else {
                binding.txtSummary.text = entity.userTellMsg
            }

            binding.txtDoctorSummary.text = entity.summary
            // The doctor summary block is only made visible here and is never hidden again.
            if (!TextUtils.isEmpty(entity.summary)) {
                binding.llDoctorSummary.visibility = View.VISIBLE
            }

            // Only a reviewed report triggers readReport, and it does so on every load of this
            // screen.
            if (entity.doctorReview) {
                binding.llColorScale.visibility = View.VISIBLE
                readReport()
                binding.txtAdvice.visibility = View.GONE
                binding.txtAdviceWeb.visibility = View.VISIBLE
                // Drops ";height: 100%" and puts an empty paragraph before each img tag that
                // directly follows a closing '>' before the HTML goes into the web view.
                val result = entity.doctorCommit.replace(";height: 100%", "").replace("><img", "><p></p><img")
                LogUtils.debug("result :$result")
                binding.txtAdviceWeb.loadDataWithBaseURL(null, result, "text/html", "utf-8", null)
                binding.llScaleInfo.visibility = View.VISIBLE
                binding.ivBeferPic.setImageResource(entity.beforeColorScale.toToothImage())
                binding.ivAfterPic.setImageResource(entity.colorScale.toToothImage())
                binding.txtBeferScale.text = entity.beforeColorScale.toLevel().toString()
                binding.txtAfterScale.text = entity.colorScale.toLevel().toString()
                // Uses the raw scale values, not their toLevel results; for example, values of 12
                // before and 8 after show "4".
                binding.txtColorReduce.text = (entity.beforeColorScale -entity.colorScale).toString()
            }

            mImageUrls = entity.imageUrls
            val pics = entity.imageUrls
            if (pics != null) {
                // Screen width minus 40dp of margin; on a 1080px-wide screen at density 3 this is
                // 1080 - 120 = 960px.
                val picW = (DensityUtils.getWindowWidthPx(this@HealthReportActivity) - DensityUtils.dip2px(this@HealthReportActivity, 40f)).toFloat()
                if (pics.size == 1) {
                    binding.rlPics.visibility = View.VISIBLE
                    binding.txtColorScale.text = entity.colorScale.toLevel().toString()
                    GlideUtils.loadRoundCircleImage2(this@HealthReportActivity, pics[0].imgUrl + "?x-oss-process=image/resize,l_1080", binding.ivScanWhite, com.obsato.lib_ui.utils.DensityUtils.dip2px(this@HealthReportActivity, 6f))
                    // 150:374 ratio; with picW 960 the height is 960 * 150 / 374 = 385px.
                    binding.ivScanWhite.layoutParams.height = (picW * 150 / 374).toInt()
                } else {
                    binding.layoutHealth.llHealthPics.visibility = View.VISIBLE
                    binding.rlPics.visibility = View.GONE
                    // 16:9 pager; with picW 960 the height is 540px.
                    binding.layoutHealth.viewpage.layoutParams.height = (picW * 9 / 16).toInt()
                    val pagerAdapter = MyPagerAdapter(supportFragmentManager, pics as ArrayList<ImageEntity>)
                    binding.layoutHealth.viewpage.adapter = pagerAdapter
                    val round = com.obsato.lib_ui.utils.DensityUtils.dip2px(this@HealthReportActivity, 8f)
                    // Each thumbnail is filled by the position string of a photo, so a photo with
                    // any other position value loads no thumbnail.
                    pics.forEach { pic ->
                        when (pic.position) {
                            "main" -> {
                                GlideUtils.loadRoundCircleImage2(this@HealthReportActivity, pic.imgUrl + "?x-oss-process=image/resize,l_1080", binding.layoutHealth.ivToothMain, round)
                            }
                            "left" -> {
                                GlideUtils.loadRoundCircleImage2(this@HealthReportActivity, pic.imgUrl + "?x-oss-process=image/resize,l_1080", binding.layoutHealth.ivToothLeft, round)
                            }
                            "right" -> {
                                GlideUtils.loadRoundCircleImage2(this@HealthReportActivity, pic.imgUrl + "?x-oss-process=image/resize,l_1080", binding.layoutHealth.ivToothRight, round)
                            }
                            "top" -> {
                                GlideUtils.loadRoundCircleImage2(this@HealthReportActivity, pic.imgUrl + "?x-oss-process=image/resize,l_1080", binding.layoutHealth.ivToothTop, round)

                            }
                            "bottom" -> {
                                GlideUtils.loadRoundCircleImage2(this@HealthReportActivity, pic.imgUrl + "?x-oss-process=image/resize,l_1080", binding.layoutHealth.ivToothBottom, round)
                            }
                        }
                    }
                }
            }

        }, { LogUtils.error("errrorrrrr$it") })
    }

    /**
     * Scrolling progress is not used; only onPageSelected reacts to the pager.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * Indexes mImageUrls by pager position, so it relies on the adapter's pages following the list
     * order.
     */
    override fun onPageSelected(position: Int) {

        binding.layoutHealth.pageIndicator.onPageChangeHealth(position)

        mImageUrls?.let { pics ->
            val entity = pics[position]
            // Every marker is hidden first, so at most one stays visible, and none if the position
            // string matches none of the five.
            binding.layoutHealth. viewMain.visibility = View.INVISIBLE
            binding.layoutHealth. viewLeft.visibility = View.INVISIBLE
            binding.layoutHealth. viewRight.visibility = View.INVISIBLE
            binding.layoutHealth. viewTop.visibility = View.INVISIBLE
            binding.layoutHealth.viewBottom.visibility = View.INVISIBLE
            when (entity.position) {
                "main" -> {
                    binding.layoutHealth.viewMain.visibility = View.VISIBLE
                }
                "left" -> {
                    binding.layoutHealth.viewLeft.visibility = View.VISIBLE
                }
                "right" -> {
                    binding.layoutHealth.viewRight.visibility = View.VISIBLE
                }
                "top" -> {
                    binding.layoutHealth.viewTop.visibility = View.VISIBLE

                }
                "bottom" -> {
                    binding.layoutHealth.viewBottom.visibility = View.VISIBLE
                }
            }
        }

    }
}
