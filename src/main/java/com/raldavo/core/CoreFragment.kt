/*
 * Base fragment that subclasses extend with a binding inflater, view models and setup hooks.
 * onCreateView returns a Compose host when layoutId is -1. Otherwise it wraps the layout Fragment
 * inflates in a binding, which is cached for later view recreations. onViewCreated runs
 * setupViews, observes primaryEvents and secondaryEvents, starts the connection-status collector
 * and then calls bindViewModel. Last, it rewrites the activity window's system UI flags and
 * navigation bar colour according to lightNavBar.
 */
package com.raldavo.core

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.talroren.doctor.R
import com.raldavo.core.util.alert.hideConnectionAlert
import com.raldavo.core.util.alert.showConnectionAlert
import kotlinx.coroutines.flow.collectLatest

// Â§ Core Base Fragment
abstract class CoreFragment<VB : ViewBinding, VM : CoreViewModel<*>>(
    @param:LayoutRes private val layoutId: Int,
    private val lightNavBar: Boolean = false,
) : Fragment(layoutId) {

    companion object {
        internal const val DEFAULT_ZERO = 0
    }

    // Â§ View Binding
    lateinit var binding: VB

    /**
     * Gets the view that Fragment inflated from layoutId. It is only called while binding is still
     * uninitialised.
     */
    protected abstract fun inflateBinding(view: View): VB

    abstract val viewModel: VM
    abstract val sharedViewModel: CoreSharedViewModel

    @Composable
    open fun ComposableContent() {
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        // A layout id of -1 renders [ComposableContent] instead of an XML layout
        if (layoutId == -1) {
            return ComposeView(requireContext()).apply {
                // The composition is disposed when the view lifecycle is destroyed, so it survives
                // the view being detached and reattached.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
                )
                setContent {
                    ComposableContent()
                }
            }
        } else {
            // super.onCreateView inflates the layoutId passed to Fragment's constructor. The !!
            // requires that id to be non-zero, because Fragment returns null for 0. With layoutId
            // -1, binding is never set and reading it throws.
            if (!::binding.isInitialized) {
                binding = inflateBinding(
                    super.onCreateView(
                        inflater,
                        container,
                        savedInstanceState
                    )!!
                )
            }
            return binding.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup views
        setupViews(view, savedInstanceState)
        // Communicate with the view through [primaryEvents]
        viewModel.primaryEvents.observe(viewLifecycleOwner, this::handleMessage)
        // Communicate with the view through [secondaryEvents]
        viewModel.secondaryEvents.observe(viewLifecycleOwner, this::handleNavEvent)
        // Collects only while the fragment's view is at least STARTED. collectLatest drops a pending
        // update when a newer status arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            sharedViewModel.connectionStatus.collectLatest {
                if (it) {
                    view.hideConnectionAlert()
                } else {
                    view.showConnectionAlert()
                }
            }
        }
        // Setup viewModel
        bindViewModel(viewModel)
        // Each branch assigns systemUiVisibility outright, replacing any flags set before. All
        // branches keep layout fullscreen and stable, so content is laid out behind the status
        // bar.
        if (lightNavBar) {
            // LIGHT_NAVIGATION_BAR exists from API 26, so older devices get only dark status-bar
            // icons, while the navigation bar is still coloured white.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
            requireActivity().window.navigationBarColor = ContextCompat.getColor(requireActivity(), R.color.white)
        } else {
            requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            requireActivity().window.navigationBarColor = ContextCompat.getColor(requireActivity(), R.color.black)
        }
    }

    // Â§ View Bindings lifecycle
    protected abstract fun bindViewModel(viewModel: VM)

    protected abstract fun setupViews(view: View, savedInstanceState: Bundle?)
}
