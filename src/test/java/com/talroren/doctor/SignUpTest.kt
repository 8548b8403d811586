package com.talroren.doctor

import android.widget.EditText
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.talroren.networking.domain.model.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Job L4: the sign-up wizard a new doctor lands on after signing in. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {

    private val backend = startBackend()
    private val gson get() = GlobalContext.get().get<Gson>()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun newDoctorTypesNamesAndGoesOnToThePhotoPage() {
        val id = backend.logIn("+380501112233", "UA", emptyMap())
        val activity = launchMain().get()
        waitFor { nav(activity).currentDestination?.id == R.id.signUpHolderFragment && "Let's get acquainted" in visibleTexts(activity) }
        val pager = activity.findViewById<ViewPager2>(R.id.fragmentPager)
        assertTrue("Step 1 of ${pager.adapter!!.itemCount}" in visibleTexts(activity))

        activity.findViewById<EditText>(R.id.etFirstName).setText("Ann")
        activity.findViewById<EditText>(R.id.etLastName).setText("Lee")
        idleMain()
        activity.findViewById<android.view.View>(R.id.btnNext).performClick()

        waitFor { "Your photo" in visibleTexts(activity) }
        val user = gson.fromJson(backend.userJson(id), User::class.java)
        assertEquals("Ann" to "Lee", user.firstName to user.lastName)
        assertEquals(1, pager.currentItem)
        assertTrue("Step 2 of ${pager.adapter!!.itemCount}" in visibleTexts(activity))
    }

    @Test
    fun skippedPhotoThenNewPhoneAndSmsAreStoredOnTheServer() {
        val id = backend.logIn("+380501112233", "UA", mapOf("first_name" to "Ann", "last_name" to "Lee"))
        val activity = launchMain().get()
        waitFor { "Let's get acquainted" in visibleTexts(activity) }
        activity.findViewById<android.view.View>(R.id.btnNext).performClick()
        waitFor { "Your photo" in visibleTexts(activity) }

        activity.findViewById<android.view.View>(R.id.tvSkip).performClick()
        waitFor { "Contacts" in visibleTexts(activity) }
        activity.findViewById<EditText>(R.id.etPhone).setText("671234567")
        activity.findViewById<android.view.View>(R.id.viewSms).performClick()
        idleMain()
        activity.findViewById<android.view.View>(R.id.btnNext).performClick()

        waitFor { gson.fromJson(backend.userJson(id), User::class.java).phone == "380671234567" }
    }

    @Test
    fun tooShortNameShowsItsErrorAndSendsNothing() {
        val id = backend.logIn("+380501112233", "UA", emptyMap())
        val activity = launchMain().get()
        waitFor { "Let's get acquainted" in visibleTexts(activity) }

        activity.findViewById<EditText>(R.id.etFirstName).setText("A")
        activity.findViewById<EditText>(R.id.etLastName).setText("Lee")
        idleMain()
        activity.findViewById<android.view.View>(R.id.btnNext).performClick()
        idleMain()

        assertTrue(activity.findViewById<TextView>(R.id.tvFirstNameError).isShown)
        assertEquals("A", activity.findViewById<EditText>(R.id.etFirstName).text.toString())
        assertTrue(gson.fromJson(backend.userJson(id), User::class.java).firstName.isNullOrEmpty())
    }

}
