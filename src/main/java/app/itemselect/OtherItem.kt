/*
 * Mutable state tied to one fixed ChooseDataType, starting untoggled, with an empty value and no
 * input error.
 */
package app.itemselect

import com.talroren.networking.domain.model.ChooseDataType

data class OtherItem(
    var toggle: Boolean = false,
    var value: String = "",
    val dataType: ChooseDataType,
    var placeHolderResId: Int,
    var isShowErrorInputField: Boolean = false,
)
