/*
 * Fills the horizontal strip of report photos. Each item gets a left margin, a rounded image
 * loaded with the OSS resize suffix (longer side at most 1080 px, corner radius 10 dp), and a
 * Chinese label picked from its position code.
 */
package com.obsato.iWhite.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.obsato.iWhite.R
import com.obsato.iWhite.entity.ImageEntity
import com.obsato.lib_ui.utils.DensityUtils
import com.obsato.lib_ui.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ReportPicAdapter(data : MutableList<ImageEntity>)
    : BaseQuickAdapter<ImageEntity,BaseViewHolder>(R.layout.item_report_pics,data){

    override fun convert(holder: BaseViewHolder, item: ImageEntity) {
        val imageView = holder.getView<ImageView>(R.id.iv_image)
        val layout = holder.getView<View>(R.id.layout)
        val layoutParams = layout.layoutParams as FrameLayout.LayoutParams
        // The first item is set 20 dp from the edge and every later one 10 dp from its neighbour.
        // The margin is rewritten on each bind because recycled views keep their old params.
        layoutParams.leftMargin = if (holder.adapterPosition == 0) DensityUtils.dip2px(context,20f) else DensityUtils.dip2px(context,10f)

        // Load a resized version of the image from OSS
        GlideUtils.loadRoundCircleImage(context,item.imgUrl + "?x-oss-process=image/resize,l_1080",imageView,DensityUtils.dip2px(context,10f))

        // Only the five known codes get a label; any other value, or a null, leaves the text
        // empty.
        holder.setText(R.id.txt_position,when(item.position){
            "main" -> "主图"
            "left" -> "左脸侧"
            "top" -> "上颌舌侧"
            "bottom" -> "下颌舌侧"
            "right" -> "右颊侧"
            else -> ""
        })
    }
}
