/*
 * Full-screen image viewer: it reads a list of ImageEntity and a start index from the launching
 * intent, pages through them with a ViewPager backed by the inner adapter, and keeps a one-based
 * "current/total" label in step with the selected page. Each page is a zoomable PhotoView, and
 * tapping the photo closes the activity.
 */
package com.obsato.iWhite.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.obsato.iWhite.base.BaseActivity
import com.obsato.iWhite.databinding.ActivityImageBinding
import com.obsato.iWhite.entity.ImageEntity
import com.obsato.lib_ui.utils.GlideUtils
import com.github.chrisbanes.photoview.OnPhotoTapListener
import com.github.chrisbanes.photoview.PhotoView
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

//图片浏览页面
class ImageActivity : BaseActivity(),View.OnClickListener {
    /**
     * The first access inflates the layout and installs it as the content view, so initView's use
     * of binding also sets up the screen.
     */
    val binding: ActivityImageBinding by lazy {
        val bind = ActivityImageBinding.inflate(layoutInflater)
        setContentView(bind.root)
        bind
    }

    var imgModels: List<ImageEntity>? = null
    var position = 0
    override fun initView() {
        //设置修改状态栏颜色
        QMUIStatusBarHelper.setStatusBarDarkMode(this@ImageActivity)

        imgModels = intent.getSerializableExtra("modes") as List<ImageEntity>
        // The start index defaults to 0 when the extra is absent.
        position = intent.getIntExtra("position",0)

        //适配器
        val adapter = SamplePagerAdapter()
        binding.pageImage.adapter = adapter
        // Set after the adapter is attached so the pager can jump to that page.
        binding.pageImage.currentItem = position
        imgModels?.let {
            // The label is one-based: start index 2 of five images shows 3/5.
            binding.txtPagePosition.text = "${position + 1}/${it.size}"
        }
        binding.pageImage.setOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                imgModels?.let {
                    binding.txtPagePosition.text = "${position + 1}/${it.size}"
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }

    override fun onClick(v: View) {
        when(v.id){

        }
    }

    inner class SamplePagerAdapter : PagerAdapter() {
        override fun getCount(): Int {
            return imgModels?.size ?: 0
        }

        override fun instantiateItem(container: ViewGroup, position: Int): View {
            val photoView = PhotoView(container.context)
            // Both fields are read from the page's entity; a non-null local file wins over the
            // URL.
            val imgUrl = imgModels!![position].imgUrl
            val image = imgModels!![position].file
            if (image != null){
                GlideUtils.loadImage(this@ImageActivity,image,photoView)
            }else{
                GlideUtils.loadImage(this@ImageActivity,imgUrl,photoView)
            }
            photoView.setOnPhotoTapListener(object : OnPhotoTapListener{
                override fun onPhotoTap(view: ImageView?, x: Float, y: Float) {
                    this@ImageActivity.finish()
                }
            })
            // Now just add PhotoView to ViewPager and return it
            container.addView(photoView)
            return photoView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The page's view itself is the key object returned by instantiateItem, so it can be
            // removed directly.
            container.removeView(`object` as View)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // This identity check matches the key scheme above.
            return view === `object`
        }

    }




}
