/*
 * Binds one DayStepsChartItem into a chart row. onBind first nudges the load percent when it sits
 * near a limit, then sets the progress bar's value and colour from the load type. It swaps the bar
 * for a divider on empty days and passes the recommended load and its range to wbDate. loadColor
 * maps each LoadType to a colour resource and tints both the bar and the divider.
 */
package com.talroren.doctor.presentation.patient.detail.components.day

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import adapter.BaseCell
import adapter.CellLayout
import app.binding.CellStepItemChartBinding
import com.talroren.doctor.R
import com.talroren.networking.domain.model.LoadType

@SuppressLint("NonConstantResourceId")
@CellLayout(R.layout.cell_step_item_chart)
class DayStepsChartCell(view: View) : BaseCell<DayStepsChartItem, BaseCell.Listener<DayStepsChartItem>>(view) {

    val binding = CellStepItemChartBinding.bind(view)

    override fun onBind() {
        val minLoadPercent = item.minLoadPercent
        val maxLoadPercent = item.maxLoadPercent

        // Shift the load percent by one step when it lies within two of a limit
        val loadPercent = when (item.loadType) {
            LoadType.LOW -> {
                // IntRange is inclusive, so min 40 gives 38..40 and a LOW value of 39 is drawn as
                // 38, below the limit.
                val rangeMin = IntRange(minLoadPercent - 2, minLoadPercent)
                when {
                    item.loadPercent in rangeMin ->
                        item.loadPercent - 1
                    else -> item.loadPercent
                }
            }
            LoadType.NORMAL -> {
                val rangeMax = IntRange(maxLoadPercent - 2, maxLoadPercent)
                val rangeMin = IntRange(minLoadPercent, minLoadPercent + 2)
                // The upper range is tested first, so when max and min lie within four of each
                // other, a value in both ranges is moved down.
                when {
                    item.loadPercent in rangeMax ->
                        item.loadPercent - 1
                    item.loadPercent in rangeMin ->
                        item.loadPercent + 1
                    else -> item.loadPercent
                }
            }
            LoadType.HIGH -> {
                // With max 80, a HIGH value of 81 is drawn as 82.
                val rangeMax = IntRange(maxLoadPercent, maxLoadPercent + 2)
                when {
                    item.loadPercent in rangeMax ->
                        item.loadPercent + 1
                    else -> item.loadPercent
                }
            }
        }

        binding.progressDay.progress = loadPercent
        binding.progressDay.progressTintList = ColorStateList.valueOf(loadColor(item.loadType))
        // INVISIBLE keeps the bar's layout space, and an empty day shows the tinted divider in its
        // place.
        binding.progressDay.visibility = if (item.isEmpty) View.INVISIBLE else View.VISIBLE
        binding.divider.visibility = if (item.isEmpty) View.VISIBLE else View.GONE
        binding.divider.background.setTint(loadColor(item.loadType))
        binding.wbDate.apply {
            progress = item.recLoadPercent
            amplitude = item.recLoadRangePercent
            // Redraws so the new progress and amplitude values appear.
            invalidate()
        }
        binding.progressButton.visibility = if (item.isWbChanged) View.VISIBLE else View.GONE
    }

    @ColorInt
    fun loadColor(type: LoadType) = when(type) {
        LoadType.LOW -> ContextCompat.getColor(itemView.context, R.color.colorAccent)
        LoadType.NORMAL -> ContextCompat.getColor(itemView.context, R.color.darkGreen)
        LoadType.HIGH -> ContextCompat.getColor(itemView.context, R.color.appRed)
    }

}
