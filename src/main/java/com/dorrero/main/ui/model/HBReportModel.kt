/*
 * One entry of the report list, where every field is nullable and has a default value.
 */
package com.dorrero.main.ui.model

import androidx.annotation.Keep

@Keep
data class HBReportModel(
    val id: Long? = 0,//举报列表id
    val createTime: String? = "",//举报时间
    val content: String? = "",//举报内容
    val newsTitle: String? = "",//举报新闻标题
    val manualReply: String? = "",//人工回复
)
