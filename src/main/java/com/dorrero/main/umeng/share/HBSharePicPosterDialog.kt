/*
 * Full-screen dialog that builds a share poster from the shared content: a cover image, a title
 * and a QR code encoded off the main thread. Sharing or saving renders the poster container into a
 * bitmap once, on first use, and reuses that bitmap afterwards. Each share button passes that
 * bitmap to ShareUtil with its own number and then closes the dialog. Saving requests the storage
 * permission first.
 */
package com.dorrero.main.umeng.share

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView

import com.dorrero.main.R
import com.libs.common.R as CommonR
import com.libs.common.core.utils.AppUtils
import com.libs.kit.utils.ToastUtils

import app.share.ShareContent

import click.ClickHelper
import com.dorrero.main.utils.ImageLoader2

import app.date.QrCodeUtils

import media.util.BitmapUtils

import app.date.DensityUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HBSharePicPosterDialog(private val activity: Activity, private val shareData: ShareContent) :
    Dialog(activity, R.style.FullScreenDialog) {

  /**
   * 海报图
   */
  private val posterBitmap: Bitmap by lazy {
    // The snapshot is taken at first access only, so later changes to clContainer, such as a QR
    // code arriving late, never reach the cached bitmap.
    ClickHelper.toBitmap(findViewById<ConstraintLayout>(R.id.clContainer))
  }

  private fun requirePosterBitmap() = posterBitmap

  private fun adjustContainerHeight() {
    findViewById<FrameLayout>(R.id.flContainer)?.apply {
      // The height is only non-zero after layout, which is why onCreate calls this through post
      // rather than directly.
      minimumHeight = this@HBSharePicPosterDialog.findViewById<NestedScrollView>(R.id.scrollView).height
    }
  }

  /**
   * Ignores clicks that follow the previous one within [interval] milliseconds.
   */
  private inline fun View.onClick(interval: Long = 500L, crossinline action: () -> Unit) {
    // The last accepted click time is kept in a tag on each view, so every button is throttled on
    // its own.
    setOnClickListener { view ->
      val currentTimeMillis = System.currentTimeMillis()
      val lastClickTime = view.getTag(CommonR.id.tag_view_click_time) as? Long
      // A first click finds no tag and compares against 0, so it always passes. With clicks at
      // 1000 and 1400 ms, the gap is 400, which is not above 500, so the second click is dropped.
      if (currentTimeMillis - (lastClickTime ?: 0L) > interval) {
        view.setTag(CommonR.id.tag_view_click_time, currentTimeMillis)
        action()
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.hb_dialog_share_pic_poster)
    window?.apply {
      attributes = attributes?.apply {
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
      }
    }

    findViewById<FrameLayout>(R.id.flContainer).post {

      adjustContainerHeight()
    }

    ImageLoader2.load(findViewById<ImageView>(R.id.ivCover), shareData.coverUrl)
    findViewById<TextView>(R.id.tvTitle).text = shareData.title

    MainScope().launch {
      // The code is encoded on the IO dispatcher at 120 dp converted to pixels, then set on the
      // main thread. A null result leaves ivQRCode unchanged.
      val bitmap = withContext(Dispatchers.IO) {
        QrCodeUtils.createQrCode(shareData.qrContent
          , DensityUtils.dp2px(activity, 120.0F))
      }
      bitmap?.let {
        findViewById<ImageView>(R.id.ivQRCode)?.setImageBitmap(bitmap)
      }
    }

    findViewById<FrameLayout>(R.id.flContainer).onClick {
      dismiss()
    }

    findViewById<TextView>(R.id.tvCancel).onClick {
      dismiss()
    }

    findViewById<ImageView>(R.id.ivShareWechat).onClick {
      val bitmap = requirePosterBitmap()
      ShareUtil.shareImageWithPermission(activity, 1, bitmap)
      dismiss()
    }
    findViewById<ImageView>(R.id.ivShareWechatCircle).onClick {
      val bitmap = requirePosterBitmap()
      ShareUtil.shareImageWithPermission(activity, 2, bitmap)
      dismiss()
    }
    findViewById<ImageView>(R.id.ivShareQQ).onClick {
      val bitmap = requirePosterBitmap()
      ShareUtil.shareImageWithPermission(activity, 4, bitmap)
      dismiss()
    }
    findViewById<ImageView>(R.id.ivSaveImg).onClick {
      // Saving runs only in the permission callback. A blank uri counts as failure, and the dialog
      // stays open.
      AppUtils.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        val bitmap = requirePosterBitmap()
        val uri = BitmapUtils.saveBitmapToPicturesDir(bitmap, notifyMediaStore = true)
        if (uri.isBlank()) {
          ToastUtils.show(activity.getString(R.string.hb_string_save_failure))
        } else {
          ToastUtils.show(activity.getString(R.string.hb_string_save_success))
          dismiss()
        }
      }
    }

    // The scroll view animates to full scale and opacity over 400 ms, while the bottom panel
    // slides to zero offset over 500 ms.
    ViewCompat.animate(findViewById<View>(R.id.scrollView)).setDuration(400L)
      .scaleX(1.0F)
      .scaleY(1.0F)
      .alpha(1.0F)
      .start()

    ViewCompat.animate(findViewById<View>(R.id.clBottom)).setDuration(500L)
      .translationY(0.0F)
      .start()
  }
}
