/*
 * Supplies Koin with a ChooseListViewModel whose three constructor arguments are all pulled from
 * the calling scope by their parameter types.
 */
package com.talroren.doctor.di

import com.talroren.doctor.presentation.chooser.ChooseListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChooseListViewModelDefinition : (Scope, ParametersHolder) -> ChooseListViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): ChooseListViewModel {
        // A new instance is built on each invoke; nothing is cached here.
        return ChooseListViewModel(
            scope.get(), //UserPreferences
            scope.get(), //JobInfoUseCase
            scope.get(), //UserUseCase
        )
    }

}
