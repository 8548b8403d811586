/*
 * Supplies the list adapter for day step chart rows: each DayStepsChartItem is bound through
 * DayStepsChartCell, and DiffCallback compares an old and a new item list by id and by full value.
 */
package com.talroren.doctor.presentation.patient.detail.components.day

import android.content.Context
import adapter.CellAdapter
import androidx.recyclerview.widget.DiffUtil

class DayStepsAdapter(context: Context) : CellAdapter<DayStepsChartItem>(context) {

    init {
        register(DayStepsChartItem::class.java, DayStepsChartCell::class.java, null)
    }

    class DiffCallback(
        val oldList: List<DayStepsChartItem>,
        val newList: List<DayStepsChartItem>,
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size

        override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean =
            newList[newPosition] == oldList[oldPosition]

        /**
         * Rows match by id, and then areContentsTheSame uses data-class equality over every field
         * to decide whether a row is rebound.
         */
        override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean =
            newList[newPosition].id == oldList[oldPosition].id
    }

}
