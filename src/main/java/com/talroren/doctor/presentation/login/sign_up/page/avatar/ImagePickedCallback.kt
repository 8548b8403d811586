/*
 * Hands the gallery picker's Uri, which is null when nothing was picked, to the fragment's crop
 * step.
 */
package com.talroren.doctor.presentation.login.sign_up.page.avatar

import android.net.Uri
import androidx.activity.result.ActivityResultCallback

class ImagePickedCallback(private val fragment: ChangeAvatarFragment): ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        fragment.startCrop(result)
    }
}
