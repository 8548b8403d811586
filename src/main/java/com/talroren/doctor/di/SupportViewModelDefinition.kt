package com.talroren.doctor.di

import com.talroren.doctor.presentation.profile.support.SupportViewModel
import ea.a_2
import org.koin.core.scope.Scope

/**
 * Koin factory for SupportViewModel.
 */
internal object SupportViewModelDefinition :
    (Scope, a_2) -> SupportViewModel {

    override fun invoke(scope: Scope, params: a_2): SupportViewModel {
        // Its only dependency, the dispatcher, is resolved by type from the scope.
        return SupportViewModel(
            scope.get() //EventDispatcher
        )
    }

}
