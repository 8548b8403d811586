package com.talroren.doctor.di

import com.talroren.doctor.presentation.about.AboutUsViewModel
import ea.a_2
import org.koin.core.scope.Scope

/**
 * Koin factory for AboutUsViewModel.
 */
internal object AboutUsViewModelDefinition : (Scope, a_2) -> AboutUsViewModel {

    override fun invoke(scope: Scope, params: a_2): AboutUsViewModel {
        // A plain String is resolved by type alone, without a qualifier.
        return AboutUsViewModel(
            scope.get(), //String
        )
    }

}
