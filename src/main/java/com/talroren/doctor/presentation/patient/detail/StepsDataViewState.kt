/*
 * Step tracking section state holding the loaded weeks and days along with the selected week and
 * day and their indices, starting out loading, in realtime mode and awaiting start.
 */
package com.talroren.doctor.presentation.patient.detail

import com.talroren.networking.domain.model.Day
import com.talroren.networking.domain.model.Week

/**
 * With the default empty lists, index 0 points at nothing, so an index only refers to an element
 * once its list has been filled.
 */
data class StepsDataViewState(
        val isLoading : Boolean = true,
        val isRealtimeSelected : Boolean = true,
        val isWeeklySelected : Boolean = false,
        val isAwaitingStart: Boolean = true,
        val weeks : List<Week> = emptyList(),
        val currentWeek : Week = Week.EMPTY,
        val currentWeekIndex : Int = 0,
        val days : List<Day> = emptyList(),
        val currentDay: Day = Day.EMPTY,
        val currentDayIndex : Int = 0,
        val isLoadingSteps : Boolean = false,
        val currentRehDayNumber : Int = 0,
)
