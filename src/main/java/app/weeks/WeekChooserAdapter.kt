/*
 * Cell adapter that shows program weeks with ConfigStageCell and sends both cell clicks and item
 * updates to weekSelectedListener.
 */
package app.weeks

import android.content.Context
import app.program.WeightBearingWeek
import com.talroren.doctor.presentation.chooser.cell.ConfigStageCell
import adapter.CellAdapter

class WeekChooserAdapter(context: Context, weeks: List<WeightBearingWeek>) :
    CellAdapter<WeightBearingWeek>(context) {

    var weekSelectedListener: ((WeightBearingWeek) -> Unit)? = null

    init {
        register(
            WeightBearingWeek::class.java,
            ConfigStageCell::class.java,
            object : ConfigStageCell.ItemUpdateListener {
                // An update is handled like a click, so the listener sees the changed week either
                // way.
                override fun onItemUpdated(item: WeightBearingWeek) = onCellClicked(item)

                override fun onCellClicked(week: WeightBearingWeek) {
                    // While no listener is set, the selection is dropped.
                    weekSelectedListener?.invoke(week)
                }
            })

        setItems(weeks)
    }
}
