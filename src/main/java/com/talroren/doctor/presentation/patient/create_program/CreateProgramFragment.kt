/*
 * Drives a screen for building a weekly program. The view model's state fills a week list. A tap
 * on a week asks for a weight-bearing choice, which comes back through the activity-scoped
 * MainViewModel into this screen's view model. Setup hands the navigation arguments to the view
 * model, starts the program and wires the send and close buttons. A Finish event from the view
 * model pops this screen.
 */
package com.talroren.doctor.presentation.patient.create_program

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import app.analytics.DocEvents
import app.binding.FragmentCreateProgramBinding
import app.weeks.WeekChooserAdapter
import com.talroren.doctor.R
import com.talroren.doctor.presentation.MainViewModel
import com.talroren.doctor.presentation.core.BaseFragment
import com.raldavo.core.CoreSharedViewModel
import com.raldavo.core.util.listener.onClick
import event.ScreenEvent
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateProgramFragment : BaseFragment<FragmentCreateProgramBinding, CreateProgramViewModel>(R.layout.fragment_create_program) {

    override val viewModel: CreateProgramViewModel by viewModel()
    private val mainViewModel: MainViewModel by sharedViewModel()

    /**
     * The base class is given the same activity-scoped MainViewModel that relays weight-bearing
     * choices, rather than a separate instance.
     */
    override val sharedViewModel: CoreSharedViewModel get() = mainViewModel

    private val args: CreateProgramFragmentArgs by navArgs()

    override fun bindViewModel(viewModel: CreateProgramViewModel) {
        // Each program state gets a fresh week list; a tap on a week opens its weight-bearing picker.
        viewModel.viewState        .observe(viewLifecycleOwner) { state ->
            binding.rvStages.adapter = WeekChooserAdapter(requireContext(), state.program.weeks).apply {
                weekSelectedListener = viewModel::weekBearingChooseClick
            }
        }
        viewModel.tertiaryEvents   .observe(viewLifecycleOwner, CreateProgramStateObserver(this))
        // The picker's choice arrives as (week number, weight bearing).
        mainViewModel.weightBearingEvent.observe(viewLifecycleOwner) { viewModel.weekWeightBearingChanged(it.first, it.second) }
        // Only ScreenEvent.Finish is acted on here; any other value on this stream is ignored.
        viewModel.events.observe(viewLifecycleOwner) { if (it == ScreenEvent.Finish) findNavController().popBackStack() }
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) = with(binding) {
        // The divider is added only when the list has none, so running setup again on the same
        // view does not stack dividers. If the drawable cannot be loaded, no divider is added at
        // all.
        if (rvStages.itemDecorationCount == 0) {
            val itemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            ContextCompat.getDrawable(requireContext(), R.drawable.divider_gray_fill)?.let {
                itemDecoration.setDrawable(it)
                rvStages.addItemDecoration(itemDecoration)
            }
        }
            // The patient (createNewPatient, patientId) comes with the navigation arguments.
            viewModel.bundle = requireArguments()
            // Runs after bundle is assigned, so the arguments are already on the view model when
            // the program is initialised.
            viewModel.initProgram()
            // Each tap both uploads and logs SEND_PROGRAM; nothing here stops repeated taps.
            btnSendProgram.onClick {
                viewModel.uploadProgram()
                mainViewModel.logEvent(DocEvents.SEND_PROGRAM)
            }
            // Closing goes through the activity's back handling rather than popping the navigation
            // stack directly.
            ivClose.onClick { requireActivity().onBackPressed() }
        }

    override val screenName: String = "Doc: Open screen<Create Program>"

    override fun inflateBinding(view: View): FragmentCreateProgramBinding = FragmentCreateProgramBinding.bind(view)

    companion object {
        const val DEFAULT_STATE = 0
    }
}
