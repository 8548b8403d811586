/*
 * Uploads the entered diagnosis for the patient in the view model's bundle, wrapping the
 * repository call in loading events. On success it writes the updated user back to the bundle and
 * signals the next screen; on failure it posts an error message.
 */
package com.talroren.doctor.presentation.home.add_patient.diagnosis

import com.talroren.networking.domain.model.Messenger
import com.talroren.networking.domain.model.User
import app.message.Message
import event.ScreenEvent
import avatar.LoadingEvent
import contract.OperationResult

class UploadDiagnosisAction(
    private val viewModel: PatientDiagnosisViewModel,
    private val isTypeOperational: Boolean,
    private val diagnosisText: String,
    private val diagnosisSecondary: String
) {

    suspend operator fun invoke() {
        // Without a User under "object_data" the action returns before any loading event is sent.
        val user = viewModel.bundle
            ?.getSerializable("object_data") as? User ?: return

        viewModel.tertiaryEvents.value = LoadingEvent.Loading
        val result = viewModel.patientRepository.applyDiagnosis(
            user,
            isTypeOperational,
            diagnosisText.trim(),
            diagnosisSecondary.trim()
        )
        // Written whether or not the upload succeeds; a missing classification stores an empty
        // string.
        viewModel.bundle?.putString(
            "diagnosisClassification", viewModel.viewState.value?.diagnosisClassification?.title ?: ""
        )
        if (result.isSuccess) {
            // save result to bundle
            (result.asSuccess().data as User?)?.let { updatedUser ->
                viewModel.bundle?.getString("messenger")?.let { messengerName ->
                    val messenger = Messenger.valueOf(messengerName)
                    // The updated user takes the messenger named in the bundle, so that choice
                    // survives the swap below.
                    updatedUser.messenger = messenger
                }
                viewModel.bundle?.putSerializable("object_data", updatedUser)
            }
            viewModel.events.value = ScreenEvent.Next
        } else {
            viewModel.primaryEvents.value = Message.ErrorMessage(text = result.asError().text)
        }
        // Reached after both branches, so loading finishes on success and on error alike.
        viewModel.tertiaryEvents.value = LoadingEvent.Finished
    }
}
