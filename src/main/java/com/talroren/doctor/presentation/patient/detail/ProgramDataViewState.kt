/*
 * Program progress section state with current load, current day out of total days and the stage
 * list, starting out loading with WB changes disabled.
 */
package com.talroren.doctor.presentation.patient.detail

import com.talroren.networking.domain.model.Stage

data class ProgramDataViewState(
        val isLoading : Boolean = true,
        val isChangeWbEnabled : Boolean = false,
        val currentLoad : Int = 0,
        val currentDay : Int = 0,
        val totalDays : Int = 0,
        val stages : List<Stage> = listOf()
)
