package adapters

import adapter.CellAdapter
import android.content.Context
import app.itemselect.PoweredGoogleItem
import com.talroren.doctor.presentation.chooser.cell.PoweredGoogleCell

/**
 * The list footer: the static "powered by Google" attribution row, not clickable.
 */
class FooterAdapter(context: Context) : CellAdapter<PoweredGoogleItem>(context) {

    init {
        register(PoweredGoogleItem::class.java, PoweredGoogleCell::class.java, null)
        add(PoweredGoogleItem())
    }
}
