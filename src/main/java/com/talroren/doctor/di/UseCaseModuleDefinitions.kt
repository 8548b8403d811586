/*
 * Registers the user, job info, account and program use cases as singles, each built by its
 * matching definition value. Koin creates each one on first request, so a missing dependency
 * surfaces only then and not when the module loads.
 */
package com.talroren.doctor.di

import com.talroren.networking.domain.usecase.AccountUseCase
import com.talroren.networking.domain.usecase.JobInfoUseCase
import com.talroren.networking.domain.usecase.ProgramUseCase
import com.talroren.networking.domain.usecase.UserUseCase
import org.koin.core.module.Module

val useCaseModuleBlock: Module.() -> Unit = {
    single<UserUseCase>(definition = UserUseCaseDefinition)
    single<JobInfoUseCase>(definition = JobInfoUseCaseDefinition)
    single<AccountUseCase>(definition = AccountUseCaseDefinition)
    single<ProgramUseCase>(definition = ProgramUseCaseDefinition)
}
