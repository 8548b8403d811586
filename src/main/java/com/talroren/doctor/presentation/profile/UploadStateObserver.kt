package com.talroren.doctor.presentation.profile

import android.view.View
import androidx.lifecycle.Observer
import avatar.ChangeAvatarEvent

class UploadStateObserver(val fragment: ProfileFragment) : Observer<ChangeAvatarEvent> {
    override fun onChanged(value: ChangeAvatarEvent) {
        // Any state other than Loading hides the progress bar and re-enables the image.
        val isLoading = value == ChangeAvatarEvent.Loading
        fragment.binding.btnAddPhoto.isEnabled = !isLoading

        fragment.binding.pbUpload.also {
            it.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }
}
