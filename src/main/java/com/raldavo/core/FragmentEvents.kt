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
fun Fragment.handleAppBarEvent(message: Message?) {
    val fragment = this
    when (message) {
        is Message.ErrorMessage -> {
            val view = fragment.view
            // When the fragment has no view, the message is dropped.
            if (view != null) {
                val resources = fragment.resources
                // A resource id of 0 means no string resource, so the raw text is
                // shown instead.
                val text = if (message.message != 0) resources.getString(message.message) else message.text
                val snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG)
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColorRes(R.color.snackbarError)
                snackbarView.elevation = 250f
                snackbar.setTextColor(ContextCompat.getColor(view.context, R.color.white))
                snackbar.animationMode = 0
                snackbar.show()
            }
        }
        is Message.SuccessMessage -> {
            val view = fragment.view
            if (view != null) {
                val resources = fragment.resources
                val text = if (message.message != 0) resources.getString(message.message) else message.text
                val snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG)
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColorRes(R.color.snackbarSuccess)
                snackbarView.elevation = 250f
                snackbar.setTextColor(ContextCompat.getColor(view.context, R.color.white))
                snackbar.animationMode = 0
                snackbar.show()
            }
        }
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
 * Carries out a view model's [NavEvent] on this screen's navigation controller.
 */
fun Fragment.handleContainerEvent(event: NavEvent?) {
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
