/*
 * Drives a patient detail screen by filling one state flow with the patient's profile, program
 * progress, step analytics and report-popup state. Creating the view model starts two independent
 * IO loads, getPatient and getAnalytics, and each merges its part into uiState with update. After
 * analytics arrive, one day is chosen: today's steps are streamed live by observeSteps, while any
 * other day is fetched once by loadSteps. Chart callbacks route through moveBy and selectDay into
 * these same two paths. stepsJob and observeStepsJob hold the running fetch and the live
 * subscription, and each is cancelled before it is replaced.
 */
package com.talroren.doctor.presentation.patient.detail

import android.annotation.SuppressLint
import android.content.Context

import androidx.lifecycle.viewModelScope

import app.message.Message
import app.message.message

import com.talroren.doctor.R
import com.talroren.networking.domain.model.Day
import com.talroren.networking.domain.model.Program
import com.talroren.networking.domain.model.User
import com.talroren.networking.domain.model.formatDate
import com.talroren.networking.domain.usecase.UserUseCase
import com.raldavo.core.CoreViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import repository.PatientRepository
import analytics.AnalyticsRepository

/**
 * patientId is fixed for the object's lifetime, and every repository and use-case call is keyed to
 * it.
 */
@SuppressLint("StaticFieldLeak")
class PatientDetailViewModel(
    private val patientId: Long,
    private val context: Context,
    private val patientRepository: PatientRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val userUseCase: UserUseCase,
) : CoreViewModel<PatientDetailViewState>() {

    /**
     * Coroutines on IO and calls from the UI write this flow concurrently. Every write uses
     * update, which retries its read-modify-write, so one writer's change to a sub-state is not
     * lost to another's.
     */
    val uiState: MutableStateFlow<PatientDetailViewState> =
        MutableStateFlow(PatientDetailViewState())

    /**
     * Holds the latest one-off step fetch, so a newer day selection can cancel an older one.
     */
    private var stepsJob: Job? = null
    /**
     * Holds the live step subscription; at most one day is streamed at a time.
     */
    private var observeStepsJob: Job? = null

    init {
        getPatient()
        getAnalytics()
    }

    private fun getAnalytics() {
        viewModelScope.launch(Dispatchers.IO) {
            // If analytics are null, the state is left unchanged, including its loading flag.
            val analytics = analyticsRepository.getAnalytics(patientId, false) ?: return@launch
            val analyticsDay = analytics.currentDay
            // by the first load from server, make current day to selected
            val daySelected = uiState.value.stepsDataViewState.currentDayIndex.takeIf { it != 0 }
                ?: analytics.currentDayIndex
            // An index of 0 cannot be told apart from "not chosen yet", so it always falls back to
            // the server's current week.
            val weekSelected = uiState.value.stepsDataViewState.currentWeekIndex.takeIf { it != 0 }
                ?: analytics.currentWeekIndex
            uiState.update {
                val stepsState = it.stepsDataViewState
                it.copy(
                    stepsDataViewState = stepsState.copy(
                        isLoading = false,
                        isAwaitingStart = analytics.program.isAwaitingStart,
                        weeks = analytics.weeks,
                        currentWeek = analytics.weeks.getOrNull(weekSelected) ?: analytics.currentWeek,
                        currentWeekIndex = weekSelected,
                        days = analytics.days,
                        currentDay = analyticsDay,
                        currentDayIndex = daySelected,
                    )
                )
            }
            // Day numbers start at 1 and indexes at 0. For example, current day number 5 with
            // daySelected 4 means today is selected, so it is streamed. While the program awaits
            // its start, the current day is always streamed.
            if (analyticsDay.number != daySelected + 1 && !analytics.program.isAwaitingStart) {
                // Falls back to the current day if the selected index is past the end of the days
                // list.
                loadSteps(analytics.days.getOrNull(daySelected) ?: analyticsDay)
            } else {
                observeSteps(analyticsDay)
            }
        }
    }

    private fun getPatient() {
        viewModelScope.launch(Dispatchers.IO) {

            // A missing patient or program stops here and leaves the patient and program sections
            // in their loading state.
            val patient = patientRepository.fetchById(patientId) ?: return@launch
            val program = patient.currentProgram ?: return@launch

            uiState.update {
                it.copy(
                    patientDataViewState = it.patientDataViewState.copy(
                        isLoading = false,
                        isRegistered = patient.isRegistered,
                        fullName = patient.fullName().orEmpty(),
                        status = program.status(),
                        phone = patient.phone(),
                        diagnosisPrimary = patient.diagnosisPrimary(),
                        diagnosisSecondary = patient.diagnosisSecondary(),
                        diagnosisClassification = patient.diagnosisClassification(),
                        programStartDate = formatDate(program.startDateOrDefault(), "MM/dd/yy"),
                        wbStartDate = formatDate(program.loadingStartDateOrDefault(), "MM/dd/yy"),
                        bmi = patient.bodyMassIndex(),
                        age = patient.age(),
                        gender = patient.gender ?: User.Gender.UNKNOWN,
                        weight = patient.weight(),
                        height = patient.height(),
                        dateOfInjury = patient.dateOfInjury(),
                        dateOfSurgery = patient.dateOfSurgery(),
                        diabetes = patient.diabetes().toBooleanStrictOrNull(),
                        smoking = patient.smoking().toBooleanStrictOrNull(),
                        alcohol = patient.alcohol().toBooleanStrictOrNull(),
                    )
                )
            }

            // The second update reuses the same program: weight-bearing changes are only enabled
            // while the program is IN_PROGRESS.
            uiState.update {

                val programDataViewState = it.programDataViewState.copy(
                    isLoading = false,
                    isChangeWbEnabled = program.status == Program.Status.IN_PROGRESS,
                    currentLoad = program.currentLoad(),
                    currentDay = program.currentDay(),
                    totalDays = program.totalDays(),
                    stages = program.stages(),
                )

                val stepsDataViewState = it.stepsDataViewState.copy(
                    currentRehDayNumber = program.currentDay(),
                )

                val wbReportState = it.wbReportState.copy(
                    isReportAvailable = program.isReportAvailable,
                )

                it.copy(
                    programDataViewState = programDataViewState,
                    stepsDataViewState = stepsDataViewState,
                    wbReportState = wbReportState,
                )
            }
        }
    }

    /**
     * Fetches one day's steps once and stores them on the matching entry in days.
     */
    fun loadSteps(day: Day) {
        // The spinner shows only when the day has no cached steps; cached steps stay visible while
        // they refresh.
        uiState.update {
            it.copy(
                stepsDataViewState = it.stepsDataViewState.copy(
                    isLoadingSteps = day.steps.isNullOrEmpty()
                )
            )
        }
        // Cancelling here stops an earlier, slower request from clearing isLoadingSteps while the
        // newer request is still pending.
        stepsJob?.cancel()
        stepsJob = viewModelScope.launch(Dispatchers.IO) {
            val steps = analyticsRepository.getSteps(day.id)

            uiState.update {
                val stepsState = it.stepsDataViewState
                // The day is matched by id. If it is no longer in days, for example because
                // analytics were reloaded, the result is dropped.
                val days = stepsState.days.map {
                    if (it.id == day.id) it.copy(steps = steps) else it
                }
                it.copy(
                    stepsDataViewState = stepsState.copy(
                        days = days,
                        isLoadingSteps = false,
                    )
                )
            }
        }
    }

    /**
     * Streams new steps for one day and appends them to that day in state.
     */
    fun observeSteps(day: Day) {
        viewModelScope.launch(Dispatchers.IO) {
            // The old subscription is cancelled before the new one starts. The flow is launched in
            // viewModelScope, not in this coroutine, so it outlives this launch.
            observeStepsJob?.cancel()
            observeStepsJob =
                analyticsRepository.observeSteps(
                    patientId = patientId,
                    dayId = day.id,
                    weight = uiState.value.patientDataViewState.weight
                )
                    .onEach { step ->
                        uiState.update {
                            val stepsState = it.stepsDataViewState
                            val days = stepsState.days.map {
                                if (it.id == day.id) {
                                    val steps = it.steps().toMutableList()
                                    // Relies on the step type's equality: an emitted step equal to
                                    // one already stored is not added twice, and new steps go to
                                    // the end.
                                    if (!steps.contains(step)) {
                                        steps.add(step)
                                    }
                                    it.copy(steps = steps)
                                } else {
                                    it
                                }
                            }
                            it.copy(
                                stepsDataViewState = stepsState.copy(
                                    days = days,
                                )
                            )
                        }
                    }
                    .flowOn(Dispatchers.IO)
                    .launchIn(viewModelScope)
        }
    }

    /**
     * On success, both loads run again to rebuild every section from the server. On failure, the
     * three loading flags are cleared so no spinner is left running.
     */
    suspend fun changeWeightBearing(weightBearing: Int) {
        val result = userUseCase.updatePatientCurrentLoad(patientId, weightBearing)
        if (result.isSuccess) {
            primaryEvents.postValue(Message.SuccessMessage(R.string.message_current_load_changed))
            getPatient()
            getAnalytics()
        } else {
            primaryEvents.message(R.string.error_something_wrong)
            uiState.update {
                it.copy(
                    patientDataViewState = it.patientDataViewState.copy(isLoading = false),
                    programDataViewState = it.programDataViewState.copy(isLoading = false),
                    stepsDataViewState = it.stepsDataViewState.copy(isLoading = false),
                )
            }
        }
    }

    suspend fun generateWbReport(patientId: Long, email: String) {
        val result = analyticsRepository.sendWbReport(patientId, email)
        // A Result is either a failure or a success, so exactly one of the two messages is posted.
        if (result.exceptionOrNull() != null)
            primaryEvents.message(R.string.patient_detail_wb_report_error_not_send)

        if (result.isSuccess) {
            primaryEvents.postValue(Message.SuccessMessage(R.string.patient_detail_wb_report_send_success))
        }
    }


    fun onRealtimeClick() {
        uiState.update { it.copy(stepsDataViewState = it.stepsDataViewState.copy(isRealtimeSelected = true, isWeeklySelected = false)) }
        // Selecting the stored day again either restarts the live stream or refetches that day's
        // steps.
        selectDay(uiState.value.stepsDataViewState.currentDayIndex)
    }

    fun onWeeklyClick() {
        // The live stream feeds only the Realtime chart.
        observeStepsJob?.cancel()
        uiState.update { it.copy(stepsDataViewState = it.stepsDataViewState.copy(isRealtimeSelected = false, isWeeklySelected = true)) }
    }

    fun onPrevClick() = moveBy(-1)

    fun onNextClick() = moveBy(1)

    fun onDayChanged(page: Int) {
        // Ignoring the page that is already selected stops a pager that follows the state from
        // starting a redundant fetch or subscription.
        if (page != uiState.value.stepsDataViewState.currentDayIndex) selectDay(page)
    }

    /** The week on the page becomes the current week: its date shows above the chart. */
    fun onWeekChanged(page: Int) {
        uiState.update {
            val steps = it.stepsDataViewState
            it.copy(stepsDataViewState = steps.copy(currentWeekIndex = page, currentWeek = steps.weeks.getOrNull(page) ?: steps.currentWeek))
        }
    }

    private fun moveBy(delta: Int) {
        val steps = uiState.value.stepsDataViewState
        // In realtime mode the arrows move by one day, otherwise by one week. An out-of-range day
        // index is ignored by selectDay, so Prev on the first day does nothing.
        if (steps.isRealtimeSelected) selectDay(steps.currentDayIndex + delta)
        else onWeekChanged(steps.currentWeekIndex + delta)
    }

    /** Selects the day at [index]: the current day is observed live, another day's steps are fetched once. */
    private fun selectDay(index: Int) {
        val steps = uiState.value.stepsDataViewState
        val day = steps.days.getOrNull(index) ?: return
        uiState.update { it.copy(stepsDataViewState = it.stepsDataViewState.copy(currentDayIndex = index)) }
        // The comparison is with today's day, not the previously selected one. Returning to today
        // resumes streaming, and any other day stops the stream before it is fetched.
        if (day.id == steps.currentDay.id) {
            observeSteps(day)
        } else {
            observeStepsJob?.cancel()
            loadSteps(day)
        }
    }

    /** The report button opens the e-mail popup. */
    fun generateWbReport() {
        uiState.update { it.copy(wbReportState = it.wbReportState.copy(isPopupShown = true)) }
    }

    fun emailChanged(email: String) {
        // Any edit clears the previous validation error.
        uiState.update { it.copy(wbReportState = it.wbReportState.copy(email = email, emailError = "")) }
    }

    fun confirmWbReport() {
        uiState.update { it.copy(wbReportState = it.wbReportState.copy(isLoading = true)) }
        // The popup stays open with its loader until the send finishes. It then closes whether the
        // send worked or not, because the outcome is reported through primaryEvents.
        viewModelScope.launch {
            generateWbReport(patientId, uiState.value.wbReportState.email)
            uiState.update { it.copy(wbReportState = it.wbReportState.copy(isLoading = false, isPopupShown = false)) }
        }
    }

    fun cancelWbReport() {
        // The email is reset so the next popup starts empty.
        uiState.update { it.copy(wbReportState = it.wbReportState.copy(isPopupShown = false, email = "", emailError = "")) }
    }
}
