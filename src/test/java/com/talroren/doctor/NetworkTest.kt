package com.talroren.doctor

import app.message.NavEvent
import com.talroren.networking.domain.api.response.SendOtpResponse
import com.talroren.networking.domain.model.exception.NoCorrectOtpException
import com.talroren.networking.domain.usecase.AccountUseCase
import com.talroren.networking.domain.usecase.UserUseCase
import contract.OperationResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import preferences.UserPreferences

/**
 * The network layer against the backend replacement: OTP sign-in, a wrong code, and job A3 (expired session).
 * The use cases run on a worker thread, as the screens run them (the advertising id is refused on the main thread).
 */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {

    private val backend = startBackend()

    @After
    fun tearDown() {
        stopApp(backend)
    }

    private val account get() = GlobalContext.get().get<AccountUseCase>()

    /** Sends the OTP for the phone and gives the verify token from the answer. */
    private fun sendOtp(phone: String): String = runBlocking(Dispatchers.IO) {
        val sent = account.sendOtp(phone, "UA", false) as OperationResult.Success
        (sent.data as SendOtpResponse).data!!.token!!
    }

    private fun signIn(phone: String) {
        val token = sendOtp(phone)
        assertTrue(runBlocking(Dispatchers.IO) { account.acceptOtp(backend.lastOtp(phone)!!, token) }.isSuccess)
    }

    @Test
    fun otpSignInStoresTokenAndFetchesTheDoctor() {
        launchMain()
        val doctorId = backend.addDoctor("+380501112233", fields = mapOf("first_name" to "Olena"))

        signIn("501112233")

        val prefs = GlobalContext.get().get<UserPreferences>()
        assertTrue(prefs.accessToken.isNotEmpty())
        val doctor = runBlocking(Dispatchers.IO) { GlobalContext.get().get<UserUseCase>().fetchUserWithDoctorInfo() }
        assertEquals(doctorId, doctor?.id)
        assertEquals("Olena", prefs.getUser()?.firstName)
    }

    @Test
    fun wrongOtpCodeGivesNoCorrectOtpError() {
        launchMain()
        val token = sendOtp("501112233")
        val wrong = if (backend.lastOtp("501112233") == "0000") "1111" else "0000"

        val result = runBlocking(Dispatchers.IO) { account.acceptOtp(wrong, token) }

        assertTrue((result as OperationResult.OperationError).exception is NoCorrectOtpException)
        assertTrue(GlobalContext.get().get<UserPreferences>().accessToken.isEmpty())
    }

    @Test
    fun expiredSessionSendsUserToPhoneLogin() {
        val activity = launchMain().get()
        signIn("501112233")
        assertNull(activity.viewModel.secondaryEvents.value)
        backend.expireTokens()

        assertNull(runBlocking(Dispatchers.IO) { GlobalContext.get().get<UserUseCase>().fetchUserWithDoctorInfo() })

        // UnAuthorizedEvent goes through EventPipe's background flow, then to MainViewModel on the main looper.
        var event: NavEvent? = null
        for (i in 0 until 100) {
            idleMain()
            event = activity.viewModel.secondaryEvents.value
            if (event != null) break
            Thread.sleep(20)
        }
        assertEquals(R.id.phoneLoginFragment, (event as? NavEvent.DirectionEvent)?.navDirections?.actionId)
    }
}
