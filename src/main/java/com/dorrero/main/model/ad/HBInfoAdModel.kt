package com.dorrero.main.model.ad

import androidx.annotation.Keep

/**
 * 描述：
 * 信息流广告
 *
 */
@Keep
data class HBInfoAdModel @JvmOverloads constructor(
    var position: Int = 0,
    val adBannerList: List<AdInnerBean> = mutableListOf()
)
