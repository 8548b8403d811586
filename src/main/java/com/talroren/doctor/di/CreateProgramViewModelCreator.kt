/*
 * Assembles a CreateProgramViewModel from five scope dependencies: the patient repository, program
 * and user use cases, NetworkManager and Gson. Nothing is read from the parameters, so each
 * instance depends only on what Koin has registered for that scope.
 */
package com.talroren.doctor.di

import com.talroren.doctor.presentation.patient.create_program.CreateProgramViewModel
import com.talroren.networking.domain.usecase.ProgramUseCase
import com.talroren.networking.domain.usecase.UserUseCase
import com.google.gson.Gson
import repository.PatientRepository
import network.NetworkManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CreateProgramViewModelCreator : (Scope, ParametersHolder) -> CreateProgramViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CreateProgramViewModel {
        // The five dependencies all have different types, so passing them in the wrong constructor
        // order fails at compile time. Each is looked up in turn, and the first missing one
        // throws.
        return CreateProgramViewModel(
            scope.get(PatientRepository::class),
            scope.get(ProgramUseCase::class),
            scope.get(UserUseCase::class),
            scope.get(NetworkManager::class),
            scope.get(Gson::class)
        )
    }

}
