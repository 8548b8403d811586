/*
 * Base bottom-sheet dialog fragment that subclasses extend by supplying a binding inflater, view
 * models and setup hooks. onCreateDialog builds the sheet and sets its starting state.
 * onCreateView returns either a Compose host or an XML binding, depending on layoutId.
 * onViewCreated then runs bindViewModel, observes primaryEvents and calls setupViews, in that
 * order. Last, it starts a collector that toggles the connection alert from the shared view
 * model's status.
 */
package com.raldavo.core

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.talroren.doctor.R
import com.raldavo.core.util.alert.hideConnectionAlert
import com.raldavo.core.util.alert.showConnectionAlert
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.collectLatest

// Â§ Core Base CoreBottomSheet
abstract class CoreBottomSheet<VB : ViewBinding, VM : CoreViewModel<*>>(
    @param:LayoutRes private val layoutId: Int,
    private val expanded: Boolean = true,
) : BottomSheetDialogFragment() {

    companion object {
        internal const val DEFAULT_ZERO = 0
    }

    // Â§ View Binding
    lateinit var binding: VB

    /**
     * Receives the view inflated from layoutId and wraps it in the binding type. It is called at
     * most once per instance, because the result is cached in binding.
     */
    protected abstract fun inflateBinding(view: View): VB

    abstract val viewModel: VM
    abstract val sharedViewModel: CoreSharedViewModel

    @Composable
    open fun ComposableContent() {
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(
        requireContext(),
        R.style.AppBottomSheetDialogTheme
    ).apply {
        dismissWithAnimation = false
        // With expanded true, the sheet ignores its content height, cannot rest collapsed and
        // opens at STATE_EXPANDED. With expanded false, it fits its content and opens at
        // STATE_COLLAPSED.
        behavior.isFitToContents = !expanded
        behavior.skipCollapsed = expanded
        val skipCollapsed = expanded
        behavior.state = if (skipCollapsed) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        // The transparent colour plus the translucent-status flag lets the dialog window draw
        // behind the status bar.
        window?.statusBarColor = Color.TRANSPARENT
        window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        val callback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                /* ignore */
            }

            // Swiping the sheet down to STATE_HIDDEN only hides the sheet, so dismiss() is called
            // to remove the fragment as well.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN)
                    this@CoreBottomSheet.dismiss()
            }
        }
        behavior.addBottomSheetCallback(callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // A layout id of -1 renders [ComposableContent] instead of an XML layout
        if (layoutId == -1) {
            return ComposeView(requireContext()).apply {
                // The composition is disposed when the fragment's view lifecycle is destroyed, not
                // when the view is detached from the window.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    ComposableContent()
                }
            }
        } else {

            // The binding is inflated once and reused if the view is recreated. With layoutId -1
            // it stays uninitialised, so reading binding then throws.
            if (!::binding.isInitialized) {
                binding = inflateBinding(
                    inflater.inflate(
                        layoutId,
                        container,
                        false
                    )
                )
            }
            return binding.root
        }
    }

    /**
     * Here bindViewModel runs before setupViews, which is the reverse of CoreFragment's order.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup viewModel
        bindViewModel(viewModel)
        // Communicate with the view through [primaryEvents]
        viewModel.primaryEvents.observe(viewLifecycleOwner, this::handleMessage)

        setupViews(view, savedInstanceState)


        // Runs only while the fragment's view is at least STARTED. collectLatest drops a pending update
        // when a newer status arrives. true hides the connection alert and false shows it.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {

            sharedViewModel.connectionStatus.collectLatest {
                if (it) {
                    view.hideConnectionAlert()
                } else {
                    view.showConnectionAlert()
                }
            }
        }
    }

    protected abstract fun setupViews(view: View, savedInstanceState: Bundle?)

    // Â§ View Bindings lifecycle
    protected abstract fun bindViewModel(viewModel: VM)
}
