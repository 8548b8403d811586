/*
 * Starts cropping the photo saved at CameraPhoto.uri only when the camera reports success; a false
 * result does nothing.
 */
package com.talroren.doctor.presentation.login.sign_up.page.avatar

import androidx.activity.result.ActivityResultCallback
import photo.CameraPhoto

class PictureTakenCallback(private val fragment: ChangeAvatarFragment): ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        if (result == true) fragment.startCrop(CameraPhoto.uri)
    }
}
