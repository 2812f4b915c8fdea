package media

import com.luck.picture.lib.entity.LocalMedia

/** The path of a picked file that the app can read (its sandbox copy when there is one). */
fun LocalMedia.toFilePath(): String = availablePath ?: ""
