/*
 * Callback handed only the changed HBPlayInfoModel, not the player holding it.
 */
package playback

import com.libs.common.media.model.HBPlayInfoModel

interface VideoInfoListener {
    fun onVideoInfoChanged(info: HBPlayInfoModel)
}
