/*
 * Creates a PatientDetailViewModel for one patient. It joins a Long from the caller's parameters
 * with a Context, the patient and analytics repositories and the user use case, all resolved from
 * the Koin scope.
 */
package com.talroren.doctor.di

import analytics.AnalyticsRepository
import android.content.Context
import com.talroren.doctor.presentation.patient.detail.PatientDetailViewModel
import com.talroren.networking.domain.usecase.UserUseCase
import repository.PatientRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The patient id is the Long given with parametersOf.
 */
object PatientDetailViewModelCreator : (Scope, ParametersHolder) -> PatientDetailViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PatientDetailViewModel {
        // The Long is read first, so a missing id throws before any scope lookup runs. The id is
        // matched by type, which means the caller must pass a Long and not an Int.
        return PatientDetailViewModel(
            parametersHolder.get<Long>(),
            scope.get(Context::class),
            scope.get(PatientRepository::class),
            scope.get(AnalyticsRepository::class),
            scope.get(UserUseCase::class)
        )
    }
}
