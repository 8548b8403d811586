/*
 * Tests the sign-up wizard that a doctor signed in with an incomplete profile lands on. The wizard
 * has four pages, for name, photo, contacts and job information, followed by a completion screen
 * and then home. The first test walks every page and reads each value back from the backend,
 * parsed with the app's Gson from Koin. The other tests check Skip, the page a restart opens on,
 * Back, and a refused first name. Views are tapped by id through click. Chooser rows are found by
 * their text in the newest ChooseListFragment, and the work-place sheet is the newest
 * WorkPlaceFragment in the navigation host.
 */
package com.talroren.doctor

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.talroren.doctor.presentation.MainActivity
import com.talroren.doctor.presentation.chooser.ChooseListFragment
import com.talroren.doctor.presentation.profile.work_place.WorkPlaceFragment
import com.talroren.networking.domain.model.Country
import com.talroren.networking.domain.model.Messenger
import com.talroren.networking.domain.model.User
import com.yalantis.ucrop.UCropActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import preferences.UserPreferences
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import java.time.Duration
import javax.imageio.ImageIO

/** Job L4 (and the work-place sheet of P3): the sign-up wizard a new doctor lands on after signing in. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {

    /**
     * A new backend for each test instance, handed to stopApp in tearDown.
     */
    private val backend = startBackend()
    /**
     * A getter, so Gson is taken from Koin on each use, not when the test instance is built.
     */
    private val gson get() = GlobalContext.get().get<Gson>()

    @After
    fun tearDown() {
        stopApp(backend)
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun newDoctorWalksTheWholeWizardAndTheServerHoldsEveryValue() {
        // Signs in with no profile fields, so the wizard opens on its first page.
        val id = backend.logIn("+380501112233", "UA", emptyMap())
        val activity = launchMain().get()
        waitFor { "Let's get acquainted" in visibleTexts(activity) && "Step 1 of 4" in visibleTexts(activity) }
        activity.findViewById<EditText>(R.id.etFirstName).setText("Ann")
        // A finger on the field focuses it, so the keyboard can type there.
        tap(activity.findViewById<EditText>(R.id.etLastName))
        // The tap must have given the last-name field focus.
        assertTrue(activity.findViewById<EditText>(R.id.etLastName).isFocused)
        activity.findViewById<EditText>(R.id.etLastName).setText("Lee")
        click(activity, R.id.btnNext)

        waitFor { "Your photo" in visibleTexts(activity) }
        click(activity, R.id.btnAddPhoto)
        tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvPickFromGallery))
        // A 900 × 600 picture written to the cache dir serves as the gallery pick.
        val picked = File(activity.cacheDir, "picked.png").also { ImageIO.write(BufferedImage(900, 600, BufferedImage.TYPE_INT_RGB), "png", it) }
        val screen = shadowOf(activity)
        // Answering the gallery request with the file's Uri makes the app start the cropper next.
        screen.receiveResult(screen.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val crop = screen.nextStartedActivityForResult.intent
        // Runs the crop activity from the app's intent and hands its result back as the cropper's
        // answer.
        val cropper = shadowOf(Robolectric.buildActivity(UCropActivity::class.java, crop).setup().get())
        screen.receiveResult(crop, cropper.resultCode, cropper.resultIntent)
        click(activity, R.id.btnNext)

        waitFor { "Contacts" in visibleTexts(activity) }
        click(activity, R.id.llCountry)
        // The chosen country decides the code put before the typed digits: 7911123456 typed is
        // expected back as 447911123456.
        pick(activity, "United Kingdom")
        activity.findViewById<EditText>(R.id.etPhone).setText("7911123456")
        // Chooses the messenger that the server is expected to store as TELEGRAM.
        click(activity, R.id.viewTelegram)
        click(activity, R.id.btnNext)

        waitFor { "Job information" in visibleTexts(activity) }
        // Next stays disabled until specialization, position and a work place are all set.
        assertFalse(activity.findViewById<View>(R.id.btnNext).isEnabled)
        click(activity, R.id.inputSpecialization)
        pick(activity, "Traumatologist")
        click(activity, R.id.inputPosition)
        // Only waits for the position list to load; no row is picked.
        rows(activity, "Resident")
        val positions = top<ChooseListFragment>(activity)!!.binding
        // A custom position is typed into the input inside the list and confirmed with Done.
        positions.rvItems.findViewById<TextView>(R.id.etValue).setText("Orthopedic fellow")
        idleMain()
        tap(positions.btnDone)
        waitFor { "Orthopedic fellow" in visibleTexts(activity) }
        assertFalse(activity.findViewById<View>(R.id.btnNext).isEnabled) // no work place yet
        click(activity, R.id.btnAddJobPlace)
        val sheet = top<WorkPlaceFragment>(activity)!!
        tap(sheet.binding.inputLocation)
        pick(activity, "London")
        // Done stays disabled while only a location is chosen.
        assertFalse(sheet.binding.btnDone.isEnabled)
        tap(sheet.binding.inputPlace)
        pick(activity, "London Royal Orthopaedic Hospital")
        tap(sheet.binding.btnDone)
        waitFor { "London Royal Orthopaedic Hospital" in visibleTexts(activity) }
        click(activity, R.id.btnNext)

        waitFor { nav(activity).currentDestination?.id == R.id.completeRegFragment }
        // Three seconds of main-looper time let the completion screen move on to home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        waitFor { nav(activity).currentDestination?.id == R.id.homeHolderFragment }
        val user = gson.fromJson(backend.userJson(id), User::class.java)
        assertEquals(
            listOf("Ann", "Lee", "447911123456", Messenger.TELEGRAM, "Traumatologist", "Orthopedic fellow", "London", "London Royal Orthopaedic Hospital"),
            listOf(user.firstName, user.lastName, user.phone, user.messenger, user.specialization, user.position, user.jobs!!.single().city, user.jobs!!.single().institute),
        )
        val photo = ImageIO.read(URL(user.photo))
        // The avatar keeps the 3:2 shape, scaled from 900 × 600 to 480 × 320.
        assertEquals(480 to 320, photo.width to photo.height)
    }

    @Test
    fun skipMovesOnWithoutSavingThePage() {
        // Names are already on the server, so the name typed over them must not reach it on Skip.
        val id = backend.logIn("+380501112233", "UA", mapOf("first_name" to "Ann", "last_name" to "Lee"))
        val activity = launchMain().get()
        waitFor { "Let's get acquainted" in visibleTexts(activity) }
        activity.findViewById<EditText>(R.id.etFirstName).setText("Bob")
        click(activity, R.id.tvSkip)
        waitFor { "Your photo" in visibleTexts(activity) }
        click(activity, R.id.tvSkip)

        waitFor { "Contacts" in visibleTexts(activity) }
        val user = gson.fromJson(backend.userJson(id), User::class.java)
        // After Skip the server still has the first stored name and no photo.
        assertEquals("Ann", user.firstName)
        assertNull(user.photo)
    }

    @Test
    fun restartWithoutPhotoOpensTheWizardOnThePhotoPageWhereSkipAndBackWork() {
        backend.logIn("+380501112233", "UA", mapOf("first_name" to "Ann", "last_name" to "Lee"))
        // The stored country is the only setup difference from the previous test, and with it the
        // wizard opens on the photo page.
        GlobalContext.get().get<UserPreferences>().saveUserCountry(Country(1, "Ukraine", "UA", "380", ""))
        val activity = launchMain().get()

        waitFor { "Your photo" in visibleTexts(activity) && "Step 2 of 4" in visibleTexts(activity) }
        // Page index 1 is the second page, which is the photo page.
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.fragmentPager).currentItem)
        click(activity, R.id.tvSkip)
        waitFor { "Contacts" in visibleTexts(activity) }
        // Back from contacts returns to the photo page.
        click(activity, R.id.ivBack)
        waitFor { "Your photo" in visibleTexts(activity) }
    }

    @Test
    fun tooShortNameShowsItsErrorAndSendsNothing() {
        val id = backend.logIn("+380501112233", "UA", mapOf("first_name" to "Ann"))
        val activity = launchMain().get()
        waitFor { "Let's get acquainted" in visibleTexts(activity) }

        activity.findViewById<EditText>(R.id.etFirstName).setText("A")
        activity.findViewById<EditText>(R.id.etLastName).setText("Lee")
        click(activity, R.id.btnNext)

        // A one-letter first name shows its error right after Next, and the field keeps the typed
        // letter.
        assertTrue(activity.findViewById<TextView>(R.id.tvFirstNameError).isShown)
        assertEquals("A", activity.findViewById<EditText>(R.id.etFirstName).text.toString())
        // Clearing the refused name leaves the field empty; the stored name does not come back.
        activity.findViewById<EditText>(R.id.etFirstName).setText("")
        idleMain()
        assertEquals("", activity.findViewById<EditText>(R.id.etFirstName).text.toString())
        // The server keeps its stored first name, so nothing was sent.
        assertEquals("Ann", gson.fromJson(backend.userJson(id), User::class.java).firstName)
    }

    private fun click(activity: Activity, id: Int) = tap(activity.findViewById<View>(id))

    private inline fun <reified T : Fragment> top(activity: MainActivity): T? =
        (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<T>().lastOrNull()

    /** Taps the row showing [text] in the open chooser, then lets the chooser's 100 ms hand-back pass. */
    private fun pick(activity: MainActivity, text: String) {
        // Takes the first view whose text contains text, ignoring case, then climbs to the direct
        // child of rvItems, which is the row view, and taps it.
        var row = rows(activity, text).first()
        while ((row.parent as View).id != R.id.rvItems) row = row.parent as View
        tap(row)
        // 200 ms of main-looper time covers the chooser's 100 ms hand-back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    /** The views showing [text] in the open chooser's list, once it has loaded them. */
    private fun rows(activity: MainActivity, text: String): List<View> {
        val found = ArrayList<View>()
        // Each poll appends to the same list; the search goes through the open chooser's rvItems
        // only.
        waitFor { top<ChooseListFragment>(activity)?.binding?.rvItems?.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT); found.isNotEmpty() }
        return found
    }
}
