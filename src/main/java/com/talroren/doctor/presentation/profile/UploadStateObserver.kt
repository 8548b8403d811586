/*
 * While an avatar upload reports Loading, disables the add-photo button and shows the progress
 * bar; any other event re-enables the button and hides the bar.
 */
package com.talroren.doctor.presentation.profile

import android.view.View
import androidx.lifecycle.Observer
import avatar.LoadingEvent

class UploadStateObserver(val fragment: ProfileFragment) : Observer<LoadingEvent> {
    override fun onChanged(value: LoadingEvent) {
        val isLoading = value == LoadingEvent.Loading
        fragment.binding.btnAddPhoto.isEnabled = !isLoading

        fragment.binding.pbUpload.also {
            it.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }
}
