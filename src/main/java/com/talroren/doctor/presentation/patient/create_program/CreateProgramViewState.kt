/*
 * Holds the weight-bearing program as mutable view state for program creation.
 */
package com.talroren.doctor.presentation.patient.create_program

import app.program.WeightBearingProgram
import com.raldavo.core.ViewState

data class CreateProgramViewState(
    var program: WeightBearingProgram,
) : ViewState()
