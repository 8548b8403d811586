package com.talroren.doctor

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import com.google.gson.Gson
import com.talroren.doctor.presentation.MainActivity
import com.talroren.networking.data.state.LoggedState
import com.talroren.networking.domain.model.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import preferences.UserPreferences
import preferences.loggedState

/** Jobs H1/H2: a signed-in doctor with a complete profile starts on home, patients tab. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private val backend = startBackend()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun startShowsThePatientsTabWithTheDoctorsPatients() {
        val doctorId = logIn()
        backend.addPatient(doctorId, "+380671234567", "Olga", "Shevchenko")
        val activity = launchMain().get()

        waitFor { "Shevchenko" in visibleTexts(activity) }
        assertEquals(R.id.homeHolderFragment, destination(activity))
        assertTrue(activity.getString(R.string.label_total_patients_format, 1) in visibleTexts(activity))
    }

    @Test
    fun noPatientsShowsTheEmptyState() {
        logIn()
        val activity = launchMain().get()

        waitFor { activity.getString(R.string.label_no_patients) in visibleTexts(activity) }
        assertEquals(R.id.homeHolderFragment, destination(activity))
    }

    @Test
    fun unlinkingThePatientAfterConfirmingRemovesItOnTheServerAndInTheList() {
        val doctorId = logIn()
        backend.addPatient(doctorId, "+380671234567", "Olga", "Shevchenko")
        val activity = launchMain().get()
        waitFor { "Shevchenko" in visibleTexts(activity) }

        activity.findViewById<android.view.View>(R.id.actionDelete).performClick()
        idleMain()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor { activity.getString(R.string.label_no_patients) in visibleTexts(activity) }
        assertTrue(backend.patientIds(doctorId).isEmpty())
    }

    /** Writes the session as the app does after accept_otp, for a doctor whose profile is complete. */
    private fun logIn(): Long {
        FakeAndroidKeyStore.install()
        val id = backend.addDoctor("+12025550123", "US", mapOf("first_name" to "Ann", "last_name" to "Lee",
            "specialization" to "Surgeon", "position" to "Head", "jobs" to listOf(mapOf("id" to 1, "city" to "Austin", "institute" to "Clinic"))))
        val prefs = GlobalContext.get().get<UserPreferences>()
        prefs.saveUser(GlobalContext.get().get<Gson>().fromJson(backend.userJson(id), User::class.java))
        prefs.saveAccessToken(backend.issueToken(id))
        prefs.loggedState = LoggedState.LOGGED
        return id
    }

    private fun destination(activity: MainActivity) =
        Navigation.findNavController(activity, R.id.fragmentContainer).currentDestination?.id

    private fun waitFor(condition: () -> Boolean) {
        repeat(250) {
            idleMain()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("Condition not met")
    }
}
