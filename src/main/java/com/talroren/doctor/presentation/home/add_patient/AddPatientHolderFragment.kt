/*
 * Runs the add-patient flow as a paged wizard. A ViewPager2 with swiping turned off shows the
 * adapter's step fragments, and pages change only through the Next button, the header back icon,
 * system back and events sent by the pages. The pages call back through onPageFragmentListener,
 * which gives them the view model as their actions, lets the current page set the Next button
 * state, shows loading on the button, and turns screen events into page moves or, at the end,
 * navigation out of the flow. The view model's viewState drives the Next button and the duration
 * and cost summary, and the listener writes it back. setupViews reads binding throughout, so
 * inflateBinding's result must exist before it runs.
 */
package com.talroren.doctor.presentation.home.add_patient

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import avatar.LoadingEvent
import com.talroren.doctor.R
import com.talroren.doctor.presentation.MainViewModel
import com.talroren.doctor.presentation.core.BaseFragment
import com.talroren.doctor.presentation.home.add_patient.program.PatientProgramFragment
import com.talroren.doctor.presentation.login.sign_up.NextButtonState
import com.talroren.doctor.presentation.login.sign_up.SignUpHolderActions
import com.talroren.doctor.presentation.login.sign_up.view.ProfileFillProgressView
import com.talroren.doctor.presentation.util.view.ProgressButton
import com.talroren.networking.domain.model.Income
import com.talroren.networking.domain.model.Messenger
import com.talroren.networking.domain.model.User
import com.raldavo.app.view.PDFrameLayout
import com.raldavo.app.view.PDImageView
import com.raldavo.app.view.PDSquareImageView
import com.raldavo.app.view.PDTextView
import com.raldavo.core.util.listener.onClick
import com.raldavo.core.util.view.StatusBarSizeView
import app.binding.AddPatientBinding
import app.message.NavEvent
import extensions.hideKeyboard
import extensions.nextPageOr
import extensions.previousPageOr
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import patient.onboarding.AddPatientPagerAdapter
import event.ScreenEvent
import pager.PageHolderListener
import pager.SignUpPage

/**
 * Fragment that holds the pager for the add-patient steps and ties page events to the view model
 * and navigation.
 */
class AddPatientHolderFragment :
    BaseFragment<AddPatientBinding, AddPatientHolderViewModel>(R.layout.fragment_add_patient_holder) {

    private val args by navArgs<AddPatientHolderFragmentArgs>()

    /**
     * The two navigation arguments are passed to the view model's Koin definition in this order,
     * so the view model knows whether a new patient is being created and which patient id applies.
     */
    override val viewModel: AddPatientHolderViewModel by viewModel {
        parametersOf(
            args.createNewPatient,
            args.patientId
        )
    }

    /**
     * Activity-scoped MainViewModel resolved through Koin, so it is shared with other fragments of
     * the same activity.
     */
    override val sharedViewModel: MainViewModel by sharedViewModel()

    /**
     * Built lazily on first use in setupViews. By then the constructor has already set
     * onPageFragmentListener, even though that property is declared further down, so the adapter
     * never receives an uninitialised listener.
     */
    private val adapter by lazy {
        AddPatientPagerAdapter(
            args.createNewPatient,
            resources,
            this,
            onPageFragmentListener
        )
    }

    override val screenName: String
        get() = "Pages Add Patient"

    /**
     * Re-renders the Next button and the program summary on each viewState emission. A null holder
     * leaves the views as they are.
     */
    override fun bindViewModel(viewModel: AddPatientHolderViewModel) {
        viewModel.viewState.observe(viewLifecycleOwner) { holder ->
            if (holder != null) {
                with(binding) {
                    // Any state other than NextButtonState.Enabled disables the button.
                    btnNext.isEnabled = holder.nextButtonState == NextButtonState.Enabled
                    // The duration title, duration value and divider are all shown or hidden
                    // together by the one flag.
                    tvTotalDuringTitle.visibility = if (holder.isVisibleProgramInfo) View.VISIBLE else View.GONE
                    tvTotalDurationValue.visibility = if (holder.isVisibleProgramInfo) View.VISIBLE else View.GONE
                    divider.visibility = if (holder.isVisibleProgramInfo) View.VISIBLE else View.GONE
                    // The count is passed twice: once to pick the plural form and once as the
                    // format argument.
                    tvTotalDurationValue.text = resources.getQuantityString(
                        R.plurals.duration_weeks_format,
                        holder.totalWeeksCount,
                        holder.totalWeeksCount,
                    )
                    // Two decimals, followed by the currency name, or the default one when
                    // priceConfig or its currency is null.
                    tvTotalCostValue.text = String.format(
                        "%.2f %s",
                        holder.totalCost,
                        holder.priceConfig?.currency?.name
                            ?: resources.getString(R.string.default_currency_name),
                    )
                }
            }
        }
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // Handles system back for this view's lifecycle. On the first page it leaves the flow, and
        // on any later page it steps back one page, the same as the header back icon.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (binding.fragmentPager.currentItem == initialPosition) {
                findNavController().popBackStack()
                Logger.write("Are you sure, want to cancel add of patient?")
            } else {
                callBackPage()
            }
        }
        // All pages are kept attached, because the offscreen limit equals the item count. Swiping
        // is disabled, so only the buttons and page events change pages.
        binding.fragmentPager.apply {
            offscreenPageLimit = this@AddPatientHolderFragment.adapter.itemCount
            isUserInputEnabled = false
            setAdapter(this@AddPatientHolderFragment.adapter)

            // Unregister first so the callback is attached only once
            unregisterOnPageChangeCallback(pageChangeListener)
            registerOnPageChangeCallback(pageChangeListener)
            // Links the step progress indicator to this pager.
            binding.profileTabProgress.setupWithPager2(this)
            // Sets the program-cost visibility for the page that is current during setup.
            // onPageSelected repeats the same check on later page changes.
            viewModel.visibleProgramCost(this@AddPatientHolderFragment.adapter.fragments[currentItem] is PatientProgramFragment)
        }
        // Next is handled by the page currently shown, so each page decides whether it can move
        // on. It usually reports back through onScreenEvent.
        binding.btnNext.onClick {
            val fragmentToSignUp =
                adapter.fragments[binding.fragmentPager.currentItem]
            // Pages that do not implement SignUpPage ignore the Next button.
            if (fragmentToSignUp is SignUpPage) {
                fragmentToSignUp.onNextClick()
            }
        }

        binding.ivBack.onClick {
            callBackPage()
        }
    }

    /**
     * Shared by the back icon, system back and ScreenEvent.Back. popBackStack is passed to
     * previousPageOr as the block to run instead of a page move.
     */
    private fun callBackPage() {
        binding.fragmentPager.previousPageOr {
            findNavController().popBackStack()
        }
    }


    /**
     * Updates the header, Next label, back icon, cost visibility and bottom bar whenever the pager
     * selects a page.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // On page index 3, a PostedAction is posted to the main looper with a 300 ms delay.
            // Every other page sets the bottom bar back to white.
            if (position == 3) {
                Handler(Looper.getMainLooper()).postDelayed(PostedAction(this@AddPatientHolderFragment, 0), 300)
            } else {
                binding.bottomBar.setBackgroundColor(
                    Color.parseColor(
                        "#FFFFFF"
                    )
                )
            }
            // Closes the soft keyboard on every page change, so it does not stay open from the
            // previous step.
            hideKeyboard()
            // Without a new patient the first two steps are skipped
            val stepTitle = adapter.stepTitles[if (adapter.isPatientFlow) position else position + 2]
            binding.tvTitle.text = stepTitle
            viewModel.visibleProgramCost(adapter.fragments[position] is PatientProgramFragment)
            binding.btnNext.text = adapter.stepActions[if (adapter.isPatientFlow) position else position + 2]
            // The first page shows a close icon, and all later pages show a back arrow.
            binding.ivBack.setImageResource(if (position == initialPosition) R.drawable.ic_close else R.drawable.ic_arrow_nav_back)
        }
    }

    /**
     * The callback given to every page through the adapter.
     */
    private val onPageFragmentListener = object : PageHolderListener {
        override fun getActions(): SignUpHolderActions {
            // The view model is handed to the pages as their SignUpHolderActions.
            return viewModel
        }

        // Only the page that is currently selected may change the Next button. Calls from other
        // pages are just logged.
        override fun onNextButtonState(state: NextButtonState, position: Int) {
            if (position == binding.fragmentPager.currentItem) {
                // Changes the current state object in place, then assigns it again so observers
                // are notified and bindViewModel re-renders. If viewState holds no value, nothing
                // happens.
                viewModel.viewState.value?.let {
                    it.nextButtonState = state
                    viewModel.viewState.value = it
                }
            } else {
                Logger.log("Try to change state for NOT current selected page ${binding.fragmentPager.currentItem} == $position")
            }
        }

        override fun onScreenEvent(screenEvent: ScreenEvent) {
            // ScreenEvent.Back steps back. Every other event tries to move forward, with the given
            // block passed to nextPageOr.
            if (screenEvent == ScreenEvent.Back) {
                callBackPage()
            } else {
                binding.fragmentPager.nextPageOr {
                    // For a new patient, navigation to the patient-added screen is sent as a
                    // secondary event only when the extras hold both an Income under "income" and
                    // a User under "object_data". If either is missing, nothing happens. A null
                    // phone becomes an empty string, and a null messenger becomes Messenger.SMS.
                    if (args.createNewPatient) {
                        viewModel.getExtras().getParcelable<Income>("income")?.let { income ->
                            (viewModel.getExtras().getSerializable("object_data") as? User)?.let {
                                viewModel.secondaryEvents.value = NavEvent.DirectionEvent(
                                    ActionAddPatientHolderFragmentToPatientAddedFragment(
                                        it.phone
                                            .orEmpty(), it.messenger ?: Messenger.SMS, income
                                    )
                                )
                            }
                        }
                    } else {
                        // When editing an existing patient, the block just navigates up out of the
                        // flow.
                        findNavController().navigateUp()
                    }
                }
            }
        }

        // While loading, the Next button shows its progress state and the back icon is disabled.
        // Any other event undoes both.
        override fun onLoadingEvent(loadingEvent: LoadingEvent) {
            val isLoading = loadingEvent == LoadingEvent.Loading
            binding.btnNext.setProgress(isLoading)
            binding.ivBack.isEnabled = !isLoading
        }
    }

    /**
     * Binds each required child view by hand, in a fixed order. Before each lookup, id is set to
     * the view being searched for, so if a lookup fails, the exception names that first missing
     * view.
     */
    override fun inflateBinding(view: View): AddPatientBinding {
        var id = R.id.bottomActions
        val bottomActions = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bottomActions)
        if (bottomActions != null) {
            id = R.id.bottomBar
            val bottomBar = ViewBindings.findChildViewById<FrameLayout>(view, R.id.bottomBar)
            if (bottomBar != null) {
                id = R.id.btnNext
                val btnNext = ViewBindings.findChildViewById<ProgressButton>(view, R.id.btnNext)
                if (btnNext != null) {
                    id = R.id.divider
                    val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
                    if (divider != null) {
                        id = R.id.flHeader
                        val flHeader = ViewBindings.findChildViewById<PDFrameLayout>(view, R.id.flHeader)
                        if (flHeader != null) {
                            id = R.id.fragmentPager
                            val fragmentPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.fragmentPager)
                            if (fragmentPager != null) {
                                id = R.id.guideline
                                val guideline = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline)
                                if (guideline != null) {
                                    id = R.id.ivBack
                                    val ivBack = ViewBindings.findChildViewById<PDSquareImageView>(view, R.id.ivBack)
                                    if (ivBack != null) {
                                        id = R.id.ivHeadOverlay
                                        val ivHeadOverlay =
                                            ViewBindings.findChildViewById<PDImageView>(view, R.id.ivHeadOverlay)
                                        if (ivHeadOverlay != null) {
                                            id = R.id.profileTabProgress
                                            val profileTabProgress = ViewBindings.findChildViewById<ProfileFillProgressView>(
                                                view,
                                                R.id.profileTabProgress
                                            )
                                            if (profileTabProgress != null) {
                                                id = R.id.tvTitle
                                                val tvTitle = ViewBindings.findChildViewById<PDTextView>(view, R.id.tvTitle)
                                                if (tvTitle != null) {
                                                    id = R.id.tvTotalCostTitle
                                                    val tvTotalCostTitle =
                                                        ViewBindings.findChildViewById<PDTextView>(view, R.id.tvTotalCostTitle)
                                                    if (tvTotalCostTitle != null) {
                                                        id = R.id.tvTotalCostValue
                                                        val tvTotalCostValue =
                                                            ViewBindings.findChildViewById<PDTextView>(view, R.id.tvTotalCostValue)
                                                        if (tvTotalCostValue != null) {
                                                            id = R.id.tvTotalDurationValue
                                                            val tvTotalDurationValue = ViewBindings.findChildViewById<PDTextView>(
                                                                view,
                                                                R.id.tvTotalDurationValue
                                                            )
                                                            if (tvTotalDurationValue != null) {
                                                                id = R.id.tvTotalDuringTitle
                                                                val tvTotalDuringTitle = ViewBindings.findChildViewById<PDTextView>(
                                                                    view,
                                                                    R.id.tvTotalDuringTitle
                                                                )
                                                                if (tvTotalDuringTitle != null) {
                                                                    id = R.id.viewSizeStatusBar
                                                                    val viewSizeStatusBar =
                                                                        ViewBindings.findChildViewById<StatusBarSizeView>(
                                                                            view,
                                                                            R.id.viewSizeStatusBar
                                                                        )
                                                                    if (viewSizeStatusBar != null) {
                                                                        // The root view is cast to ConstraintLayout, so a
                                                                        // different root type fails here with a
                                                                        // ClassCastException.
                                                                        return AddPatientBinding(
                                                                            view as ConstraintLayout, bottomActions,
                                                                            bottomBar, btnNext, divider, flHeader, fragmentPager,
                                                                            guideline, ivBack, ivHeadOverlay, profileTabProgress,
                                                                            tvTitle, tvTotalCostTitle, tvTotalCostValue,
                                                                            tvTotalDurationValue, tvTotalDuringTitle,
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full name in package:type/entry form. For example, if
        // btnNext is missing, the message ends with the app package followed by id/btnNext.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        /**
         * Index of the first page. On this page, system back leaves the flow and the header shows
         * the close icon.
         */
        const val initialPosition = 0
    }
}
