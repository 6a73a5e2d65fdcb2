/*
 * Shows one full-screen image picked by the launching intent, and closes the screen when the image
 * is tapped. An "id" string extra comes first and is loaded directly. Without it, a "POSITION" int
 * extra from 0 to 8 picks one of the image sources held in Constants. A separate helper gathers
 * the non-null file sources from Constants into a list field that grows with each call.
 */
package com.obsato.iWhite.ui

import com.obsato.iWhite.base.BaseActivity
import com.obsato.iWhite.contants.Constants
import com.obsato.iWhite.databinding.ActivityPhotoBinding
import com.obsato.lib_ui.utils.GlideUtils
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import java.io.File

class PhotoActivity : BaseActivity() {


    // Inflates the layout and sets it as the content view on first access.
    val binding: ActivityPhotoBinding by lazy {
        ActivityPhotoBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    override fun initView() {
        QMUIStatusBarHelper.setStatusBarDarkMode(this)
        val id = intent.getStringExtra("id")
        // -1 is the default when no POSITION extra is present, and it is also the value that skips
        // the position lookup. Any other number outside 0 to 8 matches no branch, so the view
        // stays empty but still closes on tap.
        val pos = intent.getIntExtra("POSITION", -1)

        if (id != null) {
            GlideUtils.loadImage(this, id, binding.ivPic)
        } else if (pos != -1) {
            when (pos) {
                0 -> GlideUtils.loadImage(
                    this,
                    fullId = Constants.URL_MAIN_PIC,
                    imageViews = binding.ivPic
                )
                1 -> GlideUtils.loadImage(
                    this,
                    fullId = Constants.URL_LETF_PIC,
                    imageViews = binding.ivPic
                )
                2 -> GlideUtils.loadImage(
                    this,
                    fullId = Constants.URL_RIGHT_PIC,
                    imageViews = binding.ivPic
                )
                3 -> GlideUtils.loadImage(
                    this,
                    fullId = Constants.URL_TOP_PIC,
                    imageViews = binding.ivPic
                )
                4 -> GlideUtils.loadImage(
                    this,
                    fullId = Constants.URL_BOTTOM_PIC,
                    imageViews = binding.ivPic
                )
                // Position 5 falls back to Constants.scanUrl when URL_SCAN_COLOR is null, so this
                // slot can still load an image when only the scan URL has been set.
                5 -> {

                    if (Constants.URL_SCAN_COLOR != null) {
                        GlideUtils.loadImage(
                            this,
                            fullId = Constants.URL_SCAN_COLOR,
                            imageViews = binding.ivPic
                        )
                    } else {
                        GlideUtils.loadImage(
                            this,
                            fullId = Constants.scanUrl,
                            imageViews = binding.ivPic
                        )
                    }
                }
                6 -> GlideUtils.loadImage(
                    this,
                    fullId = Constants.URL_SCAN_6,
                    imageViews = binding.ivPic
                )
                7 -> GlideUtils.loadImage(
                    this,
                    fullId = Constants.URL_SCAN_7,
                    imageViews = binding.ivPic
                )
                8 -> GlideUtils.loadImage(
                    this,
                    fullId = Constants.URL_SCAN_8,
                    imageViews = binding.ivPic
                )
            }
        }
        // This access means binding is initialised on every path, so the content view is set even
        // when no image branch ran.
        binding.ivPic.setOnClickListener {
            finish()
        }
    }


    val listFile: MutableList<File> = mutableListOf()
    /**
     * Appends the non-null sources main, left, right, top, 6, 7 and 8, in that order, without
     * clearing the list first. Calling it twice adds each present file twice. For example, with
     * only main and 7 set, one call gives two entries and a second call gives four.
     */
    fun getList() {
        if (Constants.URL_MAIN_PIC != null) {
            listFile.add(Constants.URL_MAIN_PIC!!)
        }

        if (Constants.URL_LETF_PIC != null) {
            listFile.add(Constants.URL_LETF_PIC!!)
        }
        if (Constants.URL_RIGHT_PIC != null) {
            listFile.add(Constants.URL_RIGHT_PIC!!)
        }
        if (Constants.URL_TOP_PIC != null) {
            listFile.add(Constants.URL_TOP_PIC!!)
        }
        if (Constants.URL_SCAN_6 != null) {
            listFile.add(Constants.URL_SCAN_6!!)
        }
        if (Constants.URL_SCAN_7 != null) {
            listFile.add(Constants.URL_SCAN_7!!)
        }
        if (Constants.URL_SCAN_8 != null) {
            listFile.add(Constants.URL_SCAN_8!!)
        }
    }
}
