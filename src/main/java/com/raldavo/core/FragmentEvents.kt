package com.raldavo.core

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.message.Message
import app.message.NavEvent
import com.google.android.material.snackbar.Snackbar
import com.raldavo.core.util.alert.ConnectionAlert
import com.talroren.doctor.R
import timber.log.Timber
import ui.setBackgroundColorRes

/**
 * Shows a view model's [Message] on this screen: errors and successes as a Snackbar, progress as an
 * alert that stays until the message's action dismisses it.
 */
fun Fragment.handleMessage(message: Message?) {
    val fragment = this
    when (message) {
        // When the fragment has no view, the message is dropped.
        is Message.ErrorMessage -> fragment.view?.let { showMessageBar(it, message.message, message.text, R.color.snackbarError) }
        is Message.SuccessMessage -> fragment.view?.let { showMessageBar(it, message.message, message.text, R.color.snackbarSuccess) }
        is Message.ProgressMessage -> {
            val view = fragment.view
            if (view != null) {
                val resources = fragment.resources
                val text = if (message.message != 0) resources.getString(message.message) else message.text
                ConnectionAlert.showAlert(view, message, text, 0, 4)
            }
        }
        else -> throw IllegalArgumentException("You try to show new message type, please handle it")
    }
}

/**
 * A Snackbar in the given colour. A resource id of 0 means no string resource, so the raw text is shown instead.
 */
private fun showMessageBar(view: android.view.View, messageRes: Int, text: String, color: Int) {
    val snackbar = Snackbar.make(view, if (messageRes != 0) view.resources.getString(messageRes) else text, Snackbar.LENGTH_LONG)
    snackbar.view.setBackgroundColorRes(color)
    snackbar.view.elevation = 250f
    snackbar.setTextColor(ContextCompat.getColor(view.context, R.color.white))
    snackbar.animationMode = 0
    snackbar.show()
}

/**
 * Carries out a view model's [NavEvent] on this screen's navigation controller.
 */
fun Fragment.handleNavEvent(event: NavEvent?) {
    val fragment = this
    try {
        if (event == NavEvent.BackEvent) {
            fragment.activity?.onBackPressed()
        } else if (event == NavEvent.UpEvent) {
            fragment.activity?.finish()
        } else if (event is NavEvent.DestinationEvent) {
            NavHostFragment.findNavController(fragment).navigate(event.destinationId)
        } else if (event is NavEvent.PathEvent) {
            NavHostFragment.findNavController(fragment).navigate(event.uri)
        } else if (event is NavEvent.DirectionEvent) {
            NavHostFragment.findNavController(fragment).navigate(event.navDirections)
        } else {
            // A null event also lands here and is only logged.
            Timber.e("Can't navigate for $event")
        }
    } catch (e: Exception) {
        // Every exception from navigation is logged and dropped, so callers never see a
        // failure.
        Timber.e(e, "Can't navigate: ${e.message}")
    }
}
