/*
 * Turns incoming Firebase Cloud Messaging pushes into system notifications, and passes refreshed
 * registration tokens to the user use case. onMessageReceived reads the notification title and
 * body plus the "type" and "data" entries of the data payload, then maps the type to a PushType.
 * Through the injected PushNotifier it builds a notification whose tap opens MainActivity with
 * extras naming the push kind. Empty titles or bodies are replaced by PushNotifier's localized
 * defaults for that type, and the UNKNOWN type is only logged.
 */
package com.talroren.doctor.domain.fcm

import android.net.Uri
import androidx.core.os.bundleOf
import com.talroren.doctor.R
import com.talroren.networking.domain.model.User
import com.talroren.networking.domain.model.idOrZero
import com.talroren.networking.domain.model.push.PushType
import com.talroren.networking.domain.usecase.UserUseCase
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import logging.Logger

class FcmMessagingService : FirebaseMessagingService() {

    /**
     * Koin's inject() is lazy, so the use case and the notifier are resolved from the container on
     * first access, not when the service is created.
     */
    private val userUseCase: UserUseCase by inject()

    private val notificationHelper: PushNotifier by inject()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A data-only message has no notification block, so title and body become empty strings
        // here and the ifEmpty fallbacks below supply the displayed text.
        val notificationTitle = remoteMessage.notification?.title ?: ""
        val notificationBody = remoteMessage.notification?.body ?: ""
        val notificationType = remoteMessage.data["type"] ?: ""
        // The data entry is kept as raw text: only the two program branches parse it, and only the
        // report-ready branch forwards it in the intent extras.
        val notificationObject = remoteMessage.data["data"] ?: ""

        Logger.debug(
            "onMessageReceived: \nTitle: %s\nBody: %s\nType: %s\nData: %s".format(
                notificationTitle,
                notificationBody,
                notificationType,
                notificationObject
            )
        )

        // Every push type is posted under the same notification id.
        with(notificationHelper) {
            // with(notificationHelper) makes notificationManager, gson and the builder helpers
            // reachable without a prefix inside every branch.
            when (PushType.from(notificationType)) {
                PushType.REPORT_READY -> {
                    notificationManager.notify(
                        PushType.COMPLAINT.ordinal,
                        createNotificationBuilder().apply {
                            setSmallIcon(R.drawable.ic_patients_logo)
                            // ifEmpty calls its lambda only when the pushed title is empty, so a
                            // non-empty server title always takes precedence over the localized
                            // default.
                            setContentTitle(notificationTitle.ifEmpty { getTitle(PushType.REPORT_READY) })
                            setContentText(notificationBody.ifEmpty { getBody(PushType.REPORT_READY) })
                            setContentIntent(createPendingIntent(createMainIntent().apply {
                                // This is the one branch that hands the raw payload to
                                // MainActivity, under the "data" key next to the "type" key.
                                putExtras(bundleOf("type" to "report_ready", "data" to notificationObject))
                            }))
                        }.build()
                    )
                }
                PushType.COMPLAINT -> {
                    notificationManager.notify(
                        PushType.COMPLAINT.ordinal,
                        createNotificationBuilder().apply {
                            // Each branch overrides the generic small icon that
                            // createNotificationBuilder sets.
                            setSmallIcon(R.drawable.ic_notification_type_compalin)
                            setContentTitle(notificationTitle.ifEmpty { getTitle(PushType.COMPLAINT) })
                            setContentText(notificationBody.ifEmpty { getBody(PushType.COMPLAINT) })
                            setContentIntent(createPendingIntent(createMainIntent().apply {
                                putExtras(bundleOf("type" to "patient_complaint"))
                            }))
                        }.build()
                    )
                }

                PushType.PROGRAM_NEW -> {
                    notificationManager.notify(
                        PushType.COMPLAINT.ordinal,
                        createNotificationBuilder().apply {
                            setSmallIcon(R.drawable.ic_patients_logo)
                            setContentTitle(notificationTitle.ifEmpty { getTitle(PushType.PROGRAM_NEW) })
                            setContentText(notificationBody.ifEmpty { getBody(PushType.PROGRAM_NEW) })
                            // Gson parses the payload into a User only when it is non-empty, and
                            // malformed JSON makes fromJson throw before notify is reached. With
                            // an empty payload, user stays null and idOrZero is called on null.
                            val user = if (notificationObject.isNotEmpty()) gson.fromJson(notificationObject, User::class.java) else null
                            setContentIntent(createPendingIntent(createMainIntent().apply {
                                // The data URI makes this intent differ from the data-less ones
                                // when Android matches PendingIntents, so notifications for
                                // different patient ids keep separate pending intents.
                                data = Uri.parse("https://clinic.example/patients/${user.idOrZero()}")
                                putExtras(bundleOf("type" to "new_program"))
                            }))
                        }.build()
                    )
                }

                PushType.PROGRAM_UPDATE -> {
                    notificationManager.notify(
                        PushType.COMPLAINT.ordinal,
                        createNotificationBuilder().apply {
                            setSmallIcon(R.drawable.ic_patients_logo)
                            setContentTitle(notificationTitle.ifEmpty { getTitle(PushType.PROGRAM_UPDATE) })
                            setContentText(notificationBody.ifEmpty { getBody(PushType.PROGRAM_UPDATE) })
                            // This parses the payload and builds the patient URI exactly as the
                            // PROGRAM_NEW branch does. Only the default texts and the
                            // "program_update" type extra differ.
                            val user = if (notificationObject.isNotEmpty()) gson.fromJson(notificationObject, User::class.java) else null
                            setContentIntent(createPendingIntent(createMainIntent().apply {
                                data = Uri.parse("https://clinic.example/patients/${user.idOrZero()}")
                                putExtras(bundleOf("type" to "program_update"))
                            }))
                        }.build()
                    )
                }

                PushType.WB_UPDATE -> {
                    notificationManager.notify(
                        PushType.COMPLAINT.ordinal,
                        createNotificationBuilder().apply {
                            setSmallIcon(R.drawable.ic_notification_type_wb_update)
                            setContentTitle(notificationTitle.ifEmpty { getTitle(PushType.WB_UPDATE) })
                            setContentText(notificationBody.ifEmpty { getBody(PushType.WB_UPDATE) })
                            setContentIntent(createPendingIntent(createMainIntent().apply {
                                putExtras(bundleOf("type" to "wb_update"))
                            }))
                        }.build()
                    )
                }

                PushType.UNKNOWN -> {
                    // No notification is posted for this type; the raw type string is written to
                    // the log instead.
                    Logger.warning("Unknown push message received: $notificationType")
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        Logger.debug("New token received: $token")
        // The update runs in GlobalScope, which is bound to neither the service nor any lifecycle,
        // so it keeps running after this callback returns.
        GlobalScope.launch {
            userUseCase.updatePushToken(token)
        }
    }

}
