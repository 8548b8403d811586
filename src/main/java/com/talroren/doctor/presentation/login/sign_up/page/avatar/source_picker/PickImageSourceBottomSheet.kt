/*
 * Bottom sheet offering two image sources, camera or gallery, whose launchers are supplied by the
 * caller. The camera option creates a temporary JPEG, records its file Uri in CameraPhoto for
 * reading back later, and launches the camera with a FileProvider content Uri for that same file.
 * The gallery option launches a picker for any image type. Tapping either option always dismisses
 * the sheet, even when its launcher is null and nothing is launched.
 */
package com.talroren.doctor.presentation.login.sign_up.page.avatar.source_picker

import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import com.talroren.doctor.R
import com.talroren.doctor.presentation.MainViewModel
import com.raldavo.core.CoreBottomSheet
import com.raldavo.core.util.listener.onClick
import app.binding.TwoLabelItemBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import photo.CameraPhoto
import java.io.File

class PickImageSourceBottomSheet(
    private val pickImageLauncher: ActivityResultLauncher<String>?,
    private val takePictureLauncher: ActivityResultLauncher<Uri>?
) : CoreBottomSheet<TwoLabelItemBinding, PickImageSourceViewModel>(
    R.layout.dialog_chooice_source_pick_image,
    false
) {

    override val viewModel by viewModel<PickImageSourceViewModel>()

    override val sharedViewModel by sharedViewModel<MainViewModel>()

    override fun inflateBinding(view: View): TwoLabelItemBinding = TwoLabelItemBinding.bind(view)

    override fun bindViewModel(viewModel: PickImageSourceViewModel) {
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        with(binding.tvTakePicture) {
            onClick {
                takePictureLauncher?.let { launcher ->
                    val context = requireContext()
                    // App-specific external pictures storage can be null when it is unavailable,
                    // so a "cbm_photos" folder under internal files is used instead.
                    var photoPath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    if (photoPath == null) {
                        photoPath = File(context.filesDir, "cbm_photos")
                    }
                    if (!photoPath.exists()) {
                        photoPath.mkdir()
                    }
                    // createTempFile inserts a unique part between prefix and suffix, so each tap
                    // makes a new file.
                    val photoFile = File.createTempFile("user_photo", ".jpg", photoPath)
                    // Kept so the taken photo can be read back once the camera returns
                    CameraPhoto.uri = Uri.fromFile(photoFile)
                    val photoURI =
                        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", photoFile)
                    launcher.launch(photoURI)
                }
                dismiss()
            }
        }
        with(binding.tvPickFromGallery) {
            onClick {
                pickImageLauncher?.let { launcher ->
                    launcher.launch("image/*")
                }
                dismiss()
            }
        }
    }
}
