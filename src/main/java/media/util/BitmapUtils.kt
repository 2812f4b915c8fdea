/*
 * Writes bitmaps as JPEG files and reads basic image facts. Both save helpers build a file name,
 * create the file in an app or pictures directory, and pass it to saveBitmap. saveBitmap reports
 * failure by returning an empty path instead of throwing. drawableToBitmap renders any drawable
 * into a bitmap, and getImageSize reads image dimensions from a file's header.
 */
package media.util

import android.graphics.Bitmap
import app.file.AppDirs
import app.file.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import logging.Logger

/**
 * 文件操作相关类
 */
class BitmapUtils {


 companion object {

  private const val TAG = "BitmapUtils"

  @Throws(IOException::class)
  @JvmStatic
  @JvmOverloads
  fun saveBitmap(bitmap: Bitmap, file: File, deleteOldFile: Boolean = false): String {
   // An empty string is the failure result that callers test with isBlank.
   var filePath = ""
   var outputStream: FileOutputStream? = null
   try {
    if (deleteOldFile) {
     FileUtils.deleteFile(file)
    }
    // The JPEG is written at quality 100, the highest setting.
    outputStream = FileOutputStream(file)
    // Set only after compress succeeds, so a failure leaves the result empty.
    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
     filePath = file.absolutePath
    }
   } catch (e: Exception) {
    Logger.error(TAG, e.message)
   } finally {
    // Flush and close run even after a failed compress; an IOException thrown here escapes the
    // method, which matches the @Throws declaration.
    outputStream?.let {
     it.flush()
     it.close()
    }
   }
   Logger.debug(TAG, "saveBitmap--$filePath")

   return filePath
  }


  /**
   * 将bitmap保存到app images目录,指定文件名称，如果不传入则以时间戳为文件名称
   * @param bitmap Bitmap
   * @param fileName String
   * @return String
   */
  @JvmStatic
  @JvmOverloads
  fun saveBitmapWithNameTo(bitmap: Bitmap, fileName: String = "", deleteOldFile: Boolean = false): String {
   // A blank name becomes the current time in milliseconds, and ".jpg" is then always appended, so
   // "cover" becomes "cover.jpg".
   var selectImageName = fileName
   if (selectImageName.isBlank()) {
    selectImageName = System.currentTimeMillis().toString()
   }
   selectImageName += ".jpg"
   return try {
    val file = FileUtils.getOrCreateFile(AppDirs.getOutDir("images"),
     selectImageName,
     false)
    // Any exception from creating the directory or file is logged, and the caller gets "".
    saveBitmap(bitmap, file, deleteOldFile)
   } catch (e: Exception) {
    Logger.error(TAG, e.message)
    ""
   }

  }

  /**
   * 保存到图片目录
   * @param bitmap Bitmap
   */
  @JvmOverloads
  @JvmStatic
  fun saveBitmapToPicturesDir(bitmap: Bitmap, fileName: String = "", deleteOldFile: Boolean = false, notifyMediaStore: Boolean = false): String {
   var filePath = ""
   var selectImageName = fileName
   if (selectImageName.isBlank()) {
    selectImageName = System.currentTimeMillis().toString()
   }
   selectImageName += ".jpg"
   try {
    val file = FileUtils.getOrCreateFile(AppDirs.getPicturesDir(),
     selectImageName,
     false)
    // The path stays "" if the save fails, and then no media scan is requested.
    filePath = saveBitmap(bitmap, file, deleteOldFile)
    // Lets the gallery list the saved picture.
    if (notifyMediaStore && filePath.isNotBlank()) {
     android.media.MediaScannerConnection.scanFile(com.libs.kit.app.KitApplication.getContext(), arrayOf(filePath), null, null)
    }
   } catch (e: Exception) {
    Logger.error(TAG, e.message)
   }
   return filePath
  }

  /** The drawable drawn into a new bitmap of its intrinsic size (1x1 at least). */
  @JvmStatic
  fun drawableToBitmap(drawable: android.graphics.drawable.Drawable): Bitmap {
   // The drawable's own bitmap is returned, not a copy, so the caller shares it with the drawable.
   if (drawable is android.graphics.drawable.BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
   // Intrinsic sizes can be -1, for example for a plain colour drawable, and createBitmap rejects
   // sizes below 1, so each side is raised to at least 1.
   val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth.coerceAtLeast(1),
    drawable.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
   val canvas = android.graphics.Canvas(bitmap)
   // The drawable's bounds are changed to the canvas size as a side effect.
   drawable.setBounds(0, 0, canvas.width, canvas.height)
   drawable.draw(canvas)
   return bitmap
  }

  /** Width and height of the image file, read without decoding it (0, 0 when unreadable). */
  @JvmStatic
  fun getImageSize(path: String?): IntArray {
   val options = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }
   // With inJustDecodeBounds set, only the header is read; on failure outWidth and outHeight stay
   // at -1 and are raised to 0.
   android.graphics.BitmapFactory.decodeFile(path, options)
   return intArrayOf(options.outWidth.coerceAtLeast(0), options.outHeight.coerceAtLeast(0))
  }

 }

}
