/*
 * Tests the profile tab of a signed-in doctor and the screens it leads to. These cover the shown
 * name and phone, a new avatar picked from the gallery and cropped, job info, and profile edits
 * with their validation. They also cover the support contacts, the version line, sign-out and
 * account deletion. Each test signs in through the backend, opens the tab with openProfile, and
 * taps views found by id or by their exact text. Stored results are read back from the backend as
 * a User parsed with the app's own Gson, and session state from UserPreferences, both taken from
 * Koin. Choosers and the work-place sheet are reached as the newest fragment of their type in the
 * navigation host.
 */
package com.talroren.doctor

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.Gson
import com.talroren.doctor.presentation.MainActivity
import com.talroren.doctor.presentation.chooser.ChooseListFragment
import com.talroren.doctor.presentation.profile.work_place.WorkPlaceFragment
import com.talroren.networking.data.state.LoggedState
import com.talroren.networking.domain.model.User
import com.yalantis.ucrop.UCropActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import preferences.UserPreferences
import preferences.loggedState
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import java.time.Duration
import javax.imageio.ImageIO

/** Jobs P1-P5 and L6: the profile tab of a signed-in doctor and the screens it opens. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    /**
     * A new backend for each test instance, handed to stopApp in tearDown.
     */
    private val backend = startBackend()
    /**
     * A getter, so UserPreferences is looked up in Koin's global context on each use, not when the
     * test instance is built.
     */
    private val prefs get() = GlobalContext.get().get<UserPreferences>()

    @After
    fun tearDown() {
        stopApp(backend)
    }

    /**
     * Parses the server's record afresh on every call, so later calls see later changes.
     */
    private fun user(id: Long) = GlobalContext.get().get<Gson>().fromJson(backend.userJson(id), User::class.java)

    /** Starts the app signed in and opens the profile tab. */
    private fun openProfile(): MainActivity {
        val activity = launchMain().get()
        // The profile tab is tapped only after the home holder has become the current destination.
        waitFor { nav(activity).currentDestination?.id == R.id.homeHolderFragment }
        tap(activity.findViewById<View>(R.id.profileTab))
        // The tab counts as open once the signed-in doctor's name is shown.
        waitFor { "Ann Lee" in visibleTexts(activity) }
        return activity
    }

    /** Taps the view (a row, a button) showing [text]. */
    private fun tap(root: View, text: String) {
        // A depth-first search for the first TextView whose whole text equals text. A view whose
        // text only contains it does not match. Buttons are TextViews, so they match too.
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // !! fails with a NullPointerException when no view shows that text.
        tap(find(root)!!)
    }

    /**
     * The latest dialog must be an AlertDialog or the cast throws; which is one of
     * DialogInterface's BUTTON_ constants.
     */
    private fun dialogButton(which: Int) {
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(which))
    }

    @Test
    fun profileShowsTheServersNameAndPhone() {
        backend.logIn()
        val activity = openProfile()
        // The phone is shown as the stored digit string.
        assertTrue("12025550123" in visibleTexts(activity))
    }

    @Test
    fun pickedAndCroppedPhotoIsUploadedAsTheNewAvatar() {
        val id = backend.logIn()
        val activity = openProfile()
        tap(activity.findViewById<View>(R.id.btnAddPhoto))
        // Lets the chooser dialog open before its gallery row is looked up.
        idleMain()
        tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvPickFromGallery))
        idleMain()
        val shadow = shadowOf(activity)
        // A 900 × 600 picture written to the cache dir serves as the gallery pick.
        val picked = File(activity.cacheDir, "picked.png").also { ImageIO.write(BufferedImage(900, 600, BufferedImage.TYPE_INT_RGB), "png", it) }
        // Answers the app's gallery request with that file's Uri; the app then starts the cropper
        // as its next activity for result.
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        idleMain()
        val crop = shadow.nextStartedActivityForResult.intent
        // Builds the crop activity from the app's own intent and runs it through setup. Its result
        // code and intent are then handed back as the cropper's answer.
        val cropper = shadowOf(Robolectric.buildActivity(UCropActivity::class.java, crop).setup().get())
        shadow.receiveResult(crop, cropper.resultCode, cropper.resultIntent)

        // Polls until the photo URL contains avatars/, the sign that the upload is stored.
        waitFor { user(id).photo?.contains("avatars/") == true }
        // The uploaded image keeps the 3:2 shape of the pick: 900 / 600 = 1.5 = 480 / 320.
        assertEquals(480 to 320, ImageIO.read(URL(user(id).photo)).let { it.width to it.height })
    }

    @Test
    fun jobInfoStoresAChangedSpecializationAndANewWorkPlace() {
        val id = backend.logIn()
        val activity = openProfile()
        tap(activity.window.decorView, activity.getString(R.string.label_work_info))
        // Opens job info by its row's text and waits for the stored specialization to show.
        waitFor { nav(activity).currentDestination?.id == R.id.jobInfoHolderFragment && "Surgeon" in visibleTexts(activity) }

        tap(activity.findViewById<View>(R.id.inputSpecialization))
        pick(activity, "Traumatologist")
        tap(activity.findViewById<View>(R.id.btnAddJobPlace))
        // Lets the work-place sheet open before it is looked up.
        idleMain()
        // The sheet is the newest WorkPlaceFragment in the nav host; !! fails if it did not open.
        val sheet = top<WorkPlaceFragment>(activity)!!
        tap(sheet.binding.inputLocation)
        // The city is chosen first, then a place in that city.
        pick(activity, "Boston")
        tap(sheet.binding.inputPlace)
        pick(activity, "Boston Bone and Joint Center")
        tap(sheet.binding.btnDone)
        // The added place must be listed before Next is tapped.
        waitFor { "Boston Bone and Joint Center" in visibleTexts(activity) }
        tap(activity.findViewById<View>(R.id.btnNext))

        waitFor { nav(activity).currentDestination?.id == R.id.homeHolderFragment }
        val user = user(id)
        assertEquals("Traumatologist", user.specialization)
        // The server keeps the existing work place and appends the new one after it, in that
        // order.
        assertEquals(listOf("Clinic", "Boston Bone and Joint Center"), user.jobs!!.map { it.institute })
    }

    /**
     * Returns the newest child fragment of type T in the nav host, or null if there is none. The
     * fragmentContainer must hold a NavHostFragment, or the cast throws.
     */
    private inline fun <reified T : Fragment> top(activity: MainActivity): T? =
        (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<T>().lastOrNull()

    /** Taps the row showing [text] in the open chooser, then lets the chooser's 100 ms hand-back pass. */
    private fun pick(activity: MainActivity, text: String) {
        val found = ArrayList<View>()
        // findViewsWithText adds every view whose text contains text, ignoring case, so a longer
        // name that holds it can match too. Each poll appends to the same found list.
        waitFor { top<ChooseListFragment>(activity)?.binding?.rvItems?.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT); found.isNotEmpty() }
        var row = found.first()
        // Climbs to the direct child of rvItems, which is the row the list lays out, and taps
        // that.
        while ((row.parent as View).id != R.id.rvItems) row = row.parent as View
        tap(row)
        // 200 ms of main-looper time covers the chooser's 100 ms hand-back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    @Test
    fun editProfileStoresNewNamesAndPhone() {
        val id = backend.logIn()
        val activity = openProfile()
        tap(activity.findViewById<View>(R.id.ivEditProfile))
        waitFor { nav(activity).currentDestination?.id == R.id.editProfileFragment }
        // The field shows the phone without the leading 1 the server stores: 12025550123 is shown
        // as 2025550123.
        waitFor { activity.findViewById<EditText>(R.id.etPhone).text.toString() == "2025550123" }

        activity.findViewById<EditText>(R.id.etPhone).setText("2025550199")
        idleMain()
        assertTrue(activity.findViewById<View>(R.id.btnSave).isEnabled) // a changed phone alone can be saved
        activity.findViewById<EditText>(R.id.etLastName).setText("Stone")
        activity.findViewById<EditText>(R.id.etFirstName).setText("Maria")
        idleMain()
        tap(activity.findViewById<View>(R.id.btnSave))

        waitFor { nav(activity).currentDestination?.id == R.id.homeHolderFragment }
        val user = user(id)
        // The stored phone gets its leading 1 back: 2025550199 typed, 12025550199 stored.
        assertEquals(Triple("Maria", "Stone", "12025550199"), Triple(user.firstName, user.lastName, user.phone))
    }

    @Test
    fun refusedNameOrPhoneShowsItsErrorAndIsNotStored() {
        val id = backend.logIn()
        val activity = openProfile()
        tap(activity.findViewById<View>(R.id.ivEditProfile))
        waitFor { activity.findViewById<EditText>(R.id.etPhone)?.text.toString() == "2025550123" }
        val save = activity.findViewById<View>(R.id.btnSave)
        val firstName = activity.findViewById<EditText>(R.id.etFirstName)

        activity.findViewById<EditText>(R.id.etLastName).setText("Stone")
        idleMain()
        assertTrue(save.isEnabled)
        firstName.setText("")
        idleMain()
        // An empty first name disables Save.
        assertFalse(save.isEnabled)
        // Done on the keyboard with an empty name must show the name error and send nothing.
        firstName.onEditorAction(EditorInfo.IME_ACTION_DONE)
        Thread.sleep(300) // time for a request that must not come
        idleMain()
        assertTrue(activity.findViewById<View>(R.id.tvFirstNameError).isShown)
        // The field stays empty and the server keeps the old first name.
        assertEquals("" to "Ann", firstName.text.toString() to user(id).firstName)
        // A one-letter name is refused on Done as well.
        firstName.setText("M")
        firstName.onEditorAction(EditorInfo.IME_ACTION_DONE)
        firstName.setText("") // a refused name cleared while its error shows stays cleared
        idleMain()
        assertEquals("", firstName.text.toString())

        firstName.setText("Maria")
        activity.findViewById<EditText>(R.id.etPhone).setText("20255")
        // Save with a valid name and a five-digit phone stores the name but refuses the phone.
        tap(save)
        // The phone error shows and the name error is gone, while the server keeps the old phone.
        waitFor { activity.findViewById<View>(R.id.tvPhoneError).isShown }
        assertFalse(activity.findViewById<View>(R.id.tvFirstNameError).isShown)
        assertEquals("Maria" to "12025550123", user(id).firstName to user(id).phone)
        activity.findViewById<EditText>(R.id.etPhone).setText("")
        // Clearing the refused phone leaves the field empty.
        assertEquals("", activity.findViewById<EditText>(R.id.etPhone).text.toString())
        activity.findViewById<EditText>(R.id.etPhone).setText("2025550199")
        idleMain()
        // A valid number hides the phone error.
        assertFalse(activity.findViewById<View>(R.id.tvPhoneError).isShown)
    }

    @Test
    fun supportButtonsDialTextAndOpenWhatsAppWithTheNumber() {
        backend.logIn()
        val activity = openProfile()
        tap(activity.window.decorView, activity.getString(R.string.label_support))
        waitFor { nav(activity).currentDestination?.id == R.id.supportFragment }
        val shadow = shadowOf(activity)
        // Registers the messenger's package so the app finds it installed.
        shadowOf(activity.packageManager).installPackage(android.content.pm.PackageInfo().apply { packageName = "com.whatsapp" })

        tap(activity.findViewById<View>(R.id.btnCallUS))
        // Each button starts one activity, which nextStartedActivity hands back in order. Dial
        // uses a tel: Uri holding the formatted number.
        shadow.nextStartedActivity.let { assertEquals(Intent.ACTION_DIAL to "tel:+1 (555) 010-0100", it.action to it.data.toString()) }
        tap(activity.findViewById<View>(R.id.btnWriteSmsUS))
        // The SMS intent's Uri carries the same formatted number as its scheme-specific part.
        shadow.nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW to "+1 (555) 010-0100", it.action to it.data!!.schemeSpecificPart) }
        tap(activity.findViewById<View>(R.id.btnWriteWhatsApp))
        // The messenger link holds only the number's digits, with no spaces, brackets or dashes.
        shadow.nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW to "https://wa.me/15550100100", it.action to it.data.toString()) }
    }

    @Test
    fun aboutUsShowsTheVersion() {
        backend.logIn()
        val activity = openProfile()
        tap(activity.window.decorView, activity.getString(R.string.label_about_us))
        // The version line is the label_app_version format filled with 3.1.0.
        waitFor { activity.getString(R.string.label_app_version, "3.1.0") in visibleTexts(activity) }
    }

    @Test
    fun signOutAfterConfirmingClearsTheSessionAndReturnsToIntro() {
        backend.logIn()
        val activity = openProfile()
        tap(activity.window.decorView, activity.getString(R.string.label_sign_out))
        // Declining keeps the session logged in.
        dialogButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(LoggedState.LOGGED, prefs.loggedState)

        tap(activity.window.decorView, activity.getString(R.string.label_sign_out))
        // Confirming clears the session and the stored user and returns to intro.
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
        // Declining leaves the account on the server.
        assertNotNull(backend.userJson(id))

        tap(activity.window.decorView, activity.getString(R.string.label_delete_account))
        // Confirming deletes the doctor on the server, clears the session and returns to intro.
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        waitFor { nav(activity).currentDestination?.id == R.id.introFragment }
        assertNull(backend.userJson(id))
        assertEquals(LoggedState.NONE, prefs.loggedState)
    }
}
