package com.talroren.doctor.di

import com.talroren.doctor.presentation.home.patient.PatientListViewModel
import ea.a_2
import org.koin.core.scope.Scope

/**
 * Koin factory for PatientListViewModel.
 */
internal object PatientListViewModelDefinition : (Scope, a_2) -> PatientListViewModel {

    override fun invoke(scope: Scope, params: a_2): PatientListViewModel {
        // The ClipboardManager, like the other arguments, must be registered in the graph.
        return PatientListViewModel(
            scope.get(), //PatientRepository
            scope.get(), //ClipboardManager
            scope.get(), //NetworkManager
        )
    }

}
