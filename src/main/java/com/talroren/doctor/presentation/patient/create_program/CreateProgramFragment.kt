package com.talroren.doctor.presentation.patient.create_program

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.viewbinding.ViewBinding
import app.analytics.DocEvents
import app.binding.FragmentCreateProgramBinding
import com.talroren.doctor.R
import com.talroren.doctor.presentation.MainViewModel
import com.talroren.doctor.presentation.core.BaseFragment
import com.raldavo.core.CoreViewModel
import com.raldavo.core.util.listener.onClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateProgramFragment : BaseFragment(R.layout.fragment_create_program) {

    private val programViewModel: CreateProgramViewModel by viewModel()
    /**
     * Activity-scoped, so stage events and logging reach the shared instance.
     */
    private val mainViewModel: MainViewModel by sharedViewModel()

    private val args: CreateProgramFragmentArgs by navArgs()

    override fun observeViewModel(viewModel: CoreViewModel) {
        // The base class passes in getViewModel(), which is always programViewModel, so this cast
        // holds.
        viewModel as CreateProgramViewModel
        viewModel.viewState        .observe(viewLifecycleOwner, ViewStateObserver)
        viewModel.tertiaryEvents   .observe(viewLifecycleOwner, CreateProgramStateObserver(this))
        getSharedViewModel().stageEvent.observe(viewLifecycleOwner, StageEventObserver)
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) = with(getBinding() as FragmentCreateProgramBinding) {
        // setupViews can run again on a list that already has its divider; without this check each
        // run would add another decoration and the dividers would stack.
        if (rvStages.itemDecorationCount == 0) {
            val itemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            // If the drawable cannot be loaded, no divider is added at all, not even the default
            // one.
            ContextCompat.getDrawable(requireContext(), R.drawable.divider_gray_fill)?.let {
                itemDecoration.setDrawable(it)
                rvStages.addItemDecoration(itemDecoration)
            }
        }
            btnSendProgram.onClick {
                programViewModel.uploadProgram()
                // Logged on every tap, whatever the upload's outcome.
                getSharedViewModel().logEvent(DocEvents.SEND_PROGRAM)
            }
            ivClose.onClick { requireActivity().onBackPressed() }
        }

    override fun getSharedViewModel(): MainViewModel = mainViewModel

    override fun getScreenName(): String = "Doc: Open screen<Create Program>"

    override fun getViewModel(): CoreViewModel = programViewModel

    override fun inflateBinding(view: View): ViewBinding = FragmentCreateProgramBinding.bind(view)

    companion object {
        const val DEFAULT_STATE = 0
    }
}
