/*
 * Describes the step from the phone login screen to the list-choosing screen, with its six
 * arguments. actionId picks the destination. arguments builds a fresh bundle on each read, keyed
 * by the property names, so later changes to the values never reach a bundle that was already
 * handed out.
 */
package com.talroren.doctor.presentation.login.phone

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talroren.doctor.R
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.ItemSelection
import java.io.Serializable

data class ChooseListAction(
    val hasInputField: Boolean,
    val dataType: ChooseDataType,
    val globalFilter: ItemSelection?,
    val hasSearchField: Boolean,
    val withCountryCode: Boolean,
    val specialization: String
) : NavDirections {
    override val actionId: Int get() = R.id.action_phoneLoginFragment_to_chooseListFragment

    override val arguments: Bundle get() = Bundle().apply {
        putBoolean("hasInputField", hasInputField)
        // The check is on the declared class, so the branch is fixed for every call. If
        // ChooseDataType were neither Parcelable nor Serializable, each read of arguments would
        // throw.
        if (Parcelable::class.java.isAssignableFrom(ChooseDataType::class.java)) {
            putParcelable("dataType", dataType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChooseDataType::class.java)) {
            putSerializable("dataType", dataType as Serializable)
        } else {
            throw UnsupportedOperationException(ChooseDataType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null globalFilter is stored as null. If ItemSelection matched neither type, the key
        // would be left out instead of throwing.
        if (Parcelable::class.java.isAssignableFrom(ItemSelection::class.java)) {
            putParcelable("globalFilter", globalFilter as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ItemSelection::class.java)) {
            putSerializable("globalFilter", globalFilter as Serializable?)
        }
        putBoolean("hasSearchField", hasSearchField)
        putBoolean("withCountryCode", withCountryCode)
        putString("specialization", specialization)
    }

    override fun toString(): String =
        "ActionPhoneLoginFragmentToChooseListFragment(hasInputField=$hasInputField, dataType=$dataType, " +
                "globalFilter=$globalFilter, hasSearchField=$hasSearchField, " +
                "withCountryCode=$withCountryCode, specialization=$specialization)"
}
