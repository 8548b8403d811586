package com.talroren.doctor.presentation.profile

import androidx.activity.result.ActivityResultCallback
import f3.CameraPhoto

class SuccessResultListener(val fragment: ProfileFragment) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(success: Boolean) {
        // A failed or cancelled capture crops nothing. The photo is read from CameraPhoto.uri.
        if (success) {
            fragment.startImageCrop(uri = CameraPhoto.uri)
        }
    }
}
