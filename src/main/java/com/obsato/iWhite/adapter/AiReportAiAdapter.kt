/*
 * Renders HealthReportEntity rows into item_logs_health for a RecyclerView, with LoadMoreModule
 * adding the library's load-more paging. convert runs once per row and sets the title, button
 * background, subtitle, unread dot and icon in one chained call.
 */
package com.obsato.iWhite.adapter

import com.obsato.iWhite.R
import com.obsato.iWhite.entity.HealthReportEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AiReportAiAdapter(data: MutableList<HealthReportEntity>) :
    BaseQuickAdapter<HealthReportEntity, BaseViewHolder>(
        R.layout.item_logs_health,
        data
    ), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: HealthReportEntity) {
        holder.run {
            // Example: aiReport true and analyzed false selects shape_btn_unview and the fixed
            // text, while any other combination selects shape_btn_view and dentalTips.
            setText(R.id.txt_title, item.title)
                .setBackgroundResource(
                    R.id.txt_view,
                    if (item.aiReport && !item.analyzed) R.drawable.shape_btn_unview else R.drawable.shape_btn_view
                )
                .setText(
                    R.id.txt_userid,
                    if (item.aiReport && !item.analyzed) "无健康问题" else item.dentalTips
                )
                .setVisible(R.id.view_unread, item.redPoint)
                .setImageResource(
                    R.id.iv_user,
                    if (item.aiReport) R.drawable.ic_ai else R.drawable.ic_report
                )
        }
    }
}
