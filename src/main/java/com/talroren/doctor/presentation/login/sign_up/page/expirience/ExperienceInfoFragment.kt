/*
 * A sign-up step page that gathers a specialization, a position and a list of job places, and
 * decides whether the Next button is enabled. Setting up the views wires the clicks to host
 * actions, attaches the adapter and starts the view model load. Binding then registers observers
 * for this page's view state and for the shared view model's job-place and chosen-data streams.
 * Each time updateState runs, it reads the specialization text and the adapter's job places and
 * dispatches a button state. Calling save hands the current view state back to the view model.
 */
package com.talroren.doctor.presentation.login.sign_up.page.expirience

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.Event.ScreenTimeEvent
import com.talroren.doctor.R
import com.talroren.doctor.presentation.MainViewModel
import com.talroren.doctor.presentation.login.sign_up.NextButtonState
import com.talroren.doctor.presentation.login.sign_up.page.BasePageFragment
import com.talroren.networking.domain.model.JobPlace
import com.raldavo.core.util.listener.onClick
import app.binding.RecyclerListBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * stepIndex goes straight to the base page, and isEditMode is only forwarded to
 * getNextButtonState.
 */
class ExperienceInfoFragment(
    stepIndex: Int,
    var isEditMode: Boolean,
) :
    BasePageFragment<RecyclerListBinding, ExperienceInfoViewModel>(R.layout.fragment_experience_info, stepIndex) {

    var hasLoaded = false

    override val viewModel by viewModel<ExperienceInfoViewModel>()

    override val sharedViewModel: MainViewModel by sharedViewModel()

    override val screenName = "Experience Info"

    /**
     * The adapter is lazy because requireContext throws until the fragment is attached.
     */
    val adapter by lazy { ExperienceAdapter(requireContext()) }

    override fun bindViewModel(viewModel: ExperienceInfoViewModel) {
        super.bindViewModel(viewModel)
        // Each observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed and registered again when the view is recreated.
        viewModel.viewState.observe(viewLifecycleOwner, ExperienceInfoStateObserver(this))
        sharedViewModel.jobPlaceEvent.observe(viewLifecycleOwner, JobPlaceSavedObserver(this, viewModel))
        sharedViewModel.chooseDataState.observe(viewLifecycleOwner, ChooseDataObserver(viewModel))
    }

    override fun save() {
        // If no view state has been emitted yet, save does nothing.
        viewModel.viewState.value?.let { viewModel.saveData(it) }
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // If the listener or the object it refers to is gone, the click is dropped without error.
        binding.inputSpecialization.onClick { listener?.get()?.getActions()?.openSpecializationList() }
        binding.inputPosition.onClick { listener?.get()?.getActions()?.openPositionList() }
        adapter.onJobPlaceClick = {
            listener?.get()?.getActions()?.selectJobPlace(it)
        }
        // The screen-time event is logged before the workplace screen opens.
        adapter.onAddClick = {
            sharedViewModel.logEvent(
                ScreenTimeEvent("Doc: Duration <Workplace>", true)
            )
            listener?.get()?.getActions()?.openWorkPlace()
        }
        binding.rvJobPlace.adapter = adapter
        val divider = DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL)
        ContextCompat.getDrawable(requireContext(), R.drawable.divider_job_place)?.let { divider.setDrawable(it) }
        binding.rvJobPlace.addItemDecoration(divider)
        // Posting the call delays the relayout until after the current layout pass.
        binding.tvLabelSpecialization.post { binding.tvLabelSpecialization.requestLayout() }
        binding.tvLabelJobPlace.post { binding.tvLabelJobPlace.requestLayout() }

        // The flag is cleared before every load, including when the view is recreated.
        hasLoaded = false
        viewModel.load()
    }

    override fun updateState() {
        val specialized = binding.inputSpecialization.text
        // Entries that are not JobPlace (the add row) are ignored, so only real job places reach
        // the view model.
        val items = adapter.items.filterIsInstance<JobPlace>()
        // For example, specialization text "Surgeon" with two job places lets the view model
        // choose the state.
        dispatchState(
            when {
                // The step is required: with no specialization or no job places, Next stays
                // disabled; the view model decides only when both are present.
                specialized.isNullOrEmpty() -> NextButtonState.Disabled
                items.isEmpty() -> NextButtonState.Disabled
                else -> viewModel.getNextButtonState(specialized, items, isEditMode)
            }
        )
    }

    override fun inflateBinding(view: View) = RecyclerListBinding.bind(view)

    override fun getTitleRes() = R.string.title_job_information

    override fun isStepRequired() = true
}
