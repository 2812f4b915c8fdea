/*
 * Data holder for one content entry that can be serialized. The is* checks each compare type with
 * a single code, so any other code makes all four return false.
 */
package com.dorrero.main.content.info.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class HBOpenInfoDetailBean(
        var type: Int,//资源类型(3视频 5专题 6图集 7直播)
        var id: String?,
        var title: String?,
        var originId: Int,
        var url: String?,
        var source: String?,
        var coverImage: String?,
        var imgLstJson: String?,
        var isLinks: Int?,
        var linksUrl: String?
) : Serializable {
    /**
     * Declared in the body rather than the constructor, so duration and isAd are left out of
     * equals, hashCode, toString and copy.
     */
    var duration: Int = 0
    var isAd: Boolean = false


    fun isAlbum(): Boolean = type == 6
    fun isLive(): Boolean = type == 7


    fun isSpecialTopic(): Boolean {
        return type == 5
    }

    fun isVideo(): Boolean {
        return type == 3
    }
}
