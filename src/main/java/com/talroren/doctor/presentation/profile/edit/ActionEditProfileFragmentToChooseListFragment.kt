/*
 * Navigation directions from the edit-profile screen to the choose-list screen, packing six
 * arguments into a Bundle under fixed keys that the destination reads back. The Bundle is rebuilt
 * on every access to arguments.
 */
package com.talroren.doctor.presentation.profile.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talroren.doctor.R
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.ItemSelection
import java.io.Serializable

data class ActionEditProfileFragmentToChooseListFragment(
    val hasInputField: Boolean,
    val dataType: ChooseDataType,
    val globalFilter: ItemSelection?,
    val hasSearchField: Boolean,
    val withCountryCode: Boolean,
    val specialization: String,
) : NavDirections {
    override val actionId = R.id.action_editProfileFragment_to_chooseListFragment
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("hasInputField", this.hasInputField)
            // The type check picks how dataType is stored; Parcelable wins if a type is both, and
            // an enum falls to the Serializable branch.
            if (Parcelable::class.java.isAssignableFrom(ChooseDataType::class.java)) {
                result.putParcelable("dataType", this.dataType as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(ChooseDataType::class.java)) {
                    // A type that is neither cannot go into a Bundle, so building the arguments
                    // fails here.
                    throw UnsupportedOperationException(ChooseDataType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putSerializable("dataType", this.dataType as Serializable)
            }

            // globalFilter may be null; if its type is neither Parcelable nor Serializable, the
            // key is left out of the Bundle.
            if (Parcelable::class.java.isAssignableFrom(ItemSelection::class.java)) {
                result.putParcelable("globalFilter", this.globalFilter as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ItemSelection::class.java)) {
                result.putSerializable("globalFilter", this.globalFilter as Serializable?)
            }

            result.putBoolean("hasSearchField", this.hasSearchField)
            result.putBoolean("withCountryCode", this.withCountryCode)
            result.putString("specialization", this.specialization)
            return result
        }
}
