/*
 * Builds the pieces that FcmMessagingService uses to post notifications. It owns the app's single
 * notification channel and hands out builders configured for it, localized default titles and
 * bodies per PushType, and PendingIntents that open MainActivity. On Android 8.0 and later a
 * channel must exist before notify shows anything, and the init block ensures this by creating it
 * whenever a notifier is constructed.
 */
package com.talroren.doctor.domain.fcm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.talroren.doctor.R
import com.talroren.doctor.presentation.MainActivity
import com.talroren.networking.domain.model.push.PushType
import com.google.gson.Gson

class PushNotifier(
    val context: Context,
    val gson: Gson,
    val notificationManager: NotificationManagerCompat
) {

    private companion object {
        /**
         * Every builder is created with this id, so it must match the channel registered in init.
         */
        const val NOTIFICATION_CHANNEL_ID = "com.talroren.doctor.MainNotifications"
    }

    init {
        // Channels exist only from API 26; on older versions NotificationCompat ignores the
        // builder's channel id.
        if (SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                "Main",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                lightColor = Color.YELLOW
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                // Registering a channel whose id already exists keeps the user's importance and
                // light settings, so constructing the notifier more than once does not reset them.
                notificationManager.createNotificationChannel(this)
            }
        }
    }

    fun createMainIntent(): Intent {
        return Intent(context, MainActivity::class.java)
    }


    fun getTitle(type: PushType): String {
        // Because this when is an expression, it must cover every PushType. The UNKNOWN text is
        // not shown by FcmMessagingService, which only logs that type.
        return when (type) {
            PushType.REPORT_READY -> context.getString(R.string.push_report_ready_title)
            PushType.COMPLAINT -> context.getString(R.string.push_complain_title)
            PushType.PROGRAM_NEW -> context.getString(R.string.push_program_new_title)
            PushType.PROGRAM_UPDATE -> context.getString(R.string.push_program_update_title)
            PushType.WB_UPDATE -> context.getString(R.string.push_wb_update_title)
            PushType.UNKNOWN -> "Unknown title"
        }
    }

    fun getBody(type: PushType): String {
        return when (type) {
            PushType.REPORT_READY -> context.getString(R.string.push_report_ready_body)
            PushType.COMPLAINT -> context.getString(R.string.push_complain_body)
            PushType.PROGRAM_NEW -> context.getString(R.string.push_program_new_body)
            PushType.PROGRAM_UPDATE -> context.getString(R.string.push_program_update_body)
            PushType.WB_UPDATE -> context.getString(R.string.push_wb_update_body)
            PushType.UNKNOWN -> "Unknown body"
        }
    }

    /**
     * Callers override the small icon afterwards, and auto-cancel dismisses the notification when
     * it is tapped.
     */
    fun createNotificationBuilder() = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID).apply {
        // DEFAULT_ALL has every bit set: default sound, vibration and lights.
        setDefaults(NotificationCompat.DEFAULT_ALL)
        setSmallIcon(R.drawable.ic_notifications)

        setAutoCancel(true)
    }

    /**
     * Every intent shares request code 0 with FLAG_UPDATE_CURRENT. Android matches PendingIntents
     * by component, action and data but not by extras, so each data-less push rewrites the extras
     * of the earlier data-less pending intent. FLAG_IMMUTABLE is mandatory from Android 12.
     */
    fun createPendingIntent(intent: Intent): PendingIntent {
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

}
