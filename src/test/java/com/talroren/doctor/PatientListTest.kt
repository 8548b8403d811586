/*
 * Tests the patient list screen under Robolectric: pull to refresh, the cached list after an
 * offline restart, deleting, unlinking by swipe and the add-patient card with no network. It also
 * covers the delete background drawn under the Ukrainian locale and opening a patient's detail.
 * Tests seed the backend, launch the main activity through start or launchMain, and wait for the
 * patient's surname before acting. Gestures are raw MotionEvents dispatched to the RecyclerView.
 * The list is drawn onto a bitmap-backed Canvas so its swipe drawing runs. Results are checked in
 * the views and in the backend's records.
 */
package com.talroren.doctor

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import com.talroren.doctor.presentation.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Job H2: the patient list's refresh, offline cache, delete, swipe to unlink and add-patient entry. */
@RunWith(RobolectricTestRunner::class)
class PatientListTest {

    /**
     * A new backend for each test instance; tearDown hands it to stopApp after every test.
     */
    private val backend = startBackend()

    @After
    fun tearDown() {
        stopApp(backend)
    }

    @Test
    fun pullToRefreshShowsAPatientAddedOnTheServer() {
        val doctorId = backend.logIn()
        val activity = start(doctorId)
        // The patient is added after the list has loaded, so only a refresh can bring it in.
        backend.addPatient(doctorId, "+380671234568", "Ivan", "Franko")

        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        // The refresh listener is a private field of SwipeRefreshLayout. It is read by reflection
        // and invoked directly instead of faking a pull gesture, so a different field name in the
        // library breaks this line.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

        waitFor { "Franko" in visibleTexts(activity) }
    }

    @Test
    fun offlineRestartShowsThePatientsOfTheLastOnlineLoad() {
        backend.addPatient(backend.logIn(), "+380671234567", "Olga", "Shevchenko")
        val first = launchMain()
        waitFor { "Shevchenko" in visibleTexts(first.get()) }
        // The first activity is fully torn down before the server stops, so the second launch
        // starts fresh and cannot reuse its state.
        first.pause().stop().destroy()
        backend.stop()
        // With the server stopped and no active network, the surname can only come from what the
        // last online load stored.
        goOffline()

        val activity = launchMain().get()
        waitFor { "Shevchenko" in visibleTexts(activity) }
    }

    @Test
    fun deletingACanceledPatientRemovesItOnTheServerAndFromTheList() {
        val doctorId = backend.logIn()
        val patientId = backend.addPatient(doctorId, "+380671234567", "Olga", "Shevchenko")
        backend.addProgram(patientId, listOf(20))
        // The program is canceled right after being added, and the delete icon is tested on a
        // patient in this canceled state.
        backend.cancelProgram(patientId)
        val activity = launchMain().get()
        waitFor { "Shevchenko" in visibleTexts(activity) }

        tap(activity.findViewById<View>(R.id.ivDelete))

        waitFor { activity.getString(R.string.label_no_patients) in visibleTexts(activity) }
        // A null from userJson means the server no longer holds the patient.
        assertNull(backend.userJson(patientId))
    }

    @Test
    fun swipeThenCancelKeepsThePatientOnTheServerAndInTheList() {
        val doctorId = backend.logIn()
        val activity = start(doctorId)

        swipeAndAnswer(activity, DialogInterface.BUTTON_NEGATIVE)

        // After Cancel, the doctor still has exactly one linked patient on the server.
        assertEquals(1, backend.patientIds(doctorId).size)
        assertTrue("Shevchenko" in visibleTexts(activity))
    }

    @Test
    fun swipeThenConfirmUnlinksThePatient() {
        val doctorId = backend.logIn()
        val activity = start(doctorId)

        swipeAndAnswer(activity, DialogInterface.BUTTON_POSITIVE)

        waitFor { activity.getString(R.string.label_no_patients) in visibleTexts(activity) }
        // After Confirm, the doctor has no patients left on the server.
        assertTrue(backend.patientIds(doctorId).isEmpty())
    }

    @Test
    fun addPatientOfflineShowsNoConnectionAndNavigatesNowhere() {
        val activity = start(backend.logIn())
        goOffline()

        tap(activity.findViewById<View>(R.id.cardBackground))
        // Runs the queued main-thread work so the tap's handling and the snackbar happen before
        // the checks.
        idleMain()

        // The snackbar's text view is found by the Material library's resource id. If there is no
        // snackbar, message is null and the comparison fails.
        val message = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(activity.getString(R.string.no_connection), message?.text?.toString())
        // Still on the home holder, so no navigation happened.
        assertEquals(R.id.homeHolderFragment, nav(activity).currentDestination?.id)
    }

    @Test
    @Config(qualifiers = "+uk")
    fun aSwipeInUkrainianDrawsTheLocalizedDeleteBackground() {
        val activity = start(backend.logIn())
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // findContainingItemView climbs from the name label to the row view the RecyclerView
        // holds.
        val row = list.findContainingItemView(activity.findViewById(R.id.tvPatientName))!!
        val down = SystemClock.uptimeMillis()
        // Sends six events 20 ms apart. The first is a DOWN 5 px inside the right edge, and each
        // MOVE goes a further 5% of the row width left, so the last is 25% of the width from the
        // start. No UP follows, so the row is drawn while still mid-swipe.
        for (i in 0..5) list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20L,
            if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, row.right - 5f - i * row.width * 0.05f, row.top + row.height / 2f, 0))
        val colors = mutableListOf<Int>()
        // This Canvas subclass records the paint colour of every drawRect(RectF, Paint) call.
        // Other drawing calls are not recorded.
        list.draw(object : Canvas(Bitmap.createBitmap(list.width, list.height, Bitmap.Config.ARGB_8888)) {
            override fun drawRect(rect: RectF, paint: Paint) = super.drawRect(rect, paint).also { colors += paint.color }
        })
        assertTrue(0xFFE53935.toInt() in colors) // background_action_delete_patient, not the _us one
    }

    @Test
    fun tappingAPatientOpensItsDetailWhoseLoadRingReadsTheLoad() {
        val doctorId = backend.logIn()
        backend.addProgram(backend.addPatient(doctorId, "+380671234567", "Olga", "Shevchenko"), listOf(40))
        val activity = launchMain().get()
        waitFor { "Shevchenko" in visibleTexts(activity) }

        // The tap goes to the row's item view, not to the name label.
        tap(activity.findViewById<RecyclerView>(R.id.recyclerView).findContainingItemView(activity.findViewById(R.id.tvPatientName))!!)

        waitFor { "40%" in composeTexts(activity) }
        // The load ring's progress semantics hold the load as a fraction: 40% reads 0.4, checked
        // within 0.001.
        assertEquals(0.4f, composeNodes(activity).firstNotNullOf { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) }.current, 0.001f)
    }

    /** Starts the app with one patient of the doctor on the server and waits for the list to show it. */
    private fun start(doctorId: Long): MainActivity {
        // Every caller gets the same single patient, which is why the swipe and delete tests can
        // take the first row.
        backend.addPatient(doctorId, "+380671234567", "Olga", "Shevchenko")
        val activity = launchMain().get()
        // Also waits until the refresh indicator has stopped before handing the activity back.
        waitFor { "Shevchenko" in visibleTexts(activity) && !activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing }
        return activity
    }

    /**
     * Makes the connectivity manager report no active network from this point on.
     */
    private fun goOffline() = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()
        .getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    /** Drags the first patient row to the start edge, then presses [button] in the dialog it opens. */
    private fun swipeAndAnswer(activity: MainActivity, button: Int) {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        val row = list.findContainingItemView(activity.findViewById(R.id.tvPatientName))!!
        val y = row.top + row.height / 2f
        val down = SystemClock.uptimeMillis()
        // All events share one down time and the row's vertical centre; at is the offset in ms
        // from the DOWN.
        fun touch(action: Int, x: Float, at: Long) = list.dispatchTouchEvent(MotionEvent.obtain(down, down + at, action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, row.right - 5f, 0)
        // Ten moves 20 ms apart, each 9% of the row width further left, end 90% of the width from
        // the start. An UP 5 px inside the left edge at 220 ms then ends the drag.
        for (i in 1..10) touch(MotionEvent.ACTION_MOVE, row.right - 5f - i * row.width * 0.09f, i * 20L)
        touch(MotionEvent.ACTION_UP, row.left + 5f, 220)
        // One second of main-looper time lets the release run on and raise its dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        list.draw(Canvas(Bitmap.createBitmap(list.width, list.height, Bitmap.Config.ARGB_8888))) // the swiped row moves in draw

        // The swipe's dialog is the latest one, and it must be an AlertDialog or the cast throws.
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(button))
        // Lets the chosen answer's work run before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
