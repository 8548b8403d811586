package com.talroren.doctor

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.talroren.doctor.domain.fcm.FcmMessagingService
import com.talroren.doctor.presentation.home.util.HomeTabView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Jobs A4 (push messages) and A5 (unread badge). */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    private val backend = startBackend()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    private fun posted() = shadowOf(RuntimeEnvironment.getApplication()
        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Test
    fun unreadNotificationOnTheServerLightsTheTabBadge() {
        val doctorId = backend.logIn()
        backend.addComplaint(backend.addPatient(doctorId, "+380671234567", "Olga", "Shevchenko"))
        val activity = launchMain().get()

        waitFor { activity.findViewById<HomeTabView>(R.id.messageTab)?.badge != null }
    }

    @Test
    fun newTokenReachesTheServerAndUnknownPushIsOnlyLogged() {
        val doctorId = backend.logIn()
        launchMain()
        waitFor { "push_msg_token" in backend.userJson(doctorId)!! }   // the start's own token upload
        val service = Robolectric.buildService(FcmMessagingService::class.java).create().get()

        service.onNewToken("token-42")
        waitFor { "\"push_msg_token\":\"token-42\"" in backend.userJson(doctorId)!! }

        service.onMessageReceived(RemoteMessage(mapOf("type" to "weather")))
        assertTrue(posted().isEmpty())
        assertTrue(ShadowLog.getLogs().any { "Unknown push message received: weather" in it.msg })
    }
}
