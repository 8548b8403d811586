/*
 * Pairs a ChooseDataType with an ItemSelection as one immutable value.
 */
package app.itemselect

import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.ItemSelection

data class ChooseItemData(
    val type: ChooseDataType,
    val item: ItemSelection
)
