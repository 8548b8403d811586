/*
 * Holds the add-patient screen's mutable state and derives the total cost from the week count and
 * the price per week. updateTotalWeeks sets totalCost and totalWeeksCount together, and it can
 * switch the next button to enabled.
 */
package com.talroren.doctor.presentation.home.add_patient

import com.talroren.doctor.presentation.login.sign_up.NextButtonState
import com.talroren.networking.domain.model.PriceConfig
import com.raldavo.core.ViewState

class AddPatientHolderViewState(
    var nextButtonState: NextButtonState = NextButtonState.Disabled,
    var isVisibleProgramInfo: Boolean = false,
    var totalWeeksCount: Int = 3,
    var totalCost: Float = 0f,
    var priceConfig: PriceConfig? = null
): ViewState() {

    fun updateTotalWeeks(totalWeeksCount: Int) {
        // With no price config the price counts as 0, so the total is 0 and the next button is
        // enabled.
        val pricePerWeek: Float = priceConfig?.pricePerWeek ?: 0f
        // Below four weeks, one extra week is charged: at 10 per week, 3 weeks give 10 + 30 = 40,
        // the same total as 4 weeks.
        val totalAmount = if (totalWeeksCount < 4) {
            pricePerWeek + (pricePerWeek * totalWeeksCount)
        } else {
            pricePerWeek * totalWeeksCount
        }
        // A zero total enables the next button and keeps the cost at 0. Any other total is lowered
        // by 1, so 40 becomes 39, and the button state is left as it was.
        totalCost = if (totalAmount == 0f) {
            nextButtonState = NextButtonState.Enabled
            0f
        } else totalAmount - 1f
        this.totalWeeksCount = totalWeeksCount
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddPatientHolderViewState) return false

        if (nextButtonState != other.nextButtonState) return false
        if (isVisibleProgramInfo != other.isVisibleProgramInfo) return false
        if (totalWeeksCount != other.totalWeeksCount) return false
        if (!totalCost.equals(other.totalCost)) return false
        if (priceConfig != other.priceConfig) return false

        return true
    }

    override fun hashCode(): Int {
        var result = nextButtonState.hashCode()
        result = 31 * result + (if (isVisibleProgramInfo) 1 else 0)
        result = 31 * result + totalWeeksCount
        result = 31 * result + totalCost.hashCode()
        result = 31 * result + (priceConfig?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AddProfileHolderViewState(" +
                "nextButtonState=$nextButtonState, " +
                "isVisibleProgramInfo=$isVisibleProgramInfo, " +
                "totalWeeksCount=$totalWeeksCount, " +
                "totalCost=$totalCost, " +
                "priceConfig=$priceConfig" +
                ")"
    }
}
