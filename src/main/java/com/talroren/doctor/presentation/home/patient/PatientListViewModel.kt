package com.talroren.doctor.presentation.home.patient

import android.content.ClipboardManager
import com.talroren.doctor.R
import com.talroren.doctor.presentation.core.BaseHomeTabViewModel
import com.talroren.doctor.presentation.home.AddPatientAction
import com.talroren.networking.domain.model.User
import com.raldavo.core.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import network.NetworkManager
import repository.PatientRepository
import state.ChangeAvatarEvent

class PatientListViewModel(
    private val patientRepository: PatientRepository,
    private val clipboardManager: ClipboardManager,
    private val networkManager: NetworkManager
) : BaseHomeTabViewModel<PatientListViewModel.PatientListState>() {

    /**
     * State is assigned before load() starts, so the first fetch begins from a zero count and an
     * empty list.
     */
    init {
        state.value = PatientListState()

        load()
    }

    fun onAddPatientClick() {
        if (networkManager.isNetworkReachable()){
           secondaryEvents.sendEvent(AddPatientAction(showQR = true, 0L))
        } else {
            primaryEvents.sendString(R.string.no_connection)
        }
    }

    fun load() {
        launch(Dispatchers.IO) {
            // Loading and Finish bracket the fetch with no try block, so if getPatients throws,
            // Finish is never sent.
            tertiaryEvents.sendEvent(ChangeAvatarEvent.Loading)
            val patients = patientRepository.getPatients()
            // The count comes from the same list that is stored, so patientCount always equals
            // patients.size after the update.
            val patientCount = patients.size
            AppLogger.log("Patients count: $patientCount")
            updateState {
                this.patientCount = patientCount
                this.patients = patients
            }
            tertiaryEvents.sendEvent(ChangeAvatarEvent.Finish)
        }

    }
    fun deletePatient(patientId: Long, patient: User) {
        launch(Dispatchers.IO) {
            tertiaryEvents.sendEvent(ChangeAvatarEvent.Loading)
            val resource = patientRepository.deletePatient(patientId)
            if (resource.isSuccess())
                primaryEvents.sendString(R.string.patient_card_deleted)

            else
                AppLogger.log("""ERR not deleted patient by id ${patient.id}""")
            // The reload runs after both success and failure, so the list matches the repository
            // either way. It sends its own Loading/Finish pair.
            load()
        }
    }

    fun unlinkPatient(user: User?) {
        // A null user is ignored, with no event and no request.
        if (user != null) {
            val patientId = user.id
            launch(Dispatchers.IO) {
                tertiaryEvents.sendEvent(ChangeAvatarEvent.Loading)
                val resource = patientRepository.unlinkPatient(patientId)
                if (resource.isSuccess())
                    primaryEvents.sendString(R.string.patient_card_deleted)
                else
                    AppLogger.log("""ERR not deleted patient by id $patientId""")
                load()
            }
        }
    }

    class PatientListState(
        var patientCount: Int = 0,
        var patients: List<User?> = listOf()
    ) : ViewState()
}
