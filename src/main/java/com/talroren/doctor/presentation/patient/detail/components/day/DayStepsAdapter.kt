package com.talroren.doctor.presentation.patient.detail.components.day

import android.content.Context
import androidx.recyclerview.widget.o
import cells.CellAdapter

class DayStepsAdapter(context: Context) : CellAdapter<DayStepsChartItem>(context) {

    init {
        registerCell(DayStepsChartItem::class.java, DayStepsChartCell::class.java, null)
    }

    class DiffCallback(
        val oldList: List<DayStepsChartItem>,
        val newList: List<DayStepsChartItem>,
    ) : o.b() {
        override fun c() = oldList.size
        override fun d() = newList.size

        /**
         * True only when every data class field matches, id included.
         */
        override fun a(newPosition: Int, oldPosition: Int): Boolean =
            newList[newPosition] == oldList[oldPosition]

        /**
         * Items count as the same entry when their ids match, whatever else changed.
         */
        override fun b(newPosition: Int, oldPosition: Int): Boolean =
            newList[newPosition].id == oldList[oldPosition].id
    }

}
