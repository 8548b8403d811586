package adapters

import adapter.CellAdapter
import android.content.Context
import app.itemselect.OtherItem
import com.talroren.doctor.presentation.chooser.cell.OtherItemCell

/**
 * The single "other" row: free text the user types when the list lacks the value.
 */
class OtherItemAdapter(context: Context, otherItem: OtherItem) : CellAdapter<OtherItem>(context) {

    var onItemClick: (OtherItem) -> Unit = {}

    /**
     * Gets the text after every edit of the row's input.
     */
    var onValueChanged: (String) -> Unit = {}

    init {
        register(
            OtherItem::class.java,
            OtherItemCell::class.java,
            object : OtherItemCell.ValueListener {
                override fun onCellClicked(item: OtherItem) {
                    onItemClick(item)
                }

                override fun onValueChanged(value: String) {
                    this@OtherItemAdapter.onValueChanged(value)
                }
            })
        add(otherItem)
    }
}
