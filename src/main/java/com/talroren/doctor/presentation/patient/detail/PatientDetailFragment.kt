/*
 * Hosts the patient-detail Compose screen and turns its callbacks into navigation. Its view model
 * is built for the patient id from the navigation arguments, and the activity-scoped MainViewModel
 * also serves as the base class's shared view model. Changing weight bearing opens a bottom sheet
 * seeded with the current load percent. The sheet's answer comes back through MainViewModel and is
 * applied with changeWeightBearing.
 */
package com.talroren.doctor.presentation.patient.detail

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.talroren.doctor.R
import com.talroren.doctor.compose.theme.CbmTheme
import com.talroren.doctor.presentation.MainViewModel
import com.talroren.doctor.presentation.core.BaseComposeFragment
import com.raldavo.core.CoreSharedViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlinx.coroutines.launch
import org.koin.core.parameter.parametersOf

/**
 * Экран работы доктора с конкретным пациентом
 */
class PatientDetailFragment : BaseComposeFragment<ViewBinding, PatientDetailViewModel>() {

    private val navArgs: PatientDetailFragmentArgs by navArgs()
    /**
     * Koin passes navArgs.userId as a constructor parameter, so each view model is tied to the
     * patient whose id was used to open this screen.
     */
    override val viewModel: PatientDetailViewModel by viewModel { parametersOf(navArgs.userId) }
    private val mainViewModel: MainViewModel by sharedViewModel()

    override val sharedViewModel: CoreSharedViewModel get() = mainViewModel


    @Composable
    override fun ComposableContent() {
        CbmTheme {
            PatientDetailScreen(
                viewModel = viewModel,
                onCloseClick = {
                    requireActivity().onBackPressed()
                },
                onChangeWBClick = {
                    findNavController().navigate(
                        R.id.action_patientDetailFragment_to_changePatientLoadBottomSheet,
                        Bundle().apply {
                            // This value is read when the click happens, so the sheet starts from
                            // the load in the latest UI state.
                            val currentLoadPercent = viewModel.uiState.value.programDataViewState.currentLoad
                            putInt("currentLoadPercent", currentLoadPercent)
                        }
                    )
                },
                onCreateNewProgramClick = {
                    findNavController().navigate(
                        R.id.action_patientDetailFragment_to_createProgramFragment,
                        Bundle().apply {
                            // The flag is false because the program is for the existing patient
                            // whose id is put next.
                            putBoolean("createNewPatient", false)
                            putLong("patientId", navArgs.userId)
                        }
                    )
                }
            )
        }
    }

    override val screenName: String = "Doc: Open screen <Patient Details>"

    override fun bindViewModel(viewModel: PatientDetailViewModel) {

        // The sheet's result arrives on the shared patientLoadEvent. A null percent carries no choice and
        // is ignored.
        mainViewModel.patientLoadEvent.observe(viewLifecycleOwner) { percent ->
            if (percent != null) {
                lifecycleScope.launch { viewModel.changeWeightBearing(percent) }
            }
        }
    }
}
