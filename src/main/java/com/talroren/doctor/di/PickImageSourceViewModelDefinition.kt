package com.talroren.doctor.di

import com.talroren.doctor.presentation.login.sign_up.page.avatar.source_picker.PickImageSourceViewModel
import ea.a_2
import org.koin.core.scope.Scope

/**
 * Koin factory for PickImageSourceViewModel.
 */
internal object PickImageSourceViewModelDefinition :
    (Scope, a_2) -> PickImageSourceViewModel {

    override fun invoke(scope: Scope, params: a_2): PickImageSourceViewModel {
        // Takes no dependencies; every invocation builds a new instance.
        return PickImageSourceViewModel()
    }

}
