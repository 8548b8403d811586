/*
 * Shows one page of a multi-page flow in which the doctor sets up a patient's program week by
 * week. The fragment-scoped CreateProgramViewModel owns the program. The shared MainViewModel
 * delivers weight-bearing values chosen elsewhere and records analytics. Each program state
 * rebuilds the week list, reports the week count to the listener and recomputes whether the Next
 * button is enabled. onSetupPage starts loading through initProgram, and save uploads the program.
 */
package com.talroren.doctor.presentation.home.add_patient.program

import app.analytics.DocEvents
import android.os.Bundle
import android.view.View
import app.binding.NestedListBinding
import com.talroren.doctor.R
import com.talroren.doctor.presentation.MainViewModel
import com.talroren.doctor.presentation.login.sign_up.NextButtonState
import com.talroren.doctor.presentation.login.sign_up.page.BasePageFragment
import com.talroren.doctor.presentation.patient.create_program.CreateProgramViewModel
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.weeks.WeekChooserAdapter

class PatientProgramFragment(pageIndex: Int) :
    BasePageFragment<NestedListBinding, CreateProgramViewModel>(R.layout.fragment_patient_program, pageIndex) {
    private val programViewModel: CreateProgramViewModel by viewModel()

    private val mainViewModel: MainViewModel by sharedViewModel()

    override val viewModel: CreateProgramViewModel
        get() = programViewModel

    override val sharedViewModel: MainViewModel
        get() = mainViewModel

    override fun bindViewModel(viewModel: CreateProgramViewModel) {
        super.bindViewModel(viewModel)
        bindProgramViewModel(viewModel)
    }

    private fun bindProgramViewModel(patientProgramViewModel: CreateProgramViewModel) {
        patientProgramViewModel.viewState.observe(viewLifecycleOwner) { state ->
            state?.let {
                // A new adapter is built on every state emission, replacing the previous one
                // together with its click listener.
                val weekChooserAdapter = WeekChooserAdapter(requireContext(), it.program.weeks)
                binding.recyclerView.run {
                    // Week taps are forwarded to the view model. Changed weight-bearing values
                    // come back separately through weightBearingEvent.
                    weekChooserAdapter.weekSelectedListener = { updatedWeek ->
                        viewModel.weekBearingChooseClick(updatedWeek)
                    }
                    adapter = weekChooserAdapter
                }
                // The number of weeks is passed as the step count; nothing is called if no
                // listener is attached.
                listener?.get()?.getActions()?.onStepChanged(it.program.weeks.size)
                updateState()
            }
        }
        // weightBearingEvent carries the week number as first and the weight bearing as second.
        mainViewModel.weightBearingEvent.observe(
            viewLifecycleOwner
        ) {
            // For example, a pair (3, 50) is forwarded as week = 3 and pressure = 50.
            patientProgramViewModel.weekWeightBearingChanged(
                week = it.first,
                pressure = it.second
            )
        }
    }

    override fun getTitleRes(): Int = R.string.label_setup_program

    override fun setupViews(view: View, savedInstanceState: Bundle?) = Unit

    override fun onSetupPage() {
        super.onSetupPage()
        viewModel.initProgram()
    }

    override fun save() {
        // Each save both starts the upload and logs the SEND_PROGRAM event.
        viewModel.uploadProgram()
        mainViewModel.logEvent(DocEvents.SEND_PROGRAM)
    }

    override val screenName: String
        get() = "Doc: Duration <Setup program>"

    override fun inflateBinding(view: View): NestedListBinding {
        return NestedListBinding.bind(view)
    }

    override fun updateState() {
        val program = viewModel.viewState.value?.program
        val state = if (program != null) {
            // Next is enabled only when every week is initialized. all on an empty list is true,
            // so a program with no weeks also enables it.
            if (program.weeks.all { it.isInitialized }) {
                NextButtonState.Enabled
            } else {
                NextButtonState.Disabled
            }
        } else {
            // With no program state yet, a warning is logged and Next stays enabled instead of
            // blocking the page.
            Logger.w("Unable to check ready state for null program")
            NextButtonState.Enabled
        }
        dispatchState(state)
    }

    companion object {

        const val REQUEST_CODE = 0
    }
}
