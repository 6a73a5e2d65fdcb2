/*
 * Renders HealthReportEntity rows into item_logs_health with the same binding as
 * AiReportAiAdapter, but without LoadMoreModule, so no load-more paging is offered.
 */
package com.obsato.iWhite.adapter

import com.obsato.iWhite.R
import com.obsato.iWhite.entity.HealthReportEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LogsAiAdapter(data: MutableList<HealthReportEntity>) :
    BaseQuickAdapter<HealthReportEntity, BaseViewHolder>(
        R.layout.item_logs_health,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: HealthReportEntity) {
        holder.run {
            // setVisible on view_unread follows redPoint, and in this adapter library it hides the
            // dot with INVISIBLE so its space stays; the icon is ic_ai only when aiReport is true.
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
