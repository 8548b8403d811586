/*
 * Holds the patient list screen's state and runs loading, deleting and unlinking of patients
 * through the repository on the IO dispatcher. Each repository call is bracketed by Loading and
 * Finished events on tertiaryEvents, user messages go out on primaryEvents and the add-patient
 * request on secondaryEvents. Delete and unlink both end by calling load, so after any change the
 * list and count are fetched again from the repository. The first load starts from init, right
 * after an empty state is installed.
 */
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
import avatar.LoadingEvent
import com.raldavo.core.update
import livedata.sendEvent
import livedata.sendString

class PatientListViewModel(
    private val patientRepository: PatientRepository,
    val clipboardManager: ClipboardManager,
    val networkManager: NetworkManager
) : BaseHomeTabViewModel<PatientListViewModel.PatientListState>() {

    init {
        // Until the first load finishes, the screen sees a zero count and an empty list.
        viewState.value = PatientListState()

        load()
    }

    fun onAddPatientClick() {
        // With no reachable network the add action is never sent; the user gets the no-connection
        // message instead.
        if (networkManager.isNetworkReachable()){
           secondaryEvents.sendEvent(AddPatientAction(createNewPatient = true, 0L))
        } else {
            primaryEvents.sendString(R.string.no_connection)
        }
    }

    fun load() {
        launch(Dispatchers.IO) {
            // Loading and Finished bracket the fetch with no try block, so if getPatients throws,
            // Finished is never sent.
            tertiaryEvents.sendEvent(LoadingEvent.Loading)
            val patients = patientRepository.getPatients()
            // The count comes from the same list that is stored, so the two fields cannot disagree
            // after this update.
            val patientCount = patients.size
            AppLogger.log("Patients count: $patientCount")
            // Both fields are assigned inside one update block, so observers get the new count and
            // list together.
            viewState.update {
                this.patientCount = patientCount
                this.patients = patients
            }
            tertiaryEvents.sendEvent(LoadingEvent.Finished)
        }

    }
    fun deletePatient(patientId: Long, patient: User) {
        launch(Dispatchers.IO) {
            tertiaryEvents.sendEvent(LoadingEvent.Loading)
            val resource = patientRepository.deletePatient(patientId)
            // Only success shows the deleted message; a failure is just logged, with no message to
            // the user.
            if (resource.isSuccess)
                primaryEvents.sendString(R.string.patient_card_deleted)

            else
                AppLogger.log("""ERR not deleted patient by id ${patient.id}""")
            // The reload runs after both success and failure, so the list matches the repository
            // either way. It sends its own Loading/Finished pair.
            load()
        }
    }

    fun unlinkPatient(user: User?) {
        // A null user does nothing at all: no loading event, no repository call and no reload.
        if (user != null) {
            val patientId = user.id
            launch(Dispatchers.IO) {
                tertiaryEvents.sendEvent(LoadingEvent.Loading)
                val resource = patientRepository.unlinkPatient(patientId)
                if (resource.isSuccess)
                    // Unlinking reuses the same deleted-card message as deletion.
                    primaryEvents.sendString(R.string.patient_card_deleted)
                else
                    AppLogger.log("""ERR not deleted patient by id $patientId""")
                load()
            }
        }
    }

    /**
     * Fields are mutable so load's update block can assign them; the list type allows null
     * entries.
     */
    class PatientListState(
        var patientCount: Int = 0,
        var patients: List<User?> = listOf()
    ) : ViewState()
}
