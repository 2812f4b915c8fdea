/*
 * Keeps a home-screen widget showing four 24-hour news items. onUpdate fetches the first page from
 * the repository for each widget id, falls back to cached items on failure, and records the
 * outcome time in shared preferences. fillData sets titles, source and time text and click intents
 * on a RemoteViews, then loads four cover images through Glide and pushes the views once all four
 * image callbacks have fired. The refresh button sends a broadcast back to this provider, which
 * onReceive passes to WidgetRefresher. The coroutines and image callbacks all run on MainScope, so
 * the counter shared inside fillData is only touched on the main thread.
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
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dorrero.main.R
import com.dorrero.main.model.content.ContentItemBean
import com.dorrero.main.news.repository.HBNews24HoursRepository
import com.dorrero.main.schema.HBSchemaActivity
import com.libs.common.core.net.base.FailedResponse
import com.libs.common.core.net.base.SuccessResponse
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import logging.Logger
import media.util.SpUtils
import app.date.DateUtils
import app.date.ImageUrlUtils
import widget.WidgetRefresher

class HB24HoursWidgetProvider : AppWidgetProvider() {
    /**
     * Created on first access and then reused by every coroutine this instance launches in
     * onUpdate.
     */
    private val repository: HBNews24HoursRepository by lazy {
        HBNews24HoursRepository()
    }

    @SuppressLint("RemoteViewLayout")
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray?
    ) {
        Logger.d(TAG, "onUpdate")
        // The broadcast stays open until every widget is filled, so the process isn't dropped first.
        val pendingResult = goAsync()
        // Launches one coroutine per widget id, and each makes its own request, so three widgets
        // cause three page-1 fetches. A null id array gives null jobs, and the finishing coroutine
        // below still runs. A response that is neither FailedResponse nor SuccessResponse leaves
        // that widget untouched.
        val jobs = appWidgetIds?.map { appWidgetId ->
            MainScope().launch {
                val response = repository.getNews24Hours(page = 1)
                if (response is FailedResponse) {
                    Logger.d(TAG, "getNews24Hours-FailedResponse--${response.error.localizedMessage}")
                    // A failed fetch stores 0 instead of a time, and the widget is filled from
                    // getCachedNews24Hours.
                    SpUtils.put("SP_WIDGET_LAST_UPDATE_TIME", 0L)
                    fillData(
                        context,
                        appWidgetManager,
                        appWidgetId,
                        repository.getCachedNews24Hours()
                    )
                } else if (response is SuccessResponse) {
                    Logger.d(TAG, "getNews24Hours-SuccessResponse")
                    SpUtils.put("SP_WIDGET_LAST_UPDATE_TIME", System.currentTimeMillis())
                    fillData(
                        context,
                        appWidgetManager,
                        appWidgetId,
                        response.data as List<ContentItemBean>
                    )
                }
            }
        }
        MainScope().launch {
            jobs?.joinAll()
            pendingResult?.finish()
        }
    }

    /**
     * This callback and the three below only call the superclass and log.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        Logger.d(TAG, "onAppWidgetOptionsChanged-appWidgetId-$appWidgetId")
    }

    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        Logger.d(TAG, "onRestored")
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        Logger.d(TAG, "onDeleted")
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        Logger.d(TAG, "onDisabled")
    }

    /**
     * Fills one widget. With fewer than four items nothing is set and updateAppWidget is never
     * called, so the widget keeps what it last showed.
     */
    private fun fillData(
        context: Context,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newsData: List<ContentItemBean>
    ) {
        Logger.d(TAG, "fill-data")
        val remoteViews = RemoteViews(context.packageName, R.layout.hb_layout_widget_24_hours)
        val intent = Intent(context, HBSchemaActivity::class.java)
        // The header opens HBSchemaActivity with the 24-hours list url as the intent_url extra.
        intent.putExtra("intent_url", "dorrero://news/24hours")
        remoteViews.setOnClickPendingIntent(
            R.id.llHeader,
            PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(),
                intent,
                getPendingIntentFlags()
            )
        )

        remoteViews.setOnClickPendingIntent(R.id.ivRefresh, createRefreshPendingIntent(context))


        // The widget is only pushed once all four cover image loads have finished
        var size = 0
        if (newsData.size >= 4) {

            // Shows the list container and hides llBg; these are set only when there are four or
            // more items.
            remoteViews.setViewVisibility(R.id.llContainer, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.llBg, View.GONE)


            val news1 = newsData[0]
            remoteViews.setTextViewText(R.id.tvNewTitle1, news1.title.toString())
            remoteViews.setTextViewText(
                R.id.tvTime1,
                "${news1.source} ${DateUtils.formatChatTime(news1.issueTimestamp)}"
            )
            remoteViews.setOnClickPendingIntent(R.id.llNews1, createDetailPendingIntent(
                context,
                news1.id
            ))
            // The callback runs later on the main thread. By then the text and click intents for
            // all four rows are already set on the same RemoteViews.
            loadBitmap(context, news1.coverImage) {
                remoteViews.setImageViewBitmap(R.id.ivCover1, it)
                if (++size == 4) {
                    appWidgetManager?.updateAppWidget(appWidgetId, remoteViews)
                }
            }

            val news2 = newsData[1]
            remoteViews.setTextViewText(R.id.tvNewTitle2, news2.title.toString())
            remoteViews.setTextViewText(
                R.id.tvTime2,
                "${news2.source} ${DateUtils.formatChatTime(news2.issueTimestamp)}"
            )
            remoteViews.setOnClickPendingIntent(R.id.llNews2, createDetailPendingIntent(
                context,
                news2.id
            ))
            loadBitmap(context, news2.coverImage) {
                remoteViews.setImageViewBitmap(R.id.ivCover2, it)
                if (++size == 4) {
                    appWidgetManager?.updateAppWidget(appWidgetId, remoteViews)
                }
            }

            val news3 = newsData[2]
            remoteViews.setTextViewText(R.id.tvNewTitle3, news3.title.toString())
            remoteViews.setTextViewText(
                R.id.tvTime3,
                "${news3.source} ${DateUtils.formatChatTime(news3.issueTimestamp)}"
            )
            remoteViews.setOnClickPendingIntent(R.id.llNews3, createDetailPendingIntent(
                context,
                news3.id
            ))
            loadBitmap(context, news3.coverImage) {
                remoteViews.setImageViewBitmap(R.id.ivCover3, it)
                if (++size == 4) {
                    appWidgetManager?.updateAppWidget(appWidgetId, remoteViews)
                }
            }

            val news4 = newsData[3]
            remoteViews.setTextViewText(R.id.tvNewTitle4, news4.title.toString())
            remoteViews.setTextViewText(
                R.id.tvTime4,
                "${news4.source} ${DateUtils.formatChatTime(news4.issueTimestamp)}"
            )
            remoteViews.setOnClickPendingIntent(R.id.llNews4, createDetailPendingIntent(
                context,
                news4.id
            ))
            loadBitmap(context, news4.coverImage) {
                remoteViews.setImageViewBitmap(R.id.ivCover4, it)
                if (++size == 4) {
                    appWidgetManager?.updateAppWidget(appWidgetId, remoteViews)
                }
            }
        }
    }

    private fun createDetailPendingIntent(context: Context, id: String): PendingIntent {
        val intent = Intent(context, HBSchemaActivity::class.java)
        intent.putExtra("intent_url", "dorrero://news/detail?id=$id")
        // The request code comes from the news id so that detail intents differing only in their url
        // extra are not matched to one another.
        return PendingIntent.getActivity(
            context,
            id.hashCode(),
            intent,
            getPendingIntentFlags()
        )
    }

    private fun createRefreshPendingIntent(context: Context): PendingIntent {
        // The explicit component makes this custom-action broadcast reach this provider, where
        // onReceive matches ACTION_REFRESH_24_HOURS.
        val intent = Intent(ACTION_REFRESH_24_HOURS)
        intent.component = ComponentName(context, HB24HoursWidgetProvider::class.java)

        return PendingIntent.getBroadcast(
            context,
            System.currentTimeMillis().toInt(),
            intent,
            getPendingIntentFlags()
        )
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // super.onReceive dispatches the standard widget actions to onUpdate and the other
        // callbacks. The custom refresh action is handled by the when below, and other actions or
        // a null intent match no branch.
        super.onReceive(context, intent)
        Logger.d(TAG, "onReceive-${intent?.action}")
        when (intent?.action) {
            ACTION_REFRESH_24_HOURS -> {
                WidgetRefresher.refresh(context)
            }
        }
    }

    /**
     * Requests the url rewritten by ImageUrlUtils.resizeUrl with 400. It hands callback one bitmap
     * per load on the main thread, unless the load is only cleared.
     */
    private fun loadBitmap(context: Context, url: String, callback: ((Bitmap) -> Unit)) {
        Glide.with(context)
            .asBitmap()
            .load(ImageUrlUtils.resizeUrl(url, 400))
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    Logger.d(TAG, "get-bitmap-success-${resource.width}-${resource.height}")
                    MainScope().launch {
                        callback(resource)
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    Logger.d(TAG, "get-bitmap-success-onLoadCleared")
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    Logger.d(TAG, "get-bitmap-failed")
                    MainScope().launch {
                        // On failure it hands over a 1x1 ARGB_8888 bitmap, so the caller's counter
                        // still advances.
                        callback(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
                    }
                }
            })
    }

    /**
     * From Android 12 (API 31, S) a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
     * used there. Earlier versions get FLAG_CANCEL_CURRENT, which cancels a matching existing
     * PendingIntent before creating the new one.
     */
    private fun getPendingIntentFlags() =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_CANCEL_CURRENT
        }

    companion object {
        private const val TAG = "HB24HoursWidgetProvider"
        /**
         * Action string of the refresh broadcast; it is matched only in onReceive of this class.
         */
        private const val ACTION_REFRESH_24_HOURS = "CLICK_REFRESH_24_HOURS_ACTION"
    }
}
