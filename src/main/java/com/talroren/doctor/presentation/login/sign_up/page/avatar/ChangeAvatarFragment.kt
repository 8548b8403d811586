/*
 * Runs the sign-up page for the avatar, at page index 1: the user chooses an image source, the
 * image is cropped with UCrop, and the result is shown and uploaded. The result launchers are
 * registered in onCreate and handed to the source picker sheet. The crop result comes back in
 * onActivityResult, which puts the file path into the view model's state. The state observer loads
 * the image and recomputes the Next button state. Pressing Next calls save, which starts
 * viewModel.upload.
 */
package com.talroren.doctor.presentation.login.sign_up.page.avatar

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import binding.ChangeAvatarBinding
import com.talroren.doctor.R
import com.talroren.doctor.presentation.MainViewModel
import com.talroren.doctor.presentation.login.sign_up.NextButtonState
import com.talroren.doctor.presentation.login.sign_up.page.BasePageFragment
import com.talroren.doctor.presentation.login.sign_up.page.avatar.source_picker.PickImageSourceBottomSheet
import com.raldavo.app.view.PDSquareImageView
import com.raldavo.app.view.PDTextView
import com.raldavo.core.util.listener.onClick
import com.yalantis.ucrop.UCrop
import avatar.LoadingEvent
import coil.load
import coil.transform.CircleCropTransformation
import logging.Logger
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class ChangeAvatarFragment :
    BasePageFragment<ChangeAvatarBinding, ChangeAvatarViewModel>(
        R.layout.fragment_change_avatar,
        1
    ) {

    override val viewModel: ChangeAvatarViewModel by viewModel()

    override val sharedViewModel: MainViewModel by sharedViewModel()

    /**
     * Both launchers are assigned in onCreate, as the Activity Result API requires registration
     * before the fragment is created, and they stay null before that.
     */
    private var takePhotoLauncher: ActivityResultLauncher<Uri>? = null

    private var pickImageLauncher: ActivityResultLauncher<String>? = null

    override fun getTitleRes(): Int = R.string.title_photo

    override fun shouldShowBack(): Boolean = true

    /**
     * Next is enabled only when the state holds a non-empty image path; with no state yet, it is
     * Disabled.
     */
    override fun updateState() {
        viewModel.viewState.value?.let {
            dispatchState(if (it.imagePath.isNotEmpty()) NextButtonState.Enabled else NextButtonState.Disabled)
        } ?: run {
            dispatchState(NextButtonState.Disabled)
        }
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            btnAddPhoto.onClick {
                // Both launchers go to the bottom sheet, which is shown in the parent fragment
                // manager under its simple class name as tag.
                PickImageSourceBottomSheet(pickImageLauncher, takePhotoLauncher).show(
                    parentFragmentManager, PickImageSourceBottomSheet::class.java.simpleName
                )
            }
        }
    }

    override val screenName: String = "Change Avatar Page"

    override fun bindViewModel(viewModel: ChangeAvatarViewModel) {
        // The super call keeps forwarding screen and loading events to the page holder before the
        // page's own observers are added.
        super.bindViewModel(viewModel)
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            val imagePath = state?.imagePath ?: return@observe
            if (imagePath.isNotEmpty()) {
                // The prefix check also matches "https", so remote URLs load through Uri while a
                // local path such as ".../user_avatar/user_image.png" loads as a File.
                if (imagePath.startsWith("http")) {
                    binding.ivAvatar.load(Uri.parse(imagePath)) {
                        transformations(CircleCropTransformation())
                        placeholder(R.drawable.drawable_avatar_placeholder)
                    }
                } else {
                    binding.ivAvatar.load(File(imagePath)) {
                        transformations(CircleCropTransformation())
                        placeholder(R.drawable.drawable_avatar_placeholder)
                    }
                }
                binding.ivAction.setImageResource(R.drawable.ic_btn_edit)
            } else {
                binding.ivAction.setImageResource(R.drawable.ic_btn_add)
                Logger.log("Image is empty, just show placeholder")
            }
            // This is re-run on every state change so the holder's Next button follows the current
            // path.
            updateState()
        }
        // This runs alongside the observer from the super call, which forwards the same loading
        // events to the holder.
        viewModel.tertiaryEvents.observe(viewLifecycleOwner) { event ->
            binding.btnNext.isEnabled = event != LoadingEvent.Loading
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        takePhotoLauncher = registerForActivityResult(
            ActivityResultContracts.TakePicture(),
            PictureTakenCallback(this)
        )
        pickImageLauncher = registerForActivityResult(
            ActivityResultContracts.GetContent(),
            ImagePickedCallback(this)
        )
    }

    /**
     * Next does more than store the input: it starts the upload of the current image.
     */
    override fun save() {
        viewModel.upload()
    }

    /**
     * A null uri is only logged. Otherwise every crop targets the same path,
     * cacheDir/user_avatar/user_image.png. mkdir makes one level, which is enough because cacheDir
     * already exists. createNewFile does nothing if the file is already there.
     */
    fun startCrop(uri: Uri?) {
        uri?.let {
            // The cropped image is written to a fixed file in the app's cache
            val destinationUri = Uri.fromFile(
                File(
                    File(requireContext().cacheDir, "user_avatar").also { directory ->
                        if (!directory.exists()) {
                            directory.mkdir()
                        }
                    },
                    "user_image.png"
                ).also { file ->
                    file.createNewFile()
                }
            )
            UCrop.of(it, destinationUri)
                .withMaxResultSize(480, 720)
                .getIntent(requireContext())
                .run {
                    // The crop is started with the deprecated startActivityForResult, so its
                    // result arrives in onActivityResult under UCrop.REQUEST_CROP.
                    startActivityForResult(this, UCrop.REQUEST_CROP)
                }
        } ?: run {
            Logger.log("Uri for image is null")
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For a crop with a null data Intent, the block is skipped and no Finished event is
        // posted. Any other request code posts Finished.
        if (requestCode == UCrop.REQUEST_CROP) {
            lifecycleScope.launch {
                data?.run {
                    val resultUri = this.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)
                    resultUri?.let {
                        // Setting a new state fires the observer above. A URI with no path becomes
                        // "", which the observer treats as no image.
                        viewModel.viewState.value = ChangeAvatarViewState(it.path ?: "")
                    }
                    viewModel.tertiaryEvents.value = LoadingEvent.Finished
                    // The Next state is also decided here, straight from the result URI: a null
                    // URI or an empty encoded path gives Disabled.
                    dispatchState(if (resultUri?.encodedPath.isNullOrEmpty()) NextButtonState.Disabled else NextButtonState.Enabled)
                }
            }
        } else {
            viewModel.tertiaryEvents.value = LoadingEvent.Finished
        }
    }

    /**
     * Each required child is looked up by ID, and a missing one throws a NullPointerException that
     * names the resource. The root view must be a ConstraintLayout, or the cast fails.
     */
    override fun inflateBinding(view: View): ChangeAvatarBinding {
        val id: Int = R.id.btnAddPhoto
        val btnAddPhoto = ViewBindings.findChildViewById<PDSquareImageView>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                id
            ))
        val id1: Int = R.id.ivAvatar
        val ivAvatar = ViewBindings.findChildViewById<PDSquareImageView>(view, id1)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                id1
            ))
        val id2: Int = R.id.tvAddPhoto
        val tvAddPhoto = ViewBindings.findChildViewById<PDTextView>(view, id2)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                id2
            ))
        val id3: Int = R.id.tvDescription
        val tvDescription = ViewBindings.findChildViewById<PDTextView>(view, id3)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                id3
            ))
        return ChangeAvatarBinding(
            view as ConstraintLayout,
            btnAddPhoto,
            ivAvatar,
            tvAddPhoto,
            tvDescription
        )
    }
}
