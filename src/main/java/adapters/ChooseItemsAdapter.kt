/*
 * Picks one cell class for every row from the data type and, for countries, the phone-code flag.
 * It then registers that class for ItemSelection with a forwarding click listener and loads the
 * given items.
 */
package adapters

import adapter.BaseCell
import adapter.CellAdapter
import android.content.Context
import com.talroren.doctor.presentation.chooser.cell.ChooseCountryCell
import com.talroren.doctor.presentation.chooser.cell.ChooseCountryWithoutCodeCell
import com.talroren.doctor.presentation.chooser.cell.ChooseInstitutionCell
import com.talroren.doctor.presentation.chooser.cell.ChooseLocationCell
import com.talroren.doctor.presentation.chooser.cell.ChooseSimpleCell
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.ItemSelection

/**
 * The chooser's rows: the cell follows the data type (countries with or without the phone code).
 */
class ChooseItemsAdapter(
    context: Context,
    dataType: ChooseDataType,
    items: List<ItemSelection>,
    withCountryCode: Boolean
) : CellAdapter<ItemSelection>(context) {

    /**
     * Read on every click, so it can be assigned after construction.
     */
    var onItemClick: (ItemSelection) -> Unit = {}

    init {
        // The when is used as a value with no else branch, so the code compiles only while every
        // ChooseDataType constant has a branch here.
        val cellClass = when (dataType) {
            // Example: COUNTRY with withCountryCode false gives ChooseCountryWithoutCodeCell, and
            // with true gives ChooseCountryCell.
            ChooseDataType.COUNTRY ->
                if (withCountryCode) ChooseCountryCell::class.java else ChooseCountryWithoutCodeCell::class.java
            ChooseDataType.LOCATION -> ChooseLocationCell::class.java
            ChooseDataType.INSTITUTION -> ChooseInstitutionCell::class.java
            ChooseDataType.SPECIALIZATION, ChooseDataType.JOB_POSITION -> ChooseSimpleCell::class.java
        }
        register(
            ItemSelection::class.java,
            cellClass,
            object : BaseCell.Listener<ItemSelection> {
                override fun onCellClicked(item: ItemSelection) {
                    onItemClick(item)
                }
            })
        // The items are set after register, so their cell type is already in place when the rows
        // arrive.
        setItems(items)
    }
}
