/*
 * Shows one week of a weight-bearing program with its load percentage and an edit button. Both the
 * button and, for a week not yet set, the prompt text report the week through
 * ItemUpdateListener.onItemUpdated.
 */
package com.talroren.doctor.presentation.chooser.cell

import android.annotation.SuppressLint
import android.view.View
import com.talroren.doctor.R
import com.raldavo.core.util.listener.onClickSuspend
import app.program.WeightBearingWeek
import adapter.BaseCell
import adapter.CellLayout
import app.binding.TwoTextItemBinding

@CellLayout(R.layout.cell_stage_config_item)
class ConfigStageCell(view: View) :
    BaseCell<WeightBearingWeek, ConfigStageCell.ItemUpdateListener>(view) {

    /**
     * Extends the base listener with the one callback this cell raises; the adapter must supply
     * this type for the cell to report edits.
     */
    interface ItemUpdateListener : BaseCell.Listener<WeightBearingWeek> {
        fun onItemUpdated(item: WeightBearingWeek)
    }

    val binding = TwoTextItemBinding.bind(view)

    @SuppressLint("ClickableViewAccessibility")
    override fun onBind() {
        binding.tvStageNumber.text = itemView.resources.getString(
            R.string.label_from_to_week_format, item.number
        )
        binding.btnEdit.onClickSuspend {
            listener?.onItemUpdated(item)
        }

        // An initialized week shows its pressure as a percentage, so a pressure of 40 renders
        // "40%" beside the edit icon.
        if (item.isInitialized) {
            binding.ivEdit.setImageResource(R.drawable.ic_edit_secondary_small)
            binding.tvPercentLoad.setOnTouchListener(null)

            binding.tvPercentLoad.text = "%d%%".format(item.pressure)
        } else {
            // An uninitialized week shows a plus icon and a prompt, and a tap on the prompt text
            // also reports the week, as the edit button does.
            binding.ivEdit.setImageResource(R.drawable.ic_plus_circle)
            binding.tvPercentLoad.onClickSuspend {
                listener?.onItemUpdated(item)
            }
            binding.tvPercentLoad.setText(R.string.label_set_weight_bearing)
        }
    }

    companion object {
        const val INDEX = 0
    }

}
