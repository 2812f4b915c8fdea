package com.dorrero.main.model.webview

import androidx.annotation.Keep
import com.google.gson.Gson
import com.dorrero.main.model.general.ImgBean

/**
 * 网页跳转原生新闻详情实体类
 * @param id 文章编号
 * @param source 来源
 * @param issueTime 发布时间
 * @param introduction 简讯
 * @param ifComment 是否可以评论
 * @param ifHideComment 是否隐藏评论
 * @param ifAuditComment 是否需要审核评论
 * @param commentNum 评论数
 * @param duration 播放时长
 * @param imgList 图片列表
 * @param address 地址
 * @param ifHot 是否热点
 * @param channelId 频道ID
 */
@Keep
data class HBWebViewNewsBean(
    val id: String?,
    val title: String?,
    val originId: Int,
    val source: String?,
    val issueTime: String?,
    val url: String?,
    val introduction: String?,
    val ifComment: Int = 0,
    val ifHideComment: Int = 0,
    val ifAuditComment: Int = 0,
    val commentNum: Int = 0,
    val duration: Int = 0,
    val imgList: List<ImgBean>?,
    val address: String?,
    val ifTop: Int = 0,
    val ifHot: Int = 0,
    val ifRecommend: Int,
    val type: Int = 0,
    val bigImageType: Int = 0,
    private val coverImage: String?,
    val videoUrl: String?,
    val shareUrl: String?,
    val channelId: Int = 0,
    var isLinks: Int? = 0,
    var linksUrl: String? = ""
) {

    /**
     * 获取内容图片的url，图片列表为空时取封面图
     *
     * @return String
     */
    fun getContentImg(): String {
        // Only the first image is used. A null or empty list falls back to the cover image, and a
        // null cover yields "".
        return if (imgList.isNullOrEmpty()) coverImage.orEmpty() else imgList[0].url
    }

    /**
     * imgList转string
     *
     * @return String
     */
    fun getImgListStr(): String {
        // A null imgList serializes to the text "null", not an empty JSON array, so readers of
        // this string must handle both.
        return Gson().toJson(imgList)
    }


    /**
     * 是否为video
     *
     * @return Boolean
     */
    fun isVideo(): Boolean {
        // Either check alone marks the item as video, so a non-blank videoUrl counts even when
        // type is not 3.
        return type == 3
            || (!videoUrl.isNullOrBlank())
    }
}
