/*
 * Binds each HealthReportEntity to an item_logs_health row. The title goes to txt_title,
 * healthTips goes into the txt_userid view, and the unread marker is visible only while redPoint
 * is true.
 */
package com.obsato.iWhite.adapter

import com.obsato.iWhite.R
import com.obsato.iWhite.entity.HealthReportEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LogsHealthAdapter(data : MutableList<HealthReportEntity>)
    : BaseQuickAdapter<HealthReportEntity,BaseViewHolder>(R.layout.item_logs_health,data) {

    override fun convert(holder: BaseViewHolder, item: HealthReportEntity) {
        holder.setText(R.id.txt_title,item.title)
            .setText(R.id.txt_userid,item.healthTips)
            .setVisible(R.id.view_unread,item.redPoint)
    }

}
