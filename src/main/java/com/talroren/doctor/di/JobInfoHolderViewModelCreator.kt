/*
 * Returns a new JobInfoHolderViewModel that needs no dependencies.
 */
package com.talroren.doctor.di

import com.talroren.doctor.presentation.profile.job_info.JobInfoHolderViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object JobInfoHolderViewModelCreator : (Scope, ParametersHolder) -> JobInfoHolderViewModel {
    /**
     * Both the scope and the parameters go unused here.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): JobInfoHolderViewModel = JobInfoHolderViewModel()

}
