package com.talroren.doctor

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.talroren.doctor.presentation.MainActivity
import com.talroren.networking.data.state.LoggedState
import com.talroren.networking.domain.model.User
import com.yalantis.ucrop.UCrop
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import preferences.UserPreferences
import preferences.loggedState
import java.io.File

/** Jobs P1-P5 and L6: the profile tab of a signed-in doctor and the screens it opens. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private val backend = startBackend()
    private val prefs get() = GlobalContext.get().get<UserPreferences>()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    private fun user(id: Long) = GlobalContext.get().get<Gson>().fromJson(backend.userJson(id), User::class.java)

    /** Starts the app signed in and opens the profile tab. */
    private fun openProfile(): MainActivity {
        val activity = launchMain().get()
        waitFor { nav(activity).currentDestination?.id == R.id.homeHolderFragment }
        activity.findViewById<View>(R.id.profileTab).performClick()
        waitFor { "Ann Lee" in visibleTexts(activity) }
        return activity
    }

    /** Taps the view (a row, a button) showing [text]. */
    private fun tap(root: View, text: String) {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        val view = find(root)!!
        (if (view.hasOnClickListeners()) view else view.parent as View).performClick()
        idleMain()
    }

    private fun dialogButton(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        idleMain()
    }

    @Test
    fun profileShowsTheServersNameAndPhone() {
        backend.logIn()
        val activity = openProfile()
        assertTrue("12025550123" in visibleTexts(activity))
    }

    @Test
    fun pickedAndCroppedPhotoIsUploadedAsTheNewAvatar() {
        val id = backend.logIn()
        val activity = openProfile()
        activity.findViewById<View>(R.id.btnAddPhoto).performClick()
        idleMain()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvPickFromGallery).performClick()
        idleMain()
        val shadow = shadowOf(activity)
        val picked = File(activity.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        idleMain()

        val crop = shadow.nextStartedActivityForResult.intent
        assertEquals(Uri.fromFile(picked), crop.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI))
        val output = crop.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        File(output.path!!).writeBytes(byteArrayOf(4, 5, 6))
        shadow.receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))

        waitFor { user(id).photo?.contains("avatars/") == true }
        assertTrue(backend.store.avatars.values.single().contentEquals(byteArrayOf(4, 5, 6)))
    }

    @Test
    fun editProfileStoresNewNamesAndPhone() {
        val id = backend.logIn()
        val activity = openProfile()
        activity.findViewById<View>(R.id.ivEditProfile).performClick()
        waitFor { nav(activity).currentDestination?.id == R.id.editProfileFragment }
        waitFor { activity.findViewById<EditText>(R.id.etPhone).text.toString() == "2025550123" }

        activity.findViewById<EditText>(R.id.etLastName).setText("Stone")
        activity.findViewById<EditText>(R.id.etFirstName).setText("Maria")
        activity.findViewById<EditText>(R.id.etPhone).setText("2025550199")
        idleMain()
        activity.findViewById<View>(R.id.btnSave).performClick()

        waitFor { nav(activity).currentDestination?.id == R.id.homeHolderFragment }
        val user = user(id)
        assertEquals(Triple("Maria", "Stone", "12025550199"), Triple(user.firstName, user.lastName, user.phone))
    }

    @Test
    fun emptiedNameKeepsSaveDisabled() {
        backend.logIn()
        val activity = openProfile()
        activity.findViewById<View>(R.id.ivEditProfile).performClick()
        waitFor { nav(activity).currentDestination?.id == R.id.editProfileFragment }
        val save = activity.findViewById<View>(R.id.btnSave)

        activity.findViewById<EditText>(R.id.etLastName).setText("Stone")
        idleMain()
        assertTrue(save.isEnabled)
        activity.findViewById<EditText>(R.id.etFirstName).setText("")
        idleMain()
        assertFalse(save.isEnabled)
    }

    @Test
    fun supportButtonsDialTextAndOpenWhatsAppWithTheNumber() {
        backend.logIn()
        val activity = openProfile()
        tap(activity.window.decorView, activity.getString(R.string.label_support))
        waitFor { nav(activity).currentDestination?.id == R.id.supportFragment }
        val shadow = shadowOf(activity)
        shadowOf(activity.packageManager).installPackage(android.content.pm.PackageInfo().apply { packageName = "com.whatsapp" })

        activity.findViewById<View>(R.id.btnCallUS).performClick()
        shadow.nextStartedActivity.let { assertEquals(Intent.ACTION_DIAL to "tel:+1 (555) 010-0100", it.action to it.data.toString()) }
        activity.findViewById<View>(R.id.btnWriteSmsUS).performClick()
        shadow.nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW to "+1 (555) 010-0100", it.action to it.data!!.schemeSpecificPart) }
        activity.findViewById<View>(R.id.btnWriteWhatsApp).performClick()
        shadow.nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW to "https://wa.me/15550100100", it.action to it.data.toString()) }
    }

    @Test
    fun aboutUsShowsTheVersion() {
        backend.logIn()
        val activity = openProfile()
        tap(activity.window.decorView, activity.getString(R.string.label_about_us))
        waitFor { activity.getString(R.string.label_app_version, "3.1.0") in visibleTexts(activity) }
    }

    @Test
    fun signOutAfterConfirmingClearsTheSessionAndReturnsToIntro() {
        backend.logIn()
        val activity = openProfile()
        tap(activity.window.decorView, activity.getString(R.string.label_sign_out))
        dialogButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(LoggedState.LOGGED, prefs.loggedState)

        tap(activity.window.decorView, activity.getString(R.string.label_sign_out))
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        waitFor { nav(activity).currentDestination?.id == R.id.introFragment }
        assertEquals(LoggedState.NONE, prefs.loggedState)
        assertNull(prefs.getUser())
    }

    @Test
    fun deleteAccountAfterConfirmingRemovesTheDoctorAndReturnsToIntro() {
        val id = backend.logIn()
        val activity = openProfile()
        tap(activity.window.decorView, activity.getString(R.string.label_delete_account))
        dialogButton(DialogInterface.BUTTON_NEGATIVE)
        assertNotNull(backend.userJson(id))

        tap(activity.window.decorView, activity.getString(R.string.label_delete_account))
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        waitFor { nav(activity).currentDestination?.id == R.id.introFragment }
        assertNull(backend.userJson(id))
        assertEquals(LoggedState.NONE, prefs.loggedState)
    }
}
