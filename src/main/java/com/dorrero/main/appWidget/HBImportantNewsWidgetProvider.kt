/*
 * Shows four news items in a home screen widget. onUpdate starts one coroutine per widget id that
 * fetches the news list from HBNewsRepository, writes a last-update time to SpUtils, and passes
 * the items to fillData. fillData fills one RemoteViews with titles, source and time text, and
 * click intents, then loads four cover images through Glide; the widget is pushed only when the
 * fourth image callback arrives. The refresh button sends a broadcast back to this provider, and
 * onReceive turns it into a WidgetRefresher.requestUpdate call. goAsync keeps the update broadcast
 * open until the fetch coroutines end.
 */
package com.dorrero.main.appWidget

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import app.date.DateUtils
import app.date.ImageUrlUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dorrero.main.R
import com.dorrero.main.model.content.ContentItemBean
import com.dorrero.main.model.content.information.InformationListBean
import com.dorrero.main.news.repository.HBNewsRepository
import com.dorrero.main.schema.HBSchemaActivity
import com.libs.common.core.net.base.FailedResponse
import com.libs.common.core.net.base.SuccessResponse
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import logging.Logger
import media.util.SpUtils
import widget.WidgetRefresher

class HBImportantNewsWidgetProvider : AppWidgetProvider() {

    /**
     * Built lazily on first use, so broadcasts that never reach onUpdate create no repository.
     */
    private val mRepository by lazy { HBNewsRepository() }

    companion object {
        private const val TAG = "HBImportantNewsWidgetProvider"

        /**
         * This one constant both builds the refresh intent and is matched in onReceive, so the
         * click is only recognised while the two stay the same value.
         */
        private const val CLICK_REFRESH_ACTION = "CLICK_REFRESH_IMPORTANT_NEWS_ACTION"
    }

    /**
     * 填充数据，四张图片都加载成功后更新小组件
     */
    private fun fillData(
        context: Context,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        list: List<ContentItemBean>,
    ) {
        Logger.i(TAG, "fill-data")
        val remoteViews = RemoteViews(context.packageName, R.layout.hb_layout_widget_important_news)

        // The whole content area opens the app's main route through HBSchemaActivity. Its request
        // code is the current time cut to Int, which keeps it apart from the per-news
        // PendingIntents.
        val launchIntent = Intent(context, HBSchemaActivity::class.java)
        launchIntent.putExtra("intent_url", "dorrero://main")
        remoteViews.setOnClickPendingIntent(
            R.id.rlContent,
            PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(),
                launchIntent,
                getPendingFlag(),
            )
        )

        remoteViews.setOnClickPendingIntent(R.id.ivRefresh, createRefreshIntent(context))

        // Shared by the four image callbacks. They all run on the main dispatcher, so the
        // increments never interleave, and whichever callback makes it 4 pushes the views.
        var successCount = 0
        // With fewer than four items no view is set and updateAppWidget is never called, so the
        // widget keeps its earlier content.
        if (list.size >= 4) {
            remoteViews.setViewVisibility(R.id.llContainer, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.llBg, View.GONE)
            list[0].run {
                remoteViews.setTextViewText(R.id.tvNewTitle1, "$title")
                remoteViews.setTextViewText(
                    R.id.tvTime1,
                    "$source ${DateUtils.formatChatTime(issueTimestamp)}"
                )
                remoteViews.setOnClickPendingIntent(R.id.llNews1, createNewsIntent(context, id))
                // Arrival order does not matter. If item 3 loads last, its callback raises the
                // count from 3 to 4 and only that one sends the update, by which time all four
                // covers are set.
                loadBitmap(context, coverImage,
                    onLoaded = { bitmap ->
                        remoteViews.setImageViewBitmap(R.id.ivCover1, bitmap)
                        successCount++
                        if (successCount == 4) {
                            appWidgetManager?.updateAppWidget(appWidgetId, remoteViews)
                        }
                    })
            }
            list[1].run {
                remoteViews.setTextViewText(R.id.tvNewTitle2, "$title")
                remoteViews.setTextViewText(
                    R.id.tvTime2,
                    "$source ${DateUtils.formatChatTime(issueTimestamp)}"
                )
                remoteViews.setOnClickPendingIntent(R.id.llNews2, createNewsIntent(context, id))
                loadBitmap(context, coverImage, onLoaded = { bitmap ->
                    remoteViews.setImageViewBitmap(R.id.ivCover2, bitmap)
                    successCount++
                    if (successCount == 4) {
                        appWidgetManager?.updateAppWidget(appWidgetId, remoteViews)
                    }
                })
            }
            list[2].run {
                remoteViews.setTextViewText(R.id.tvNewTitle3, "$title")
                remoteViews.setTextViewText(
                    R.id.tvTime3,
                    "$source ${DateUtils.formatChatTime(issueTimestamp)}"
                )
                remoteViews.setOnClickPendingIntent(R.id.llNews3, createNewsIntent(context, id))
                loadBitmap(context, coverImage, onLoaded = { bitmap ->
                    remoteViews.setImageViewBitmap(R.id.ivCover3, bitmap)
                    successCount++
                    if (successCount == 4) {
                        appWidgetManager?.updateAppWidget(appWidgetId, remoteViews)
                    }
                })
            }
            list[3].run {
                remoteViews.setTextViewText(R.id.tvNewTitle4, "$title")
                remoteViews.setTextViewText(
                    R.id.tvTime4,
                    "$source ${DateUtils.formatChatTime(issueTimestamp)}"
                )
                remoteViews.setOnClickPendingIntent(R.id.llNews4, createNewsIntent(context, id))
                loadBitmap(context, coverImage, onLoaded = { bitmap ->
                    remoteViews.setImageViewBitmap(R.id.ivCover4, bitmap)
                    successCount++
                    if (successCount == 4) {
                        appWidgetManager?.updateAppWidget(appWidgetId, remoteViews)
                    }
                })
            }
        }
    }

    /**
     * Android 12 (S) and later require a mutability flag, so FLAG_IMMUTABLE is used there. Earlier
     * versions use FLAG_CANCEL_CURRENT, which cancels a matching PendingIntent and replaces it.
     */
    private fun getPendingFlag(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_CANCEL_CURRENT
        }
    }

    private fun createNewsIntent(context: Context, newsId: String): PendingIntent {
        val newsIntent = Intent(context, HBSchemaActivity::class.java)
        // Intent matching ignores extras, so the news id in the URL alone would not tell the
        // PendingIntents apart. The id's hashCode as request code gives each item its own.
        newsIntent.putExtra("intent_url", "dorrero://news/detail?id=${newsId}")
        return PendingIntent.getActivity(
            context,
            newsId.hashCode(),
            newsIntent,
            getPendingFlag())
    }

    /**
     * 刷新按钮点击事件
     */
    private fun createRefreshIntent(context: Context): PendingIntent {
        val intent = Intent(CLICK_REFRESH_ACTION)
        // The explicit component sends the broadcast straight to this provider. There the
        // inherited onReceive sees the custom action and the when branch handles it.
        intent.component = ComponentName(context, HBImportantNewsWidgetProvider::class.java)
        return PendingIntent.getBroadcast(
            context,
            System.currentTimeMillis().toInt(),
            intent,
            getPendingFlag()
        )
    }

    private fun loadBitmap(context: Context,
                           imageUrl: String,
                           onLoaded: (Bitmap) -> Unit) {
        // Requests the URL from ImageUrlUtils.getResizedUrl with 400 as a bitmap. CustomTarget
        // hands the result over without a view.
        Glide.with(context)
            .asBitmap()
            .load(ImageUrlUtils.getResizedUrl(imageUrl, 400))
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?) {
                    Logger.i(TAG, "get-bitmap-success-${resource.width}-${resource.height}")
                    // The callback is moved onto the main scope, so that the shared counter in
                    // fillData is only touched on one thread.
                    MainScope().launch {
                        onLoaded(resource)
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    Logger.i(TAG, "get-bitmap-failed")
                    // A blank bitmap stands in for the cover, so the other items still reach the widget.
                    MainScope().launch {
                        onLoaded(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
                    }
                }

                // Only logs; the bitmap has already been passed to onLoaded by this point.
                override fun onLoadCleared(placeholder: Drawable?) {
                    Logger.i(TAG, "get-bitmap-success-onLoadCleared")
                }
            })
    }

    override fun onAppWidgetOptionsChanged(
        context: Context?, appWidgetManager: AppWidgetManager?,
        appWidgetId: Int, newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        Logger.i(TAG, "onAppWidgetOptionsChanged-appWidgetId-$appWidgetId")
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        Logger.i(TAG, "onDeleted")
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        Logger.i(TAG, "onDisabled")
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // The base class first routes the standard widget actions to onUpdate, onDeleted and the
        // rest. Only then is the custom refresh action checked.
        super.onReceive(context, intent)
        Logger.i(TAG, "onReceive-${intent?.action}")
        when (intent?.action) {
            CLICK_REFRESH_ACTION -> {
                // The refresh click does not fetch here. It asks WidgetRefresher for an update,
                // which is expected to come back through onUpdate.
                WidgetRefresher.requestUpdate(context)
            }
        }
    }

    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        Logger.i(TAG, "onRestored")
    }

    /**
     * 开始加载数据
     */
    @SuppressLint("RemoteViewLayout")
    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray?
    ) {
        Logger.i(TAG, "onUpdate")
        // The broadcast stays open until every widget is filled, so the process isn't dropped first.
        val pendingResult = goAsync()
        // Each widget id gets its own coroutine and its own network request. If appWidgetIds is
        // null, jobs is null and the broadcast is still finished below.
        val jobs = appWidgetIds?.map {
            MainScope().launch {
                val response = mRepository.getNewsList(32, 1)
                when (response) {
                    is SuccessResponse -> {
                        Logger.i(TAG, "getNews-SuccessResponse")
                        // A successful fetch records the current time, and a failed one records
                        // 0L. The FailedResponse branch leaves the widget views untouched.
                        SpUtils.put(
                            "SP_WIDGET_LAST_UPDATE_TIME",
                            System.currentTimeMillis()
                        )
                        // The response data is cast to InformationListBean; fillData uses only its
                        // first four items.
                        fillData(
                            context,
                            appWidgetManager,
                            it,
                            (response.data as InformationListBean).list
                        )
                    }
                    is FailedResponse -> {
                        Logger.i(TAG, "getNews-FailedResponse--${response.error.localizedMessage}")
                        SpUtils.put(
                            "SP_WIDGET_LAST_UPDATE_TIME",
                            0L
                        )
                    }
                }
            }
        }
        MainScope().launch {
            // joinAll waits only for the fetch coroutines. The Glide loads started inside fillData
            // can still finish after the broadcast has ended.
            jobs?.joinAll()
            pendingResult?.finish()
        }
    }
}
