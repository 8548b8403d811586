/*
 * Mutable screen state holding one JobPlace, which starts as a no-argument instance.
 */
package com.talroren.doctor.presentation.profile.work_place

import com.raldavo.core.ViewState
import com.talroren.networking.domain.model.JobPlace

class WorkPlaceViewState(
  var jobPlace: JobPlace = JobPlace()
) : ViewState()
