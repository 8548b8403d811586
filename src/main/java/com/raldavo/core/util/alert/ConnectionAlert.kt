package com.raldavo.core.util.alert

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.message.Message
import com.google.android.material.snackbar.Snackbar
import com.talroren.doctor.R

private const val CONNECTION_ALERT_TAG = "connection_alert"

/**
 * Shows the "no connection" banner on top of the window content that holds this view.
 */
fun View.showConnectionAlert() {
    val content = rootView.findViewById<ViewGroup>(android.R.id.content) ?: return
    if (content.findViewWithTag<View>(CONNECTION_ALERT_TAG) != null) return
    val alert = TextView(context).apply {
        tag = CONNECTION_ALERT_TAG
        text = resources.getString(R.string.no_connection)
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, R.color.white))
        setBackgroundColor(ContextCompat.getColor(context, R.color.appRed))
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        elevation = 100f
    }
    content.addView(alert, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
}

/**
 * Removes the banner shown by [showConnectionAlert], if any.
 */
fun View.hideConnectionAlert() {
    val content = rootView.findViewById<ViewGroup>(android.R.id.content) ?: return
    content.findViewWithTag<View>(CONNECTION_ALERT_TAG)?.let { content.removeView(it) }
}

object ConnectionAlert {

    /**
     * Shows text in a Snackbar that stays until the message's action is invoked, which dismisses
     * it.
     */
    fun showAlert(view: View, message: Message, text: String, animationMode: Int, maxLines: Int) {
        val snackbar = Snackbar.make(view, text, Snackbar.LENGTH_INDEFINITE)
        snackbar.animationMode = animationMode
        snackbar.setTextMaxLines(maxLines)
        if (message is Message.ProgressMessage) {
            message.action = { snackbar.dismiss() }
        }
        snackbar.show()
    }
}
