package com.talroren.doctor.presentation.profile

import android.net.Uri
import androidx.activity.result.ActivityResultCallback

class UriResultListener(val fragment: ProfileFragment) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(uri: Uri?) {
        // A null uri, for example from a cancelled pick, is passed on unchecked.
        fragment.startImageCrop(uri = uri)
    }
}
