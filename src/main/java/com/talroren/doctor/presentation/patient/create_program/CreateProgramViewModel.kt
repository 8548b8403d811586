/*
 * Holds a patient's week-by-week weight-bearing program for editing and uploads it to the server
 * as stages. initProgram fills the view state in one of two ways: from the existing patient's
 * current program, or with blank weeks numbered up to patientRepository.status.
 * weekBearingChooseClick opens a picker, and weekWeightBearingChanged applies the chosen pressure
 * so that weeks stay in non-decreasing order. uploadProgram can first create the patient, then
 * fetches them, converts the weeks to stages and uploads. The fragment bundle carries
 * createNewPatient, patientId, object_data and diagnosisClassification in, and object_data and
 * income back out. Loading, message, navigation and finish signals go out on tertiaryEvents,
 * primaryEvents, secondaryEvents and events.
 */
package com.talroren.doctor.presentation.patient.create_program

import androidx.lifecycle.viewModelScope
import app.message.NavEvent
import app.message.message
import app.program.WeightBearingProgram
import app.program.WeightBearingWeek
import avatar.LoadingEvent
import com.talroren.doctor.presentation.home.add_patient.ActionAddPatientHolderFragmentToStageConfigBottomSheet
import com.talroren.doctor.R
import com.talroren.doctor.presentation.login.sign_up.view.BasePageHolderViewModel
import com.talroren.networking.domain.api.response.ProgramResponse
import com.talroren.networking.domain.api.util.asDetailMessage
import com.talroren.networking.domain.model.Stage
import com.talroren.networking.domain.model.StageType
import com.talroren.networking.domain.model.User
import com.talroren.networking.domain.usecase.ProgramUseCase
import com.talroren.networking.domain.usecase.UserUseCase
import com.google.gson.Gson
import com.raldavo.core.update
import contract.OperationResult
import event.ScreenEvent
import extensions.orZero
import kotlinx.coroutines.launch
import logging.Logger
import logging.Logger.AppLogger
import app.message.Message
import network.NetworkManager
import repository.PatientRepository

/**
 * The repository and use cases do all remote reads and writes, networkManager gates uploads, and
 * gson is handed to asDetailMessage to read server error text.
 */
class CreateProgramViewModel(
    private val patientRepository: PatientRepository,
    private val programUseCase: ProgramUseCase,
    private val userUseCase: UserUseCase,
    private val networkManager: NetworkManager,
    private val gson: Gson,
) : BasePageHolderViewModel<CreateProgramViewState>() {
    /**
     * Runs the whole save flow in one coroutine, and each early return inside it sets
     * LoadingEvent.Finished before leaving.
     */
    fun uploadProgram() {
        val args = bundle
        // Bundle.getBoolean without a default returns false for a missing key, so true is used
        // only when there is no bundle at all; patientId likewise falls back to 0 when the key is
        // missing.
        val createNewPatient = args?.getBoolean("createNewPatient") ?: true
        var memoryPatientId = args?.getLong("patientId") ?: 0L

        Logger.Tag("TEST").write("1. uploadProgram")

        // The check runs before the coroutine starts, so a missing connection shows a message
        // without any loading event.
        if (!networkManager.isNetworkConnected) {
            Logger.Tag("TEST").write("2. No connection")
            primaryEvents.message(R.string.no_connection)
            return
        }
        viewModelScope.launch {
            Logger.Tag("TEST").write("2. Loading start")
            // From here on the loading indicator is shown, and every return path below clears it.
            tertiaryEvents.value = LoadingEvent.Loading
            val state = viewState.value

            if (state == null) {
                Logger.Tag("TEST").write("2. Run from state")
                tertiaryEvents.value = LoadingEvent.Finished
                primaryEvents.value = Message.ErrorMessage(R.string.error_something_wrong)
                Logger.Tag("TEST").write("2. Run from state end")
                return@launch
            }
            Logger.Tag("TEST").write("2. State=${state}")

            // The patient entered earlier in the wizard comes in as a serialized User, and its
            // diagnosis fields are the defaults for the upload.
            val memoryPatient: User? = bundle?.getSerializable("object_data") as? User
            Logger.Tag("TEST").write("3. memoryPatient=${memoryPatient}")
            var diagnosis = memoryPatient?.diagnosis ?: ""
            Logger.Tag("TEST").write("3. diagnosis=${diagnosis}")
            var diagnosisDescription = memoryPatient?.diagnosisDescription ?: ""
            Logger.Tag("TEST").write("3. diagnosis_description=${diagnosisDescription}")
            var diagnosisClassification = bundle?.getString("diagnosisClassification") ?: ""
            Logger.Tag("TEST").write("3. diagnosisClassification=${diagnosisClassification}")

            // For a new patient the server record must exist before a program can be attached, so
            // memoryPatient is required here.
            if (createNewPatient) {
                Logger.Tag("TEST").write("4. Create new patient")

                if (memoryPatient == null) {
                    Logger.Tag("TEST").write("5. Memory patient null")

                    tertiaryEvents.value = LoadingEvent.Finished
                    primaryEvents.message(R.string.error_something_wrong)
                    return@launch
                }
                Logger.Tag("TEST").write("6. Get remote patient")
                val phone = memoryPatient.phone ?: ""
                val messenger = memoryPatient.messenger
                // If creation returns null, the user is looked up by phone and only their
                // messenger key, lowercased, is written; a missing user makes the id 0 through
                // orZero.
                var remotePatient = patientRepository.createPatient(phone, messenger)
                if (remotePatient == null) {
                    Logger.Tag("TEST").write("7. Remote patient null")

                    val foundUser = userUseCase.getByPhone(phone)
                    val updatedUser = userUseCase.updateUser(
                        userId = foundUser?.id.orZero(),
                        fields = mapOf(
                            "messenger" to (messenger?.key ?: "").lowercase(),
                        )
                    )
                    // The updated user stands in for the created patient; if that also fails, the
                    // flow stops with a generic error.
                    if (updatedUser == null) {
                        tertiaryEvents.value = LoadingEvent.Finished
                        Logger.Tag("TEST").write("7. User null")

                        primaryEvents.message(R.string.error_something_wrong)
                        return@launch
                    } else {
                        remotePatient = updatedUser
                    }
                }
                // The server record replaces the bundle's object_data, and its id becomes the
                // patient id used for fetching and uploading.
                bundle?.putSerializable("object_data", remotePatient)
                memoryPatientId = remotePatient.id

                Logger.Tag("TEST").write("8. patientId=${memoryPatientId}")
                Logger.Tag("TEST").write("8. args=${bundle}")
            } else {
                Logger.Tag("TEST").write("9. No need to create patient data")
            }

            Logger.Tag("TEST").write("9. Fetch patient")
            // For an existing patient this id comes straight from the bundle's patientId.
            val patient = patientRepository.fetchById(memoryPatientId)
            if (patient == null) {
                tertiaryEvents.value = LoadingEvent.Finished
                Logger.Tag("TEST").write("9. Null patient")

                primaryEvents.message(R.string.error_something_wrong)
                return@launch
            }
            // Existing patients keep the diagnosis values stored on the server rather than those
            // from the bundle.
            if (!createNewPatient) {
                Logger.Tag("TEST").write("9. !createNewPatient")

                diagnosis = patient.diagnosis ?: ""
                diagnosisDescription = patient.diagnosisDescription ?: ""
                diagnosisClassification = patient.diagnosisClassification ?: ""
            }

            Logger.Tag("TEST").write("9. !Upload program")
            val program = state.program
            // Each week becomes its own one-week stage with equal start and end pressure, and
            // equal neighbours are not merged; for example, pressures 0, 30, 30 give NO_PRESSURE
            // at 0, then STABLE_PRESSURE at 30 twice.
            val stages = program.weeks.map { week ->
                val type = if (week.pressure > 0) StageType.STABLE_PRESSURE else StageType.NO_PRESSURE
                Stage(
                    type = type,
                    weekCount = 1,
                    startPressurePercent = week.pressure,
                    endPressurePercent = week.pressure,
                )
            }
            // The bundle's patient wins when it has a typeTreatment; otherwise the fetched
            // patient's value is used.
            val typeTreatment = memoryPatient?.typeTreatment ?: patient.typeTreatment
            val result = programUseCase.uploadProgramByPatientId(
                patientId = memoryPatientId,
                stages = stages,
                typeTreatment = typeTreatment,
                diagnosis = diagnosis,
                diagnosisDescription = diagnosisDescription,
                diagnosisClassification = diagnosisClassification,
            )
            // The error text is chosen in order: server text parsed by asDetailMessage, then the
            // exception message, then the generic string resource.
            if (!result.isSuccess) {
                Logger.Tag("TEST").write("9. !Upload program error")
                if (result is OperationResult.OperationError) {
                    val textMessage = result.text
                    Logger.Tag("TEST").write("9. !Upload program error textMessage=${textMessage}")

                    if (textMessage.isEmpty()) {
                        val message = result.exception?.message.orEmpty()
                        Logger.Tag("TEST").write("9. !Upload program error message=${message}")
                        if (message.isEmpty()) {
                            Logger.Tag("TEST").write("9. !Upload program error empty message")

                            primaryEvents.message(R.string.error_something_wrong)
                            Logger.Tag("TEST").write("9. LoadingEvent.Finished)")
                            tertiaryEvents.value = LoadingEvent.Finished
                            return@launch
                        }
                        primaryEvents.message(text = message)
                        Logger.Tag("TEST").write("9. LoadingEvent.Finished)")
                        tertiaryEvents.value = LoadingEvent.Finished
                        return@launch
                    } else {
                        Logger.Tag("TEST").write("9. !Upload program error textMessage=${textMessage}")

                        // When the text cannot be turned into a detail message (null), the generic
                        // error is shown instead of the raw text.
                        val msg = textMessage.asDetailMessage(gson)
                        if (msg != null) {
                            Logger.Tag("TEST").write("9. !Upload program error msg=${msg}")
                            primaryEvents.message(text = msg)
                        } else {
                            Logger.Tag("TEST").write("9. !Upload program error error_something_wrong")
                            primaryEvents.message(R.string.error_something_wrong)
                        }
                        Logger.Tag("TEST").write("9. LoadingEvent.Finished)")
                        tertiaryEvents.value = LoadingEvent.Finished
                        return@launch
                    }
                } else {
                    Logger.Tag("TEST").write("9. !Upload program !fail error_something_wrong")

                    primaryEvents.message(R.string.error_something_wrong)
                    Logger.Tag("TEST").write("9. LoadingEvent.Finished)")
                    tertiaryEvents.value = LoadingEvent.Finished
                    return@launch
                }
            } else {
                Logger.Tag("TEST").write("9. !Upload program success")

                // After a successful upload the patient's weight display is switched to percent;
                // the result is only logged, and a null result does not stop the flow.
                val remoteUser = patient.let { currentPatient ->
                    userUseCase.updatePatient(
                        userId = currentPatient.id,
                        fields = mutableMapOf(
                            "weight_display_type" to User.DisplayMeasureType.PERCENT.key,
                        )
                    )
                }
                // Program returned by the successful upload
                val programResult = result.asSuccess().data as ProgramResponse?
                programResult?.data?.let { data ->
                    bundle?.putParcelable("income", data.income)
                }
                remoteUser?.let {
                    AppLogger.log("Updated patient[${patient.id}]: $it")
                }
                // Both branches close the screen, and only an existing patient also gets the
                // success message.
                if (createNewPatient) {
                    events.value = ScreenEvent.Finish
                } else {
                    primaryEvents.value = Message.SuccessMessage(
                        message = R.string.title_success_program_creation,
                    )
                    events.value = ScreenEvent.Finish
                }
            }

            // Reached only on success, since every failure branch has already returned.
            Logger.Tag("TEST").write("9. LoadingEvent.Finished)")
            tertiaryEvents.value = LoadingEvent.Finished
        }
    }

    /**
     * week is a week number, not a list index, and the weeks are changed in place. Weeks up to the
     * edited one are capped at pressure, and uninitialized ones are set to it. Weeks from the
     * edited one on are raised to pressure if they are initialized and lower. For example, 10, 20,
     * 40 with week 2 set to 30 gives 10, 30, 40, and set to 5 gives 5, 5, 40.
     */
    fun weekWeightBearingChanged(week: Int, pressure: Int) {
        val program = viewState.value?.program
        if (program == null) {
            AppLogger.warn("Unable to update weight bearing for null program")
            return
        }

        // An unknown week number gives -1, which skips both loops, but the state is still pushed
        // below.
        val editedIndex = program.weeks.indexOfFirst { it.number == week }
        if (editedIndex >= 0) {
            program.weeks.forEachIndexed { index, nextWeek ->
                if (index > editedIndex) {
                    return@forEachIndexed
                }
                // Setting a later week lets earlier uninitialized weeks take its value, so no
                // earlier gap stays unset.
                if (!nextWeek.isInitialized) {
                    nextWeek.pressure = pressure
                    nextWeek.isInitialized = true
                } else if (nextWeek.isInitialized && nextWeek.pressure > pressure) {
                    nextWeek.pressure = pressure
                }
            }
        }

        program.weeks.forEachIndexed { index, nextWeek ->
            if (editedIndex < 0 || index < editedIndex) {
                return@forEachIndexed
            }
            // Choosing full load fills every following week with it, initialized or not, because
            // no later week may carry less.
            if (pressure == Stage.MAX_LOAD_PERCENT) {
                nextWeek.pressure = pressure
                nextWeek.isInitialized = true
            } else if (nextWeek.isInitialized && nextWeek.pressure < pressure) {
                nextWeek.pressure = pressure
            }
        }

        // Push the edited program back into the view state
        viewState.update { this.program = program }
    }

    /**
     * Sets up the weeks to edit: the wizard's weeks count (pressure unset), or for an existing
     * patient (bundle createNewPatient = false) the weeks of the current program.
     */
    fun initProgram() {
        val args = bundle
        // Here a missing createNewPatient key counts as true, so only an explicit false loads the
        // existing program.
        if (args != null && !args.getBoolean("createNewPatient", true)) {
            // The state is filled asynchronously, and the return below skips the blank-week setup
            // for this case.
            viewModelScope.launch {
                val stages = patientRepository.fetchById(args.getLong("patientId"))?.currentProgram?.stages().orEmpty()
                // Each stage is repeated weekCount times; for example, stages of 2 weeks at 20 and
                // 1 week at 50 give weeks 1 to 3 with 20, 20, 50, all initialized. A missing
                // patient or program gives no weeks.
                val pressures = stages.flatMap { stage -> List(stage.weekCount) { stage.weightBearing() } }
                viewState.value = CreateProgramViewState(
                    WeightBearingProgram(pressures.mapIndexed { index, pressure -> WeightBearingWeek(index + 1, pressure, true) })
                )
            }
            return
        }
        val weeksCount = patientRepository.status
        // The weeks are rebuilt only when the count differs, so edits survive another call with
        // the same count; a count of 0 or less gives an empty program.
        if (viewState.value?.program?.weeks?.size != weeksCount) {
            viewState.value = CreateProgramViewState(
                WeightBearingProgram((1..weeksCount).map { WeightBearingWeek(it, 0, false) })
            )
        }
    }

    /** Opens the weight-bearing picker of [week]; the choice comes back through MainViewModel.weightBearingEvent. */
    fun weekBearingChooseClick(week: WeightBearingWeek) {
        // The picker is reached through a navigation event on secondaryEvents. It receives the
        // week number, 0, Stage.MAX_LOAD_PERCENT, the week's current pressure and
        // Stage.PERCENT_STEP.
        secondaryEvents.value = NavEvent.DirectionEvent(
            ActionAddPatientHolderFragmentToStageConfigBottomSheet(
                week.number, 0, Stage.MAX_LOAD_PERCENT, week.pressure, Stage.PERCENT_STEP
            )
        )
    }
}
