/*
 * Runs the support screen's contact actions, which are dial, text and WhatsApp, and falls back to
 * the Play Store when WhatsApp cannot be opened. The phone number lives in the view state seeded
 * at construction. Each of the three contact actions reads it from there and returns early if the
 * state is null. Each sends an analytics event before launching an intent through the weakly held
 * activity, and launch failures post an error message to primaryEvents.
 */
package com.talroren.doctor.presentation.profile.support

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.talroren.doctor.R
import com.raldavo.core.CoreViewModel
import app.analytics.DocEvents
import app.message.Message
import app.analytics.EventDispatcher
import java.lang.ref.WeakReference

class SupportViewModel(
    private val analyticsManager: EventDispatcher
) : CoreViewModel<SupportViewState>() {
    init {
        // The state holds a fixed number from construction, so the fragment renders it as soon as
        // it starts observing.
        viewState.value = SupportViewState("+1 (555) 010-0100")
    }

    /* Fun for "Support Screen" */
    fun callUS(activityRef: WeakReference<Activity>) {
        val state = viewState.value ?: return

        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        val uri = Uri.parse("tel:${state.supportPhoneNumber}")
        analyticsManager.dispatch(DocEvents.CALL_US)

        try {
            val intent = Intent(Intent.ACTION_DIAL, uri)
            // If the activity has been collected, nothing is launched, but the analytics event has
            // already been sent.
            activityRef.get()?.startActivity(intent)
        } catch (exception: Exception) {
            primaryEvents.value = Message.ErrorMessage(R.string.error_something_wrong)
        }
    }

    fun sendSMS(activityRef: WeakReference<Activity>) {
        val state = viewState.value ?: return

        // fromParts encodes the number as the scheme-specific part, so its spaces and brackets are
        // escaped. Unlike callUS, this method catches only ActivityNotFoundException.
        val uri = Uri.fromParts("sms", state.supportPhoneNumber, null)

        analyticsManager.dispatch(DocEvents.WRITE_ON_SMS)

        try {
            val smsIntent = Intent(Intent.ACTION_VIEW, uri).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            activityRef.get()?.startActivity(smsIntent)
        } catch (exception: ActivityNotFoundException) {
            primaryEvents.value = Message.ErrorMessage(R.string.error_something_wrong)
        }
    }

    /**
     * The body runs only while the activity is alive. The expression's value is Unit or null, and
     * the fragment does not use it.
     */
    fun openWhatsApp(activityRef: WeakReference<Activity>) = activityRef.get()?.run {
        val state = viewState.value ?: return@run
        // wa.me takes digits only, so a number written as +12 (34) 56 becomes 123456.
        val uri = Uri.parse("https://wa.me/${state.supportPhoneNumber.filter(Char::isDigit)}")

        analyticsManager.dispatch(DocEvents.WRITE_VIA_WHATSAPP)

        // getPackageInfo throws when WhatsApp is not installed
        val isInstalled = try {
            packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
            true
        } catch (exception: PackageManager.NameNotFoundException) {
            false
        }

        if (isInstalled) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(intent)
            } catch (exception: ActivityNotFoundException) {
                // An installed WhatsApp that does not accept the link is treated the same as a
                // missing one.
                openAppStore(this, "com.whatsapp")
            }
        } else {
            openAppStore(this, "com.whatsapp")
        }
    }

    /**
     * Tries the store app's market URI first. If no app handles it, the same intent is reused with
     * the web URL, and an error is posted only when both fail.
     */
    fun openAppStore(activity: Activity, appId: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        try {
            intent.data = Uri.parse("market://details?id=$appId")
            activity.startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
            try {
                intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$appId")
                activity.startActivity(intent)
            } catch (exception: ActivityNotFoundException) {
                primaryEvents.value = Message.ErrorMessage(R.string.error_something_wrong)
            }
        }
    }
}
