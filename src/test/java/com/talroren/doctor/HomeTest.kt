/*
 * Checks the home screen a signed-in doctor starts on: the patients tab listing the backend's
 * patients, the empty state, and unlinking a patient after a confirmation dialog. Each test seeds
 * the backend before launchMain, so the first load already sees the data, then waits on the
 * visible texts.
 */
package com.talroren.doctor

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Jobs H1/H2: a signed-in doctor with a complete profile starts on home, patients tab. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private val backend = startBackend()

    @After
    fun tearDown() {
        stopApp(backend)
    }

    @Test
    fun startShowsThePatientsTabWithTheDoctorsPatients() {
        // logIn returns the doctor's id, which links the seeded patient to this doctor.
        val doctorId = backend.logIn()
        backend.addPatient(doctorId, "+380671234567", "Olga", "Shevchenko")
        val activity = launchMain().get()

        waitFor { "Shevchenko" in visibleTexts(activity) }
        assertEquals(R.id.homeHolderFragment, nav(activity).currentDestination?.id)
        // The count label is formatted with 1, matching the single seeded patient.
        assertTrue(activity.getString(R.string.label_total_patients_format, 1) in visibleTexts(activity))
    }

    @Test
    fun noPatientsShowsTheEmptyState() {
        backend.logIn()
        val activity = launchMain().get()

        waitFor { activity.getString(R.string.label_no_patients) in visibleTexts(activity) }
        assertEquals(R.id.homeHolderFragment, nav(activity).currentDestination?.id)
    }

    @Test
    fun unlinkingThePatientAfterConfirmingRemovesItOnTheServerAndInTheList() {
        val doctorId = backend.logIn()
        backend.addPatient(doctorId, "+380671234567", "Olga", "Shevchenko")
        val activity = launchMain().get()
        waitFor { "Shevchenko" in visibleTexts(activity) }

        // With one patient listed, the first actionDelete view is that patient's.
        tap(activity.findViewById<android.view.View>(R.id.actionDelete))
        idleMain()
        // The latest dialog is the confirmation, and its positive button confirms the unlink.
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))

        waitFor { activity.getString(R.string.label_no_patients) in visibleTexts(activity) }
        // Both the empty state and the backend are checked, so the unlink reached the server.
        assertTrue(backend.patientIds(doctorId).isEmpty())
    }

}
