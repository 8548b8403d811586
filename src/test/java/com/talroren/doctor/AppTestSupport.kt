package com.talroren.doctor

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import backend.BackendServer
import com.google.gson.Gson
import com.talroren.networking.data.state.LoggedState
import com.talroren.networking.domain.model.User
import com.talroren.doctor.presentation.MainActivity
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import preferences.UserPreferences
import preferences.loggedState

/** Starts the backend replacement on 127.0.0.1 and points the app's API and live-steps URLs at it. */
fun startBackend(): BackendServer = BackendServer().start().also {
    System.setProperty("doctor.api.base_url", it.baseUrl)
    System.setProperty("doctor.steps.base_url", it.liveStepsUrl)
}

/** Starts the app as Android does: the manifest's DocApp, then the launcher MainActivity. */
fun launchMain(): ActivityController<MainActivity> {
    FakeAndroidKeyStore.install()
    return Robolectric.buildActivity(MainActivity::class.java).setup().also { idleMain() }
}

fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

/** The texts of the TextViews (buttons included) that are shown on the screen, top to bottom. */
fun visibleTexts(activity: Activity): List<String> {
    val texts = mutableListOf<String>()
    fun walk(view: View) {
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(activity.window.decorView)
    return texts
}

/** Profile fields of a doctor whose sign-up is complete. */
val completeProfile: Map<String, Any?> = mapOf("first_name" to "Ann", "last_name" to "Lee", "specialization" to "Surgeon",
    "position" to "Head", "jobs" to listOf(mapOf("id" to 1, "city" to "Austin", "institute" to "Clinic")))

/** Adds a doctor on the server and writes the session as the app does after accept_otp; returns the doctor's id. */
fun BackendServer.logIn(phone: String = "+12025550123", country: String = "US", fields: Map<String, Any?> = completeProfile): Long {
    FakeAndroidKeyStore.install()
    val id = addDoctor(phone, country, fields)
    val prefs = GlobalContext.get().get<UserPreferences>()
    prefs.saveUser(GlobalContext.get().get<Gson>().fromJson(userJson(id), User::class.java))
    prefs.saveAccessToken(issueToken(id))
    prefs.loggedState = LoggedState.LOGGED
    return id
}

fun nav(activity: MainActivity): NavController =
    (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment).navController

/** Lets the main looper run (network answers arrive on other threads) until [condition] holds. */
fun waitFor(condition: () -> Boolean) {
    repeat(250) {
        idleMain()
        if (condition()) return
        Thread.sleep(20)
    }
    throw AssertionError("Condition not met")
}
