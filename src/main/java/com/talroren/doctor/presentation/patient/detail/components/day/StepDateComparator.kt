/*
 * Orders steps by ascending date; setDay sorts with it and picks the earliest step.
 */
package com.talroren.doctor.presentation.patient.detail.components.day

import com.talroren.networking.domain.model.Step

/**
 * Comparator for [Step](date)
 */
class StepDateComparator : Comparator<Step> {

    override fun compare(o1: Step, o2: Step): Int {
        return compareValues(o1.date, o2.date)
    }
}
