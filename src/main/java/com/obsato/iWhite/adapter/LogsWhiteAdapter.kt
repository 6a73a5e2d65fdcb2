/*
 * Binds each WhiteReportEntity to an item_logs_white row: its colour level text through toLevel,
 * its date through date(), its stage, and the unread marker. The image is loaded with an OSS
 * resize suffix that limits its longer side to 1080 px, and its corners are rounded by 6 dp.
 */
package com.obsato.iWhite.adapter

import android.widget.ImageView

import com.obsato.iWhite.R
import com.obsato.iWhite.entity.WhiteReportEntity
import com.obsato.iWhite.utils.date
import com.obsato.iWhite.utils.toLevel
import com.obsato.lib_ui.utils.DensityUtils
import com.obsato.lib_ui.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LogsWhiteAdapter(data : MutableList<WhiteReportEntity>)
    : BaseQuickAdapter<WhiteReportEntity,BaseViewHolder>(R.layout.item_logs_white,data){

    override fun convert(holder: BaseViewHolder, item: WhiteReportEntity) {
        val view = holder.getView<ImageView>(R.id.iv_white)

        // The view entry shows only when a record exists: a recordId of 0 hides txt_view, and any
        // other value shows it.
        holder.setText(R.id.txt_color_level,item.colorScale.toLevel())
                .setText(R.id.txt_date,item.createAtTime.date())
                .setText(R.id.txt_state,item.stage)
                .setVisible(R.id.txt_view,item.recordId!=0)
                .setVisible(R.id.view_unread,item.redPoint)

        // Load a resized version of the image from OSS
        GlideUtils.loadRoundCircleImage2(context,item.imgUrl + "?x-oss-process=image/resize,l_1080",view,DensityUtils.dip2px(context, 6F))
    }
}
