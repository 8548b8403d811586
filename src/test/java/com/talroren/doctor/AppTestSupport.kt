package com.talroren.doctor

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.talroren.doctor.presentation.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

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
