/*
 * Runs a multi-page sign-up flow inside a ViewPager2 that moves only under code control, with
 * swiping turned off. The view model's view state drives the back, skip and next controls. Page
 * changes feed back-button and skip-button visibility into the view model, and they also set the
 * title and the next-button label. Pages talk to the holder through pageStateListener: they report
 * next-button state, loading and screen events. The pager opens at the index returned by
 * signUpManager.completionStatus().
 */
package com.talroren.doctor.presentation.login.sign_up

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.viewpager2.widget.ViewPager2
import com.talroren.doctor.R
import com.talroren.doctor.presentation.MainViewModel
import com.raldavo.core.CoreFragment
import com.raldavo.core.CoreSharedViewModel
import com.raldavo.core.util.listener.onClick
import app.message.NavEvent
import avatar.LoadingEvent
import event.ScreenEvent
import extensions.hideKeyboard
import extensions.nextPageOr
import extensions.previousPageOr
import pager.PageHolderListener
import pager.SignUpPage
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import logging.Logger
import app.binding.ProfileFillPagerBinding

internal class SignUpHolderFragment :
    CoreFragment<ProfileFillPagerBinding, SignUpHolderViewModel>(R.layout.fragment_sign_up_holder) {

    private companion object {
        /**
         * Index of the first page: a back press here goes to the activity, and the back button is
         * hidden here.
         */
        private const val DEFAULT_PAGE = 0
    }

    override val viewModel by viewModel<SignUpHolderViewModel>()
    override val sharedViewModel: CoreSharedViewModel by sharedViewModel<MainViewModel>()

    /**
     * Lazy because pageStateListener is declared further down, so it is still null while the
     * earlier initializers run; the adapter is first built in setupViews, after construction.
     */
    private val adapter by lazy { SignUpPagerAdapter(this, pageStateListener) }

    override fun bindViewModel(viewModel: SignUpHolderViewModel) {
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            binding.ivBack.isVisible = state.isBackButtonVisible
            binding.ivBack.isEnabled = state.isBackButtonEnabled
            binding.tvSkip.isVisible = state.isVisibleSkipButton
            // Next is enabled only for NextButtonState.Enabled; any other state disables it.
            binding.btnNext.isEnabled = state.nextButtonState == NextButtonState.Enabled
        }
    }

    override fun inflateBinding(view: View) = ProfileFillPagerBinding.bind(view)

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // Bound to viewLifecycleOwner, so the callback is removed when the fragment's view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (binding.fragmentPager.currentItem == DEFAULT_PAGE) {
                // Let the activity handle this back press, then turn the callback on again
                isEnabled = false
                requireActivity().onBackPressed()
                lifecycleScope.launchWhenResumed {
                    isEnabled = true
                }
            } else {
                callBackPage()
            }
        }

        binding.apply {
            // Keeping every page within the offscreen limit keeps all pages alive, so input on
            // earlier pages survives moving back and forth.
            fragmentPager.offscreenPageLimit = adapter.itemCount
            fragmentPager.isUserInputEnabled = false
            fragmentPager.adapter = adapter
            // Unregister first so the callback is never attached twice
            fragmentPager.unregisterOnPageChangeCallback(pageChangeCallback)
            fragmentPager.registerOnPageChangeCallback(pageChangeCallback)
            profileTabProgress.setupWithPager2(fragmentPager)
            // No animation here; a completion status of 2, for example, opens the third page
            // directly.
            fragmentPager.setCurrentItem(viewModel.signUpManager.completionStatus(), false)

            btnNext.onClick {
                val currentItem = binding.fragmentPager.currentItem
                (adapter.pages[currentItem] as? SignUpPage)?.onNextClick()
            }
            tvSkip.onClick {
                binding.fragmentPager.nextPageOr {
                    viewModel.secondaryEvents.value =
                        NavEvent.DirectionEvent(ActionOnlyNavDirections(R.id.action_signUpHolderFragment_to_completeRegFragment))
                }
            }
            ivBack.onClick {
                callBackPage()
            }
        }
    }

    private fun callBackPage() {
        binding.fragmentPager.previousPageOr {
            // The block passed to previousPageOr recomputes back-button visibility from the
            // pager's current index.
            viewModel.visibleBackButton(binding.fragmentPager.currentItem > DEFAULT_PAGE)
        }
    }

    private val pageChangeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Each selected page gets its own title and skip flag; the back button shows only
                // past page 0.
                hideKeyboard()
                binding.tvTitle.text =
                    getString(adapter.pages[position].getTitleResId())
                viewModel.visibleBackButton(position > DEFAULT_PAGE)
                viewModel.visibleSkipButton(adapter.pages[position].isSkippable)
                // With 4 pages, position 3 shows the done label and positions 0 to 2 show next.
                binding.btnNext.text = if (position == adapter.itemCount - 1) {
                    getString(R.string.label_done)
                } else {
                    getString(R.string.next)
                }
            }
        }

    private val pageStateListener = object : PageHolderListener {
        override fun getActions(): SignUpHolderActions =
            viewModel

        override fun onNextButtonState(event: NextButtonState, position: Int) {
            val current = binding.fragmentPager.currentItem
            // All pages stay alive offscreen, so this check stops a hidden page from toggling the
            // shared next button.
            if (position == current) {
                viewModel.enabledNextButton(event)
            } else {
                Logger.log("Try to change state for NOT current selected page $current == $position")
            }
        }

        override fun onLoadingEvent(event: LoadingEvent) {
            val isLoading = event == LoadingEvent.Loading
            // While loading, the next button shows progress and back and skip are disabled; any
            // other event re-enables back and skip.
            binding.btnNext.setProgress(isLoading)
            binding.ivBack.isEnabled = !isLoading
            binding.tvSkip.isEnabled = !isLoading
        }

        override fun onScreenEvent(event: ScreenEvent) {
            when (event) {
                // ScreenEvent.Back steps back the same way as the back arrow; every other event
                // goes to nextPageOr with the completion navigation as its block.
                ScreenEvent.Back -> callBackPage()
                else -> binding.fragmentPager.nextPageOr {
                    viewModel.secondaryEvents.value =
                        NavEvent.DirectionEvent(ActionOnlyNavDirections(R.id.action_signUpHolderFragment_to_completeRegFragment))
                }
            }
        }
    }
}
