/*
 * Shows the signed-in doctor's profile (avatar, name, phone and a list of actions) and runs the
 * flow that changes the avatar. The view model's state goes through renderState into the views,
 * and its event streams carry upload progress and navigation. For a new photo, the bottom sheet
 * launches one of the two launchers registered in onCreate. A picked or captured image goes
 * through startImageCrop to the UCrop screen, and onActivityResult hands the cropped file to
 * viewModel.upload. The user is reloaded both when the views are set up and on every resume.
 */
package com.talroren.doctor.presentation.profile

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.GetContent
import androidx.activity.result.contract.ActivityResultContracts.TakePicture
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.viewbinding.ViewBindings
import app.binding.FragmentProfileBinding
import app.message.NavEvent
import avatar.LoadingEvent
import coil.load
import coil.transform.CircleCropTransformation
import com.talroren.doctor.presentation.profile.adapter.ProfileActionAdapter
import logging.Logger
import photo.CameraPhoto
import com.talroren.doctor.R
import com.talroren.doctor.presentation.MainViewModel
import com.talroren.doctor.presentation.login.sign_up.page.avatar.source_picker.PickImageSourceBottomSheet
import com.talroren.doctor.presentation.profile.model.ProfileAction
import com.talroren.doctor.presentation.util.view.ControlScrollView
import com.raldavo.app.view.PDRecyclerView
import com.raldavo.app.view.PDSquareImageView
import com.raldavo.app.view.PDTextView
import com.raldavo.app.view.PDView
import com.raldavo.core.CoreFragment
import com.raldavo.core.util.listener.onClick
import com.raldavo.core.util.view.StatusBarSizeView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import java.io.File
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileFragment : CoreFragment<FragmentProfileBinding, ProfileViewModel>(R.layout.fragment_profile) {
    
    companion object {
        const val REQUEST_NONE = 0
    }
    
    /**
     * Assigned in onCreate, so reading it earlier throws. It runs GetContent with a MIME type, and
     * its Uri result goes to UriResultListener.
     */
    lateinit var pickImageLauncher: ActivityResultLauncher<String>
    
    /**
     * Despite the name, this runs TakePicture, which writes into the given Uri. Its Boolean result
     * goes to SuccessResultListener.
     */
    lateinit var cropImageLauncher: ActivityResultLauncher<Uri>
    
    /**
     * Koin scopes this view model to this fragment, while the one below is shared with the host
     * activity.
     */
    override val viewModel by viewModel<ProfileViewModel>()
    
    override val sharedViewModel by sharedViewModel<MainViewModel>()
    
    /**
     * Lazy because requireContext only works once the fragment is attached. It is first built when
     * setupViews sets it on the list.
     */
    private val adapter: ProfileActionAdapter by lazy { ProfileActionAdapter(requireContext()) }
    
    /**
     * Both observers use viewLifecycleOwner, so they stop when the view is destroyed and are not
     * doubled when it is recreated.
     */
    override fun bindViewModel(viewModel: ProfileViewModel) {
        viewModel.viewState.observe(viewLifecycleOwner) { renderState(it) }
        // Loading shows the upload progress and locks the photo button; Finished undoes both. The
        // new photo itself arrives with the state.
        viewModel.tertiaryEvents.observe(viewLifecycleOwner, UploadStateObserver(this))
    }
    
    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        binding.rvProfileActions.adapter = adapter
        // Guards against adding a second divider if this list already has a decoration.
        if (binding.rvProfileActions.itemDecorationCount == 0){
            val itemDecorator = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            // If the drawable cannot be resolved, the list is simply left without a divider.
            resources.getDrawable(R.drawable.divider_gray, requireActivity().theme)
                ?.apply {
                    itemDecorator.setDrawable(this)
                    binding.rvProfileActions.addItemDecoration(itemDecorator)
                }
        }
        // Touching the white holder lets the scroll view intercept again. The listener returns
        // true, so the holder consumes the touch.
        binding.viewHolderWhite.setOnTouchListener(ScrollEnabledOnTouchListener(binding))
        // Touching the list stops the scroll view from stealing the gesture, so the list scrolls
        // on its own. Returning false still lets the list handle the event.
        binding.rvProfileActions.setOnTouchListener(ConditionalScrollTouchListener(binding))
        // The sheet gets both launchers and picks gallery or camera itself; each result then
        // returns through this fragment's listeners.
        binding.btnAddPhoto.onClick {
            PickImageSourceBottomSheet(
                pickImageLauncher,
                cropImageLauncher,
            ).show(childFragmentManager, "PickImageSourceBottomSheet")
        }
        binding.ivEditProfile.onClick {
            // Navigation is posted as an event on secondaryEvents rather than done here, so it is
            // delivered later on the main thread.
            viewModel.secondaryEvents.postValue(
                NavEvent.DirectionEvent(ActionOnlyNavDirections(R.id.action_homeHolderFragment_to_editProfileFragment))
            )
        }
        // List taps go to the view model, which is given the two dialog methods below so it can
        // ask for confirmation before signing out or deleting.
        adapter.onItemClick = viewModel::openAction
        viewModel.onSignOut = ::showRequestSignOut
        viewModel.onDeleteAll = ::showRequestDeleteAll
        // Posted so the refresh runs after the current view setup has finished.
        binding.root.post {
            viewModel.refreshUser()
        }
    }

    /**
     * Only the positive button calls signOut; cancel just closes the dialog.
     */
    private fun showRequestSignOut() {
        val dialog =
            MaterialAlertDialogBuilder(requireContext(), R.style.CBMMaterialAlertDialog).apply {
                setTitle(R.string.title_sign_out)
                setMessage(R.string.description_sign_out)
                background = resources.getDrawable(R.drawable.background_dialog_white_card, requireActivity().theme)
                setPositiveButton(R.string.label_sign_out, DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    viewModel.signOut()
                })
                setNegativeButton(R.string.label_cancel, DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                })
            }
        dialog.show()
    }

    /**
     * Same shape as the sign-out dialog: deleteAll runs only after the user confirms.
     */
    private fun showRequestDeleteAll() {
        val dialog =
            MaterialAlertDialogBuilder(requireContext(), R.style.CBMMaterialAlertDialog).apply {
                setTitle(R.string.label_delete_account)
                setMessage(R.string.description_delete_account)
                background = resources.getDrawable(R.drawable.background_dialog_white_card, requireActivity().theme)
                setPositiveButton(R.string.label_delete, DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    viewModel.deleteAll()
                })
                setNegativeButton(R.string.label_cancel, DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                })
            }
        dialog.show()
    }

    
    /**
     * The refresh runs again on every resume, so data edited on another screen shows when the user
     * comes back.
     */
    override fun onResume() {
        super.onResume()
        binding.root.post {
            viewModel.refreshUser()
        }
    }
    
    /**
     * Rebinds every view from the given state; nothing is kept between calls except what the views
     * already show.
     */
    private fun renderState(viewState: ProfileViewState) {
        with(binding) {
            if (viewState.avatarUrl.isNotEmpty()) {
                // Values that start with "http" load as a remote Uri. Anything else, such as the
                // cropped file in the cache folder, is read as a local file path.
                if (viewState.avatarUrl.startsWith("http")) {
                    ivAvatar.load(Uri.parse(viewState.avatarUrl)) {
                        transformations(CircleCropTransformation())
                        placeholder(R.drawable.drawable_avatar_placeholder)
                    }
                } else {
                    ivAvatar.load(File(viewState.avatarUrl)) {
                        transformations(CircleCropTransformation())
                        placeholder(R.drawable.drawable_avatar_placeholder)
                    }
                }
                // The small button shows the edit icon when an avatar exists and the add icon when
                // avatarUrl is empty.
                btnAddPhoto.setImageResource(R.drawable.ic_btn_edit)
            } else {
                btnAddPhoto.setImageResource(R.drawable.ic_btn_add)
                Logger.verbose("Image is empty, just show placeholder")
            }
            tvDoctorName.text = viewState.doctorName
            tvPhoneNumber.text = viewState.phone
            // With isShowPhone false, the whole phone row is removed from layout, not just hidden.
            phoneInfo.visibility = if (viewState.isShowPhone) View.VISIBLE else View.GONE
            // The listener is replaced on each render, so a tap dials the number from the latest
            // state.
            ivPhone.onClick { viewState.phone.call(requireContext()) }
            // The list is refilled from the state on every change, not diffed.
            adapter.setItems(viewState.actions)
        }
    }

    /**
     * Every crop writes to the same cache file, cacheDir/user_avatar/user_image.png, so each new
     * avatar overwrites the last one. createNewFile does nothing if the file already exists. A
     * null Uri is only logged, and no Finished event is posted from here.
     */
    fun startImageCrop(uri: Uri?) {
        if (uri != null) {
            val context = requireContext()
            val userFolder = File(context.cacheDir, "user_avatar")
            if (!userFolder.exists()) userFolder.mkdir()
            val imageFile = File(userFolder, "user_image.png")
            imageFile.createNewFile()
            val destinationUri = Uri.fromFile(imageFile)
            val intent = Intent()
            val extras = Bundle()
            
            extras.putParcelable(UCrop.EXTRA_INPUT_URI, uri)
            extras.putParcelable(UCrop.EXTRA_OUTPUT_URI, destinationUri)
            // UCrop scales the result down to fit within 480 by 720 pixels.
            extras.putInt(UCrop.EXTRA_MAX_SIZE_X, 480)
            extras.putInt(UCrop.EXTRA_MAX_SIZE_Y, 720)
            intent.setClass(requireContext(), UCropActivity::class.java)
            intent.putExtras(extras)
            
            // The result comes back to onActivityResult below under UCrop.REQUEST_CROP.
            startActivityForResult(intent, UCrop.REQUEST_CROP)
        } else {
            Logger.error("Uri for image is null")
        }
    }
    
    /**
     * The result code is not checked; for the crop request, only a missing intent stops the
     * upload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            UCrop.REQUEST_CROP -> {
                // Launched in lifecycleScope, so the work is cancelled if the fragment is
                // destroyed.
                lifecycleScope.launch {
                    // A null result intent ends here with no upload and no Finished event, so the
                    // progress state is left as it was.
                    data ?: return@launch
                    // The output Uri is read from the result and passed on, even if the extra is
                    // absent and the value is null.
                    viewModel.upload(
                        data.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)
                    )
                }
            }
            else -> {
                // Any request code other than the crop's ends the avatar change.
                viewModel.tertiaryEvents.postValue(LoadingEvent.Finished)
            }
        }
    }
    
    /**
     * The Activity Result API needs both launchers registered before the fragment is started,
     * which is why this is done here and not in setupViews.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On success the crop reads from CameraPhoto.uri rather than from the result, so the
        // picture has to be taken into that Uri.
        cropImageLauncher = registerForActivityResult(TakePicture(), SuccessResultListener())
        // GetContent returns null when the user leaves the picker without choosing.
        pickImageLauncher = registerForActivityResult(GetContent(), UriResultListener())
    }
    
    // Binds the layout's views, failing on the first one that is missing.
    override fun inflateBinding(view: View): FragmentProfileBinding {
        // id is updated before each lookup, so when a lookup returns null and run exits, id names
        // the missing view in the error below.
        var id = R.id.btnAddPhoto
        run {
            val btnAddPhoto = ViewBindings.findChildViewById<PDSquareImageView>(view, id) ?: return@run
            id = R.id.contactsContainer
            val contactsContainer = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@run
            id = R.id.container
            val container = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.ivAvatar
            val ivAvatar = ViewBindings.findChildViewById<PDSquareImageView>(view, id) ?: return@run
            id = R.id.ivEditProfile
            val ivEditProfile = ViewBindings.findChildViewById<PDSquareImageView>(view, id) ?: return@run
            id = R.id.ivPhone
            val ivPhone = ViewBindings.findChildViewById<PDSquareImageView>(view, id) ?: return@run
            id = R.id.menuScrollView
            val menuScrollView = ViewBindings.findChildViewById<ControlScrollView>(view, id) ?: return@run
            id = R.id.pbUpload
            val pbUpload = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@run
            id = R.id.phoneInfo
            val phoneInfo = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@run
            id = R.id.rvProfileActions
            val rvProfileActions = ViewBindings.findChildViewById<PDRecyclerView>(view, id) ?: return@run
            id = R.id.tvDoctorName
            val tvDoctorName = ViewBindings.findChildViewById<PDTextView>(view, id) ?: return@run
            id = R.id.tvPhoneNumber
            val tvPhoneNumber = ViewBindings.findChildViewById<PDTextView>(view, id) ?: return@run
            id = R.id.tvTitle
            val tvTitle = ViewBindings.findChildViewById<PDTextView>(view, id) ?: return@run
            id = R.id.viewHolderWhite
            val viewHolderWhite = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.viewSizeStatusBar
            val viewSizeStatusBar = ViewBindings.findChildViewById<StatusBarSizeView>(view, id) ?: return@run
            id = R.id.viewTopOrder
            val viewTopOrder = ViewBindings.findChildViewById<PDView>(view, id) ?: return@run
            // Casting the root throws if the layout's root is not a ConstraintLayout.
            return FragmentProfileBinding(
                view as ConstraintLayout,
                btnAddPhoto,
                contactsContainer,
                container,
                ivAvatar,
                ivEditProfile,
                ivPhone,
                menuScrollView,
                pbUpload,
                phoneInfo,
                rvProfileActions,
                tvDoctorName,
                tvPhoneNumber,
                tvTitle,
                viewHolderWhite,
                viewSizeStatusBar,
                viewTopOrder
            )
        }
        // getResourceName gives the full "package:id/name" form for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    
    /**
     * Handles the camera result: true goes on to cropping, anything else posts Finished.
     */
    inner class SuccessResultListener : ActivityResultCallback<Boolean> {
        override fun onActivityResult(result: Boolean) {
            when (result) {
                true -> startImageCrop(CameraPhoto.uri)
                else -> viewModel.tertiaryEvents.postValue(LoadingEvent.Finished)
            }
        }
    }
    
    /**
     * Passes the picker's result straight on; a null Uri from a cancelled pick ends in
     * startImageCrop's log line.
     */
    inner class UriResultListener : ActivityResultCallback<Uri?> {
        override fun onActivityResult(result: Uri?) {
            startImageCrop(result)
        }
    }
    
    /**
     * Takes the binding as a parameter and uses it directly rather than the fragment's binding
     * property.
     */
    private inner class ScrollEnabledOnTouchListener(private val binding: FragmentProfileBinding) : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            binding.apply { menuScrollView.requestDisallowInterceptTouchEvent(false) }
            return true
        }
    }
    
    /**
     * Takes the binding as a parameter, the same way as the listener above.
     */
    private inner class ConditionalScrollTouchListener(private val binding: FragmentProfileBinding) : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            binding.apply { menuScrollView.requestDisallowInterceptTouchEvent(true) }
            return false
        }
    }
}

/** Opens the dialer with this number. */
private fun String.call(context: Context) {
    // ACTION_DIAL only opens the dialer with the number filled in and does not place the call
    // itself.
    context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$this")))
}
