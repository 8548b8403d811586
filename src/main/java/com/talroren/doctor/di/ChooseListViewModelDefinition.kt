package com.talroren.doctor.di

import com.talroren.doctor.presentation.chooser.ChooseListViewModel
import ea.a_2
import org.koin.core.scope.Scope

/**
 * Koin factory for ChooseListViewModel.
 */
internal object ChooseListViewModelDefinition : (Scope, a_2) -> ChooseListViewModel {

    override fun invoke(scope: Scope, params: a_2): ChooseListViewModel {
        // Each unqualified get() throws at creation if no matching definition is reachable.
        return ChooseListViewModel(
            scope.get(), //UserPreferences
            scope.get(), //JobInfoUseCase
            scope.get(), //UserUseCase
        )
    }

}
