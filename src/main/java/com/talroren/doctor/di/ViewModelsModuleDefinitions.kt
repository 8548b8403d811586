package com.talroren.doctor.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * One viewModel entry per screen, each built by its *ViewModelDefinition / *ViewModelCreator
 * object.
 */
val viewModelsModuleBlock: Module.() -> Unit = {
    viewModel(definition = MainViewModelDefinition)
    viewModel(definition = IntroViewModelDefinition)
    viewModel(definition = PhoneLoginViewModelDefinition)
    viewModel(definition = EnterOtpViewModelDefinition)
    viewModel(definition = ChooseListViewModelDefinition)
    viewModel(definition = HomeHolderViewModelCreator)
    viewModel(definition = NotificationsViewModelCreator)
    viewModel(definition = PatientListViewModelDefinition)
    viewModel(definition = SignUpHolderViewModelCreator)
    viewModel(definition = AcquaintanceViewModelCreator)
    viewModel(definition = ChangeAvatarViewModelCreator)
    viewModel(definition = PickImageSourceViewModelDefinition)
    viewModel(definition = ContactInfoViewModelDefinition)
    viewModel(definition = ExperienceInfoViewModelCreator)
    viewModel(definition = WorkPlaceViewModelDefinition)
    viewModel(definition = CompleteRegViewModelCreator)
    viewModel(definition = ProfileViewModelDefinition)
    viewModel(definition = EditProfileViewModelDefinition)
    viewModel(definition = SupportViewModelDefinition)
    viewModel(definition = AboutUsViewModelDefinition)
    viewModel(definition = JobInfoHolderViewModelCreator)
    viewModel(definition = WeightBearingViewModelDefinition)
    viewModel(definition = PatientDiagnosisViewModelDefinition)
    viewModel(definition = WeeksCountViewModelDefinition)
    viewModel(definition = PatientAddedViewModelDefinition)
    viewModel(definition = AddPatientHolderViewModelDefinition)
    viewModel(definition = CreateProgramViewModelCreator)
    viewModel(definition = ClassificationViewModelCreator)
    viewModel(definition = PatientDetailViewModelCreator)
    viewModel(definition = ChangePatientLoadViewModelCreator)
}
