package app.weeks

import android.content.Context
import app.program.WeightBearingWeek
import com.talroren.doctor.presentation.chooser.cell.ConfigStageCell
import k9.BaseCellAdapter

class WeekChooserAdapter(context: Context, weeks: List<WeightBearingWeek>) :
    BaseCellAdapter<WeightBearingWeek>(context) {

    /**
     * Stays null until assigned; clicks before then are dropped by the null-safe invoke.
     */
    var weekSelectedListener: ((WeightBearingWeek) -> Unit)? = null

    init {
        registerCell(
            WeightBearingWeek::class.java,
            ConfigStageCell::class.java,
            object : ConfigStageCell.ItemUpdateListener {
                override fun onCellBound(o: Any) {
                    val week = o as WeightBearingWeek
                }

                // The listener is read at click time, so it may be assigned after construction.
                override fun onCellClicked(week: WeightBearingWeek) {
                    weekSelectedListener?.invoke(week)
                }
            })

        setItems(weeks)
    }
}
