/*
 * Hosts a multi-page job-info wizard in a ViewPager2 whose pages can only be changed by code. Each
 * page talks back through a PageHolderListener: it reports its Next-button state, loading progress
 * and screen events, and this fragment moves the pager, toggles buttons and writes state into
 * JobInfoHolderViewModel. The view model's view state is then observed to enable the back and Next
 * buttons. System back, the header back icon and ScreenEvent.Back all step one page back; on the
 * first page the back callback removes itself and pops the navigation stack.
 */
package com.talroren.doctor.presentation.profile.job_info

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import avatar.LoadingEvent
import com.talroren.doctor.R
import com.talroren.doctor.presentation.MainViewModel
import com.talroren.doctor.presentation.login.sign_up.NextButtonState
import com.talroren.doctor.presentation.login.sign_up.SignUpHolderActions
import com.talroren.doctor.presentation.util.view.ProgressButton
import com.raldavo.app.view.PDFrameLayout
import com.raldavo.app.view.PDImageView
import com.raldavo.app.view.PDSquareImageView
import com.raldavo.app.view.PDTextView
import com.raldavo.core.CoreFragment
import com.raldavo.core.update
import com.raldavo.core.util.listener.onClick
import com.raldavo.core.util.view.StatusBarSizeView
import app.binding.WizardPagerBinding
import event.ScreenEvent
import extensions.hideKeyboard
import extensions.nextPageOr
import extensions.previousPageOr
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pager.PageHolderListener
import pager.SignUpPage

class JobInfoHolderFragment : CoreFragment<WizardPagerBinding, JobInfoHolderViewModel>(R.layout.fragment_single_page_holder) {

    companion object {

        /**
         * Steps the pager back one page; the fallback passed to previousPageOr hands control to
         * the activity's back handling, which reaches the callback registered in setupViews.
         */
        fun JobInfoHolderFragment.callBackPage() {
            binding.fragmentPager.previousPageOr {
                requireActivity().onBackPressed()
            }
        }

    }

    // view model
    override val viewModel: JobInfoHolderViewModel by viewModel()
    override val sharedViewModel: MainViewModel by sharedViewModel()

    // view
    private val pagerAdapter: PageAdapter by lazy {
        PageAdapter(requireContext().resources, this, onPageFragmentListener)
    }

    /**
     * The listener is a field that outlives the view, so setupViews unregisters it before
     * registering it again to avoid duplicate calls.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            this@JobInfoHolderFragment.hideKeyboard()
            binding.tvTitle.setText(pagerAdapter.title)
            // The last page gets the save label, so with 3 pages position 2 shows "save changes"
            // and positions 0 and 1 show "next".
            binding.btnNext.text =
                if (position == pagerAdapter.itemCount - 1) resources.getString(R.string.label_save_changes)
                else resources.getString(R.string.next)
        }
    }

    private val onPageFragmentListener = object : PageHolderListener {
        override fun getActions(): SignUpHolderActions {
            return viewModel
        }

        // All pages stay alive off screen, so a page that is not visible could otherwise enable or
        // disable the Next button of the page the user is looking at.
        override fun onNextButtonState(nextButtonState: NextButtonState, targetPage: Int) {
            // change state only for current page
            if (targetPage == binding.fragmentPager.currentItem) {
                viewModel.viewState.update { this.nextButtonState = nextButtonState }
            } else {
                Logger.log("Try to change state for NOT current selected page ${binding.fragmentPager.currentItem} == $targetPage")
            }
        }

        override fun onLoadingEvent(event: LoadingEvent) {
            // Only LoadingEvent.Loading counts as in progress; any other event stops the progress
            // and enables back again.
            val isEventInProgress = event == LoadingEvent.Loading
            binding.btnNext.setProgress(isEventInProgress)
            binding.ivBack.isEnabled = !(isEventInProgress)
        }

        override fun onScreenEvent(event: ScreenEvent) {
            if (event == ScreenEvent.Back) {
                // on screen back
                callBackPage()
            } else {
                // On screen navigation (Next, NavigateBack and Finish all move on)
                binding.fragmentPager.nextPageOr {
                    requireActivity().onBackPressed()
                }
            }
        }
    }

    // lifecycle region
    override fun setupViews(view: View, savedState: Bundle?) {
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner) {
                // On the first page this callback removes itself so the pop is not intercepted
                // again; on other pages it only steps back.
                if (binding.fragmentPager.currentItem == 0) {
                    this.remove()
                    findNavController().popBackStack()
                } else {
                    callBackPage()
                }
            }

        // Keeping every page alive lets pagerAdapter.items be indexed by the current item and
        // keeps each page's entered data.
        binding.fragmentPager.offscreenPageLimit = pagerAdapter.itemCount
        // Swiping is disabled so pages change only through the buttons and screen events.
        binding.fragmentPager.isUserInputEnabled = false
        binding.fragmentPager.adapter = pagerAdapter
        binding.fragmentPager.unregisterOnPageChangeCallback(pageChangeListener)
        binding.fragmentPager.registerOnPageChangeCallback(pageChangeListener)
        binding.fragmentPager.setCurrentItem(0, false)

        binding.btnNext.onClick {
            // A page that is not a SignUpPage ignores the Next click.
            val itemFragment = pagerAdapter.items[binding.fragmentPager.currentItem]
            (itemFragment as? SignUpPage)?.onNextClick()
        }
        binding.ivBack.onClick {
            callBackPage()
        }
    }

    override fun bindViewModel(viewModel: JobInfoHolderViewModel) {
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            state ?: return@observe
            binding.ivBack.isEnabled = state.isBackButtonEnabled
            // Next is enabled only for NextButtonState.Enabled.
            binding.btnNext.isEnabled = state.nextButtonState == NextButtonState.Enabled
        }
        // A choice made in a shared list screen is passed to the view model, which keeps a chosen
        // specialization.
        sharedViewModel.chooseDataState.observe(viewLifecycleOwner, viewModel::observeChooseData)
    }
// endregion

    override fun inflateBinding(view: View): WizardPagerBinding {
        // Each required child is looked up in turn, and id always holds the one being looked up.
        // The first view that is missing stops the chain, and its resource name goes into the
        // exception.
        var id = R.id.bottomActions
        val bottomActions = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
        if (bottomActions != null) {
            id = R.id.btnNext
            val btnNext = ViewBindings.findChildViewById<ProgressButton>(view, id)
            if (btnNext != null) {
                id = R.id.flHeader
                val flHeader = ViewBindings.findChildViewById<PDFrameLayout>(view, id)
                if (flHeader != null) {
                    id = R.id.fragmentPager
                    val fragmentPager = ViewBindings.findChildViewById<ViewPager2>(view, id)
                    if (fragmentPager != null) {
                        id = R.id.guideline
                        val guideline = ViewBindings.findChildViewById<Guideline>(view, id)
                        if (guideline != null) {
                            id = R.id.ivBack
                            val ivBack = ViewBindings.findChildViewById<PDSquareImageView>(view, id)
                            if (ivBack != null) {
                                id = R.id.ivHeadOverlay
                                val ivHeadOverlay = ViewBindings.findChildViewById<PDImageView>(view, id)
                                if (ivHeadOverlay != null) {
                                    id = R.id.tvTitle
                                    val tvTitle = ViewBindings.findChildViewById<PDTextView>(view, id)
                                    if (tvTitle != null) {
                                        id = R.id.viewSizeStatusBar
                                        val viewSizeStatusBar =
                                            ViewBindings.findChildViewById<StatusBarSizeView>(view, id)
                                        if (viewSizeStatusBar != null) {
                                            // The root view must be a ConstraintLayout; any other
                                            // type fails this cast.
                                            return WizardPagerBinding(
                                                view as ConstraintLayout,
                                                bottomActions,
                                                btnNext,
                                                flHeader,
                                                fragmentPager,
                                                guideline,
                                                ivBack,
                                                ivHeadOverlay,
                                                tvTitle,
                                                viewSizeStatusBar
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
