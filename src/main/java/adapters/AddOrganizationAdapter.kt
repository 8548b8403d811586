/*
 * Registers AddInstitutionCell for AddInstitutionItem and adds one new AddInstitutionItem at
 * construction, so the adapter starts with that single row.
 */
package adapters

import adapter.BaseCell
import adapter.CellAdapter
import android.content.Context
import app.itemselect.AddInstitutionItem
import com.talroren.doctor.presentation.chooser.cell.AddInstitutionCell

/**
 * The single "add organization" row; a tap runs [onAddOrganization].
 */
class AddOrganizationAdapter(
    context: Context,
    onAddOrganization: () -> Unit
) : CellAdapter<AddInstitutionItem>(context) {

    init {
        // The listener ignores the clicked item and only calls the no-argument callback.
        register(
            AddInstitutionItem::class.java,
            AddInstitutionCell::class.java,
            BaseCell.Listener<AddInstitutionItem> { onAddOrganization() }
        )
        add(AddInstitutionItem())
    }
}
