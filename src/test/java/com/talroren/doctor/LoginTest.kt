/*
 * Drives phone login, OTP entry and the response to an unauthorized answer through MainActivity
 * and the backend. The ActivityController is kept so a test can pause and resume the activity, and
 * destination reads the navigation controller on every access. Tests build on each other's steps:
 * openPhoneLogin, then openOtp, then typeCode. The file's own waitFor pumps the main looper for up
 * to ten seconds and reports the on-screen texts when it times out.
 */
package com.talroren.doctor

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.Navigation
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.talroren.doctor.presentation.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Jobs L2 (phone login), L3 (enter OTP) and A3 (a 401 brings phone login back). */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private val backend = startBackend()
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * controller is set only in openPhoneLogin, so every test must go through it before using
     * activity.
     */
    private val activity get() = controller.get()
    private val destination get() = Navigation.findNavController(activity, R.id.fragmentContainer).currentDestination?.id

    @After
    fun tearDown() {
        stopApp(backend)
    }

    @Test
    fun chosenCountryNumberAndServerCodeOpenSignUpForANewDoctor() {
        openPhoneLogin()
        chooseCountry("(+380) Ukraine")
        // Choosing the country replaces the preset +1 code.
        assertEquals("+380", text(R.id.tvPhoneCode))
        type(R.id.inputField, "501234567")
        // A nine-digit number enables the button before any check against the country.
        assertTrue(view<View>(R.id.progressButton).isEnabled)
        click(R.id.progressButton)
        waitFor("code screen") { destination == R.id.enterOtpFragment }
        assertEquals("We sent a code to +501234567", text(R.id.tvPhoneInfo))

        // lastOtp takes the full international number. !! fails the test if no code was sent.
        typeCode(backend.lastOtp("+380501234567")!!)
        waitFor("sign-up") { destination == R.id.signUpHolderFragment }
        // The new doctor now exists on the backend as well as on screen.
        assertTrue(backend.doctorIdByPhone("+380501234567") != null)
    }

    @Test
    fun termsLinkOpensAndInvalidNumberShowsThePhoneErrorAndSendsNothing() {
        openPhoneLogin()
        // This opens the first clickable span in the terms text, as a tap on the link would.
        val terms = view<TextView>(R.id.tvTerms)
        (terms.text as Spanned).getSpans(0, terms.length(), ClickableSpan::class.java).first().onClick(terms)
        // The started activity's data must be the terms address from resources.
        assertEquals(activity.getString(R.string.terms_url), shadowOf(activity).nextStartedActivity.dataString)
        type(R.id.inputField, "12")
        // Two digits keep the button disabled.
        assertFalse(view<View>(R.id.progressButton).isEnabled)
        // Valid in the United States, not in Ukraine: Next checks it against the country chosen after typing.
        type(R.id.inputField, "2025550123")
        chooseCountry("(+380) Ukraine")
        click(R.id.progressButton)

        assertEquals(View.VISIBLE, view<View>(R.id.tvPhoneError).visibility)
        assertEquals(R.id.phoneLoginFragment, destination)
        // Nothing was sent, and the screen stayed on phone login.
        assertTrue(backend.sentSms.isEmpty())
    }

    @Test
    fun wrongCodeShowsItsErrorThenTheRightOneOpensHomeForACompleteProfile() {
        // A doctor whose profile fields are all filled is seeded, so the right code leads to home
        // rather than sign-up.
        backend.addDoctor("+12025550123", "US", mapOf("first_name" to "Ann", "last_name" to "Lee",
            "specialization" to "Surgeon", "position" to "Head", "jobs" to listOf(mapOf("id" to 1, "city" to "Austin", "institute" to "Clinic"))))
        openOtp("2025550123")
        val code = backend.lastOtp("+12025550123")!!

        // The code is shifted by one, modulo 10000, for example "0419" gives "0420" and "9999"
        // gives "0000", so it never equals the real code.
        typeCode(((code.toInt() + 1) % 10_000).toString().padStart(4, '0'))
        waitFor("wrong code error") { activity.getString(R.string.error_not_correct_otp) in visibleTexts(activity) }
        // A wrong code clears the last digit.
        assertEquals("", text(R.id.etDigit4))

        typeCode(code)
        waitFor("home") { destination == R.id.homeHolderFragment }
    }

    @Test
    fun resendAfterTheTimerSendsANewCode() {
        openOtp("2025550123")
        assertEquals(View.INVISIBLE, view<View>(R.id.tvSendAgain).visibility)
        // Right after the code screen opens, the timer reads 00:59 and resending is hidden.
        assertEquals("Send again in 00:59", text(R.id.tvTimer))

        // Advancing the looper clock 60 seconds ends the countdown without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals(View.VISIBLE, view<View>(R.id.tvSendAgain).visibility)
        click(R.id.tvSendAgain)
        // sentSms holds both the first SMS and the resent one.
        waitFor("second SMS") { backend.sentSms.size == 2 }

        typeCode(backend.lastOtp("+12025550123")!!)
        waitFor("sign-up") { destination == R.id.signUpHolderFragment }
    }

    @Test
    fun retrievedSmsFillsTheDigitsAndSignsIn() {
        openOtp("2025550123")
        val code = backend.lastOtp("+12025550123")!!

        // This broadcasts a successful SMS Retriever result whose message starts with the code.
        activity.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(bundleOf(
            SmsRetriever.EXTRA_STATUS to Status(CommonStatusCodes.SUCCESS),
            SmsRetriever.EXTRA_SMS_MESSAGE to "$code is your code\nabc123",
        )))
        // The screen may submit the filled code and leave before this check, so leaving also ends
        // the wait.
        waitFor("digits filled") { text(R.id.etDigit4).isNotEmpty() || destination != R.id.enterOtpFragment }
        assertEquals(code, listOf(R.id.etDigit1, R.id.etDigit2, R.id.etDigit3, R.id.etDigit4).joinToString("") { text(it) })
        waitFor("sign-up") { destination == R.id.signUpHolderFragment }
    }

    @Test
    fun unauthorizedAnswerFromTheApiBringsPhoneLoginBack() {
        openOtp("2025550123")
        typeCode(backend.lastOtp("+12025550123")!!)
        waitFor("signed in") { destination != R.id.enterOtpFragment }

        // Once the backend has expired the tokens, the next authorized call gets 401.
        backend.expireTokens()
        controller.pause().resume() // MainActivity.onResume refreshes the notifications
        waitFor("phone login") { destination == R.id.phoneLoginFragment }
    }

    // ---- driving the screens

    /** Intro -> Register -> phone login, with the device's country (United States) preset. */
    private fun openPhoneLogin() {
        // Every test starts here, which assigns the lateinit controller.
        controller = launchMain()
        click(R.id.btnRegister)
        assertEquals(R.id.phoneLoginFragment, destination)
        // The device's country is applied after the screen opens, so the test waits for it.
        waitFor("default country") { text(R.id.tvPhoneCode) == "+1" }
    }

    private fun openOtp(phone: String) {
        openPhoneLogin()
        type(R.id.inputField, phone)
        click(R.id.progressButton)
        waitFor("code screen") { destination == R.id.enterOtpFragment }
    }

    private fun chooseCountry(title: String) {
        click(R.id.llCountry)
        // The country list is a DialogFragment, the last child of the nav host. Its rows are
        // searched in the dialog window, and the result is null until both the dialog and the row
        // exist.
        fun row(): View? = (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
            .childFragmentManager.fragments.lastOrNull() as? DialogFragment)?.dialog?.window?.decorView?.let { findText(it, title) }
        waitFor("$title in the country list") { row() != null }
        // The row is looked up again rather than reused from the wait.
        tap(row()!!)
        // Picking a row dismisses the dialog and returns to phone login.
        waitFor("country chosen") { destination == R.id.phoneLoginFragment }
    }

    private fun findText(view: View, text: String): View? = when {
        // This needs an exact full-text match, unlike a substring search.
        view is TextView && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /** Types as a finger does: once the digits are enabled again (they are disabled while a request runs). */
    private fun typeCode(code: String) {
        // Idling first lets a running request disable the digits before the wait checks them.
        idleMain()
        waitFor("code entry enabled") { view<View>(R.id.etDigit1).isEnabled }
        // code must hold at least four characters, or code[i] throws.
        listOf(R.id.etDigit1, R.id.etDigit2, R.id.etDigit3, R.id.etDigit4).forEachIndexed { i, id -> type(id, code[i].toString()) }
    }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)
    private fun text(id: Int) = view<TextView>(id).text.toString()
    /**
     * The main looper is idled after each field, so watchers react before the next step.
     */
    private fun type(id: Int, text: String) = view<EditText>(id).setText(text).also { idleMain() }
    private fun click(id: Int) = tap(view<View>(id))

    /** Lets the main looper run (network answers arrive on other threads) until [done]. */
    private fun waitFor(what: String, done: () -> Boolean) {
        // The deadline is wall-clock time, since the answers come from other threads.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            // check throws IllegalStateException naming the wait and listing the visible texts.
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what; on screen: ${visibleTexts(activity)}" }
            // The short sleep gives background threads time to post their results.
            Thread.sleep(20)
            idleMain()
        }
    }
}
