/*
 * Robolectric tests that launch MainActivity with a backend from startBackend and check two
 * things: what a logged-out start shows, and how the loss and return of the network are reported.
 * The first test reads the navigation controller's current destination and the texts on screen,
 * then presses back. The second test calls the shadow ConnectivityManager's registered callbacks
 * directly and idles the main looper before each snackbar check.
 */
package com.talroren.doctor

import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import com.talroren.doctor.presentation.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/** Jobs A1 (start, logged out) and A2 (connectivity banner). */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * JUnit builds a new StartTest for each test method, so every test gets its own backend, and
     * tearDown passes it to stopApp afterwards.
     */
    private val backend = startBackend()

    @After
    fun tearDown() {
        stopApp(backend)
    }

    @Test
    fun loggedOutStartShowsIntroFirstPageAndBackOnItFinishes() {
        val activity = launchMain().get()

        val nav = Navigation.findNavController(activity, R.id.fragmentContainer)
        assertEquals(R.id.introFragment, nav.currentDestination?.id)
        val firstTitle = activity.resources.getStringArray(R.array.on_boarding_info_title)[0]
        // The message argument prints the visible texts, so a failure shows what was on screen
        // instead of the title.
        assertTrue(visibleTexts(activity).toString(), firstTitle in visibleTexts(activity))

        activity.onBackPressedDispatcher.onBackPressed()
        // On the intro's first page, back finishes the activity rather than moving to another
        // destination.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun connectionLostThenBackShowsRedThenGreenSnackbar() {
        val activity = launchMain().get()
        // These are the callbacks registered on the shadow ConnectivityManager; invoking them
        // fakes a lost or regained network without touching real connectivity.
        val callbacks = shadowOf(activity.getSystemService(ConnectivityManager::class.java)).networkCallbacks

        callbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        idleMain()
        assertSnackbar(activity, R.string.no_connection, R.color.appRed)

        callbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        idleMain()
        assertSnackbar(activity, R.string.network_available, R.color.lightGreen)
    }

    private fun assertSnackbar(activity: MainActivity, text: Int, color: Int) {
        val label = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(activity.getString(text), label.text.toString())
        // The colour sits on the enclosing SnackbarLayout, not on the text view, so the parents
        // are walked up until one is found; first throws if none is.
        val bar = generateSequence(label.parent as android.view.View) { it.parent as? android.view.View }
            .first { it is com.google.android.material.snackbar.Snackbar.SnackbarLayout }
        // The background may be a ColorDrawable or a tint; when it is neither, the fallback gives
        // null and the check fails.
        assertEquals(ContextCompat.getColor(activity, color), (bar.background as? ColorDrawable)?.color ?: bar.backgroundTintList?.defaultColor)
    }
}
