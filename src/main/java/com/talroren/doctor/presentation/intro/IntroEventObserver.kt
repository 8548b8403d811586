package com.talroren.doctor.presentation.intro

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.talroren.doctor.R
import com.talroren.doctor.presentation.login.sign_up.page.BasePageFragment
import com.talroren.doctor.presentation.patient.detail.PatientDetailFragment
import com.talroren.doctor.presentation.patient.detail.PatientDetailViewModel
import com.talroren.doctor.presentation.profile.edit.EditProfileViewModel
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.Country
import com.raldavo.core.CoreFragment
import com.raldavo.core.util.alert.ConnectionAlert
import com.google.android.material.snackbar.Snackbar
import event.ChangeAvatarEvent
import extensions.setBackgroundColorRes
import app.itemselect.ChooseItemData
import app.message.Message

/**
 * Dispatches on kind, and target must be the type that branch casts to. A mismatch throws
 * ClassCastException on the first change.
 */
class IntroEventObserver(val target: Any, val kind: Int): Observer<Any?> {
    
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as IntroFragment
                val state = t as PagesViewState?
                if (state != null) {
                    val adapter = fragment.getAdapter()
                    // The titles array must be at least as long as the pages array, since titles
                    // are read by page index.
                    val pages = adapter.context.resources.getStringArray(state.pagesArrayId)
                    val titles = adapter.context.resources.getStringArray(state.pagesTitleArrayId)
                    // Pair each page with its title at the same index
                    adapter.pages = pages.mapIndexed { index, page -> Pair(titles[index], page) }
                    adapter.notifyDataSetChanged()
                }
            }
            1 -> {
                val fragment = target as BasePageFragment
                val state = t as ChangeAvatarEvent?
                fragment.listenerReference?.get()?.onStateChanged(state!!)
            }
            2 -> PatientDetailFragment.changeWeightBearing(target as PatientDetailViewModel, t as Int?)
            3 -> {
                val viewModel = target as EditProfileViewModel
                val item = t as ChooseItemData<*>?
                if (item != null && item.selection?.data != null && item.type == ChooseDataType.COUNTRY) {
                    val country = item.selection?.data as Country
                    viewModel.onCountrySelected?.invoke(country)
                }
            }
            else -> {
                val fragment = target as CoreFragment
                val message = t as Message?
                when (message) {
                    is Message.Error -> {
                        val view = fragment.view
                        // When the fragment has no view, the message is dropped.
                        if (view != null) {
                            val resources = fragment.resources
                            // A resource id of 0 means no string resource, so the raw text is
                            // shown instead.
                            val text = if (message.message != 0) resources.getString(message.message) else message.text
                            val snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG)
                            val snackbarView = snackbar.view
                            setBackgroundColorRes(snackbarView, R.color.snackbarError)
                            snackbarView.elevation = 250f
                            snackbar.k(ContextCompat.getColor(view.context, R.color.white))
                            snackbar.animationMode = 0
                            snackbar.l()
                        }
                    }
                    is Message.Success -> {
                        val view = fragment.view
                        if (view != null) {
                            val resources = fragment.resources
                            val text = if (message.message != 0) resources.getString(message.message) else message.text
                            val snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG)
                            val snackbarView = snackbar.view
                            setBackgroundColorRes(snackbarView, R.color.snackbarSuccess)
                            snackbarView.elevation = 250f
                            snackbar.k(ContextCompat.getColor(view.context, R.color.white))
                            snackbar.animationMode = 0
                            snackbar.l()
                        }
                    }
                    is Message.Alert -> {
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
        }
    }
}
