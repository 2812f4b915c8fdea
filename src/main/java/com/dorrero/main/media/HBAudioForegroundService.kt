/*
 * Shows a foreground media notification for the audio held in HBAudioManager and keeps it in step
 * with playback. onCreate registers with EventBus and with a broadcast receiver for the
 * notification's button actions and screen on/off. It then builds the channel and builder and
 * enters the foreground. HBAudioManager posts info and status events, and each one rebuilds the
 * RemoteViews from the manager's current name and playing state. It then calls startForeground
 * again with the same ID, which replaces the shown notification. When the manager no longer has a
 * URL the service stops itself, and onDestroy undoes the registrations.
 */
package com.dorrero.main.media

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle
import com.dorrero.main.R
import com.libs.common.R.id as LibViewIds
import com.dorrero.main.model.event.HBAudioInfoChangeEvent
import com.dorrero.main.model.event.HBAudioStatusChangeEvent
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import playback.PlayerStatus

class HBAudioForegroundService : Service() {

    companion object {

        private const val TAG = "HBAudioForegroundService"

        @JvmStatic
        var isRunning = false
    }

    /** 渠道ID */
    private val channelId = "channel_id_1001"

    private val channelName = "channel_name_audio"

    /** 通知ID */
    private val notificationId = 9001

    private lateinit var notificationBuilder: NotificationCompat.Builder

    private lateinit var notificationManager: NotificationManager

    private lateinit var playerReceiver: AudioPlayerReceiver

    /**
     * Filled in by createNotification and reused by createRemoteViews, so createNotification must
     * run before any RemoteViews are built.
     */
    private var pendingIntentFlags = 0

    @SuppressLint("WrongConstant")
    private fun createNotification() {
        Logger.log(TAG, "createNotification")
        var intent: Intent? = null
        var contentIntent: PendingIntent? = null
        // Channels exist only from API 26; below that the channel ID given to the builder has no
        // effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            notificationChannel.setSound(null, null)
            notificationChannel.enableLights(false)
            notificationChannel.lightColor = Color.RED
            notificationChannel.setShowBadge(false) // 是否显示角标
            notificationChannel.lockscreenVisibility =
                Notification.VISIBILITY_PUBLIC // 锁屏显示通知图标 VISIBILITY_PRIVATE,VISIBILITY_PUBLIC
            notificationChannel.description = "示例资讯"
            notificationManager.createNotificationChannel(notificationChannel)
        }
        pendingIntentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            //设置PendingIntent的FLAG_IMMUTABLE标志, 适配Android 12
            PendingIntent.FLAG_IMMUTABLE
        } else {
            // Below API 31, FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take the
            // new intent's extras.
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        val customMediaView = createRemoteViews()
        val mediaStyle = MediaStyle()
        intent = packageManager.getLaunchIntentForPackage(packageName)
        intent?.setPackage(null)
        // The notification ID doubles as the request code for the tap intent that opens the app.
        contentIntent = PendingIntent.getActivity(this, notificationId, intent, pendingIntentFlags)
        val builder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.mipmap.share_logo)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.share_logo))
            .setAutoCancel(true)
            .setShowWhen(true)
        // MediaStyle is applied only from API 31; older versions rely on the custom views set
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setStyle(mediaStyle)
        }
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCustomContentView(customMediaView)
            .setCustomBigContentView(customMediaView)
            .setContentIntent(contentIntent)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        notificationBuilder = builder
    }

    /**
     * Builds a fresh layout on every call. The three buttons send implicit broadcasts whose
     * actions match the filter registered in onCreate, and the pause/play icons follow
     * HBAudioManager.isPlaying().
     */
    private fun createRemoteViews(): RemoteViews? {
        val customMediaView = RemoteViews(packageName, R.layout.hb_layout_audio_notification)
        var pendingIntent0: PendingIntent? = null
        // All three broadcasts share request code 0; their differing actions keep them separate
        // PendingIntents rather than one replacing another.
        pendingIntent0 =
            PendingIntent.getBroadcast(this, 0, Intent("pauseAction"), pendingIntentFlags)
        customMediaView.setOnClickPendingIntent(R.id.ivPause, pendingIntent0)

        var pendingIntent1: PendingIntent? = null
        //播放暂停
        pendingIntent1 =
            PendingIntent.getBroadcast(this, 0, Intent("playAction"), pendingIntentFlags)
        customMediaView.setOnClickPendingIntent(LibViewIds.ivPlay, pendingIntent1)

        //停止
        var pendingIntent2: PendingIntent? =null
        pendingIntent2 =
            PendingIntent.getBroadcast(this, 0, Intent("closeAction"), pendingIntentFlags)
        customMediaView.setOnClickPendingIntent(R.id.ivClose, pendingIntent2)
        customMediaView.setTextViewText(R.id.tvAudioName, HBAudioManager.audioName)

        // Exactly one of the two buttons is visible: pause while playing, otherwise play,
        // including when no URL is set.
        if (HBAudioManager.isPlaying()) {
            customMediaView.setViewVisibility(R.id.ivPause, View.VISIBLE)//播放
            customMediaView.setViewVisibility(LibViewIds.ivPlay, View.GONE)
        } else {
            customMediaView.setViewVisibility(R.id.ivPause, View.GONE)
            customMediaView.setViewVisibility(LibViewIds.ivPlay, View.VISIBLE)//否则,显示播放图标
        }
        return customMediaView
    }

    /**
     * Relies on the builder set up by createNotification and only swaps its custom views.
     */
    private fun updateNotification(){
        Logger.log(TAG, "updateInfo")
        val customMediaView = createRemoteViews()
        notificationBuilder.setCustomContentView(customMediaView).setCustomBigContentView(customMediaView)
        // Calling startForeground again with the same notification ID replaces the visible
        // notification rather than adding a second one.
        startForeground(notificationId, notificationBuilder.build())
    }

    override fun onBind(intent: Intent?): IBinder? {
        Logger.log(TAG, "onBind")
        return null
    }


    override fun onCreate() {
        Logger.log(TAG, "onCreate")
        super.onCreate()
        EventBus.getDefault().register(this)
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // createNotification replaces this builder a few lines later, before anything is built
        // from it.
        notificationBuilder = NotificationCompat.Builder(this, channelName)
        playerReceiver = AudioPlayerReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("playAction")
        intentFilter.addAction("pauseAction")
        intentFilter.addAction("closeAction")
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
        intentFilter.addAction(Intent.ACTION_SCREEN_ON)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 this flag stops other apps from delivering these actions; the
            // notification buttons still arrive because their PendingIntents belong to this app.
            registerReceiver(playerReceiver, intentFilter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(playerReceiver,intentFilter)
        }
        createNotification()
        // Entering the foreground here puts the notification up before any start command is
        // handled.
        startForeground(notificationId, notificationBuilder.build())
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.log(TAG, "onStartCommand")
        isRunning = true
        return super.onStartCommand(intent, flags, startId)
    }


    override fun onDestroy() {
        Logger.log(TAG, "onDestroy")
        isRunning = false
        stopForeground(true)
        // Releases the receiver and the EventBus subscription taken in onCreate, so no further
        // events reach the destroyed service.
        unregisterReceiver(playerReceiver)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onAudioInfoChange(event: HBAudioInfoChangeEvent) {
        // A blank URL, for example after clearAudio or setAudioInfo(null, ...), leaves nothing to
        // show. The service stops, and onDestroy removes the notification.
        if (HBAudioManager.hasAudio()) {
            updateNotification()
        } else {
            Logger.log(TAG, "stopForeground")
            stopSelf()
        }
    }

    @Subscribe
    fun onAudioStatusChange(event: HBAudioStatusChangeEvent) {
        // Rebuilds the notification with the current play/pause state; this runs for every status
        // change posted while a URL is set.
        updateNotification()
        val playing =HBAudioManager.player.status is PlayerStatus.Playing
    }
}
