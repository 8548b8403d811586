package com.talroren.doctor

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import backend.BackendServer
import com.google.gson.Gson
import com.talroren.networking.data.state.LoggedState
import com.talroren.networking.domain.model.User
import com.talroren.doctor.presentation.MainActivity
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import preferences.UserPreferences
import preferences.loggedState
import java.time.Duration

/** Starts the backend replacement on 127.0.0.1 and points the app's API and live-steps URLs at it. */
fun startBackend(): BackendServer = BackendServer().start().also {
    System.setProperty("doctor.api.base_url", it.baseUrl)
    System.setProperty("doctor.steps.base_url", it.liveStepsUrl)
}

private val launched = mutableListOf<ActivityController<MainActivity>>()

/** Starts the app as Android does: the manifest's DocApp, then the launcher MainActivity. */
fun launchMain(): ActivityController<MainActivity> {
    FakeAndroidKeyStore.install()
    return Robolectric.buildActivity(MainActivity::class.java).also { launched += it }.setup().also { idleMain() }
}

/**
 * Ends a test: closes the activities it started and runs what they leave on the main looper, then stops Koin and the
 * backend. Robolectric clears the looper between tests: a Compose dispatch still queued there would be lost, and
 * Compose's process-wide UI dispatcher would never run again in this JVM (screens of later tests would not recompose).
 */
fun stopApp(backend: BackendServer) {
    launched.forEach { it.close() }
    launched.clear()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    stopKoin()
    backend.stop()
}

fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Taps [view] as a finger does: a touch down and up at its centre, sent through its window. A disabled control, or
 * one that another view takes the touch from, gets no click (performClick would ignore both); one off the screen fails here.
 */
fun tap(view: View) {
    // A frame passes first, so the window has laid out what the last change moved.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    val at = IntArray(2).also(view::getLocationInWindow)
    val x = at[0] + view.width / 2
    val y = at[1] + view.height / 2
    val seen = Rect()
    if (!view.isShown || !view.getGlobalVisibleRect(seen) || !seen.contains(x, y)) throw AssertionError("Not on the screen: $view")
    val time = SystemClock.uptimeMillis()
    for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x.toFloat(), y.toFloat(), 0))
    idleMain()
}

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

/**
 * Semantics nodes of every Compose view in the activity and in the dialogs shown over it. Each view first runs its
 * pending measure and layout, as Compose's test rule does: Robolectric may skip the draw pass that runs them.
 */
@OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
fun composeNodes(activity: Activity): List<SemanticsNode> {
    val roots = listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
    val nodes = mutableListOf<SemanticsNode>()
    fun walk(view: View) {
        if (view is ViewRootForTest) nodes += view.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    roots.forEach(::walk)
    return nodes
}

fun textOf(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }

fun composeTexts(activity: Activity) = composeNodes(activity).mapNotNull(::textOf)

/** The clickable node that holds the text [text]. */
fun buttonOf(activity: Activity, text: String): SemanticsNode {
    var node: SemanticsNode? = composeNodes(activity).first { textOf(it) == text }
    while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
    return node!!
}

fun clickNode(node: SemanticsNode) {
    if (SemanticsProperties.Disabled in node.config) throw AssertionError("Disabled: ${textOf(node)}")
    node.config[SemanticsActions.OnClick].action!!.invoke()
    idleMain()
}

fun click(activity: Activity, text: String) {
    waitFor { text in composeTexts(activity) }
    clickNode(buttonOf(activity, text))
}
