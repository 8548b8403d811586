/*
 * Covers the notifications tab and its unread badge, FCM token upload and unknown pushes, and a
 * report-ready push that posts a system notification and opens the patient detail. Tests seed the
 * backend before launching MainActivity. They create FcmMessagingService with
 * Robolectric.buildService and call its callbacks directly. posted reads what was posted through
 * Robolectric's shadow of NotificationManager.
 */
package com.talroren.doctor

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.view.View
import com.google.firebase.messaging.RemoteMessage
import com.talroren.doctor.domain.fcm.FcmMessagingService
import com.talroren.doctor.presentation.MainActivity
import com.talroren.doctor.presentation.home.util.HomeTabView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Jobs H7 (notifications screen), A4 (push messages) and A5 (unread badge). */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    private val backend = startBackend()

    @After
    fun tearDown() {
        stopApp(backend)
    }

    /**
     * This returns every notification posted so far in the test.
     */
    private fun posted() = shadowOf(RuntimeEnvironment.getApplication()
        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Test
    fun tabListsNotificationsByReadStateWithPatientNamesAndReadingClearsTheBadge() {
        val doctorId = backend.logIn()
        val patientId = backend.addPatient(doctorId, "+380671234567", "Olga", "Shevchenko")
        backend.addComplaint(patientId, "edema", 7, description = "Knee is swollen")
        backend.addWbUpdate(patientId, 20, 40)
        val activity = launchMain().get()
        // The lambda reads the tab again on each call, and a null badge means no badge is shown.
        val badge = { activity.findViewById<HomeTabView>(R.id.messageTab).badge }
        // The complaint and the weight-bearing update give two unread notifications, so the badge
        // appears.
        waitFor { badge() != null }

        tap(activity.findViewById<View>(R.id.messageTab))
        waitFor { "Knee is swollen" in composeTexts(activity) }
        val shown = composeTexts(activity)
        // Both notifications name the same patient, so the name appears twice.
        assertEquals(2, shown.count { it == "Olga Shevchenko" })
        assertTrue(shown.containsAll(listOf("New", "Today", "Edema", "7/10", "20% to 40%")))
        // Both are new today, so no "Earlier" section is shown.
        assertTrue("Earlier" !in shown)

        // Opening one notification marks only it as read, so one stays unread and the badge
        // remains.
        click(activity, "Knee is swollen")
        waitFor { backend.unreadNotifications(doctorId) == 1 }
        assertTrue(badge() != null)

        click(activity, "Mark all as read")
        // The wait covers both the server count and the badge clearing.
        waitFor { backend.unreadNotifications(doctorId) == 0 && badge() == null }
    }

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
        waitFor { ShadowLog.getLogs().any { "FirebaseApp is not initialized" in it.msg } }   // the start's token request: no FirebaseApp here, only logged
        val service = Robolectric.buildService(FcmMessagingService::class.java).create().get()

        service.onNewToken("token-42")
        // The new token must appear in the doctor's user JSON on the backend. !! fails the test if
        // there is no such user.
        waitFor { "\"push_msg_token\":\"token-42\"" in backend.userJson(doctorId)!! }

        // An unknown type posts nothing and only writes a log line.
        service.onMessageReceived(RemoteMessage.Builder("doctor").setData(mapOf("type" to "weather")).build())
        assertTrue(posted().isEmpty())
        assertTrue(ShadowLog.getLogs().any { "Unknown push message received: weather" in it.msg })
    }

    @Test
    fun reportReadyPushNotificationOpensThePatientDetail() {
        val doctorId = backend.logIn()
        val patientId = backend.addPatient(doctorId, "+380671234567", "Olga", "Shevchenko")
        backend.addProgram(patientId, listOf(20))   // the detail shows a patient only with a program
        val main = launchMain()
        val service = Robolectric.buildService(FcmMessagingService::class.java).create().get()

        // The push data is the patient's user JSON from the backend.
        service.onMessageReceived(RemoteMessage.Builder("doctor").setData(mapOf("type" to "report_ready", "data" to backend.userJson(patientId)!!)).build())

        val notification = posted().single()
        assertEquals("Report ready", notification.extras.getString(Notification.EXTRA_TITLE))
        // savedIntent is the Intent wrapped by the notification's PendingIntent.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        assertEquals("report_ready", intent.getStringExtra("type"))
        // The intent carries the type and the patient's JSON, which includes the patient's id.
        assertTrue("\"id\":$patientId," in intent.getStringExtra("data")!!)

        // Delivering the intent to the running activity acts like tapping the notification.
        main.newIntent(intent)
        assertEquals(R.id.patientDetailFragment, nav(main.get()).currentDestination?.id)
        waitFor { "Olga Shevchenko" in composeTexts(main.get()) }
    }
}
