package com.talroren.doctor.di

import com.talroren.doctor.presentation.MainViewModel
import com.talroren.doctor.presentation.about.AboutUsViewModel
import com.talroren.doctor.presentation.chooser.ChooseListViewModel
import com.talroren.doctor.presentation.home.HomeHolderViewModel
import com.talroren.doctor.presentation.home.add_patient.AddPatientHolderViewModel
import com.talroren.doctor.presentation.home.add_patient.complete.PatientAddedViewModel
import com.talroren.doctor.presentation.home.add_patient.diagnosis.PatientDiagnosisViewModel
import com.talroren.doctor.presentation.home.add_patient.diagnosis.classification.ClassificationViewModel
import com.talroren.doctor.presentation.home.add_patient.dialog.WeightBearingViewModel
import com.talroren.doctor.presentation.home.add_patient.weeks.WeeksCountViewModel
import com.talroren.doctor.presentation.home.patient.PatientListViewModel
import com.talroren.doctor.presentation.intro.IntroViewModel
import com.talroren.doctor.presentation.login.phone.PhoneLoginViewModel
import com.talroren.doctor.presentation.login.phone.input.EnterOtpViewModel
import com.talroren.doctor.presentation.login.sign_up.SignUpHolderViewModel
import com.talroren.doctor.presentation.login.sign_up.complete.CompleteRegViewModel
import com.talroren.doctor.presentation.login.sign_up.page.AcquaintanceViewModel
import com.talroren.doctor.presentation.login.sign_up.page.avatar.ChangeAvatarViewModel
import com.talroren.doctor.presentation.login.sign_up.page.avatar.source_picker.PickImageSourceViewModel
import com.talroren.doctor.presentation.login.sign_up.page.contact.ContactInfoViewModel
import com.talroren.doctor.presentation.login.sign_up.page.expirience.ExperienceInfoViewModel
import com.talroren.doctor.presentation.notifications.NotificationsViewModel
import com.talroren.doctor.presentation.patient.change_load.ChangePatientLoadViewModel
import com.talroren.doctor.presentation.patient.create_program.CreateProgramViewModel
import com.talroren.doctor.presentation.patient.detail.PatientDetailViewModel
import com.talroren.doctor.presentation.profile.ProfileViewModel
import com.talroren.doctor.presentation.profile.edit.EditProfileViewModel
import com.talroren.doctor.presentation.profile.job_info.JobInfoHolderViewModel
import com.talroren.doctor.presentation.profile.support.SupportViewModel
import com.talroren.doctor.presentation.profile.work_place.WorkPlaceViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each viewModel entry is a factory; Koin builds the instance when a screen first asks for it and
 * keeps it in that owner's ViewModelStore until the owner is cleared, so state survives
 * configuration changes. The order of entries does not matter.
 */
val viewModelsModule = module {
	// Each get() resolves its constructor parameter by type from the loaded modules. A type with
	// no definition fails only when this view model is first created, not at compile time.
	viewModel { MainViewModel(get()) }
	viewModel { IntroViewModel(get(),get()) }
	viewModel { HomeHolderViewModel(get(),get()) }
	viewModel { SignUpHolderViewModel(get(),get(),get()) }
	viewModel { JobInfoHolderViewModel(get()) }
	viewModel { AcquaintanceViewModel(get(),get()) }
	// No-argument view models need no other module loaded.
	viewModel { ChangeAvatarViewModel() }
	viewModel { CompleteRegViewModel(get()) }
	viewModel { ExperienceInfoViewModel(get()) }
	viewModel { ProfileViewModel(get(),get()) }
	viewModel { WorkPlaceViewModel(get()) }
	viewModel { ChooseListViewModel(get()) }
	viewModel { ContactInfoViewModel(get(),get()) }
	viewModel { PatientListViewModel(get(),get()) }
	viewModel { AddPatientHolderViewModel(get()) }
	viewModel { PatientAddedViewModel() }
	viewModel { PatientDiagnosisViewModel(get()) }
	viewModel { WeeksCountViewModel(get()) }
	viewModel { WeightBearingViewModel(get()) }
	viewModel { AboutUsViewModel(get()) }
	viewModel { EditProfileViewModel(get()) }
	viewModel { SupportViewModel(get(),get(),get()) }
	viewModel { PickImageSourceViewModel() }
	// Several get() calls in one constructor are resolved independently. If two parameters share a
	// type, they receive whatever that single definition yields.
	viewModel { PhoneLoginViewModel(get(),get(),get()) }
	viewModel { EnterOtpViewModel(get(),get(),get()) }
	viewModel { PatientDetailViewModel(get(),get()) }
	viewModel { ChangePatientLoadViewModel(get(),get()) }
	viewModel { CreateProgramViewModel(get()) }
	viewModel { NotificationsViewModel(get()) }
	viewModel { ClassificationViewModel(get()) }
}
