/*
 * Navigation direction from the sign-up holder to the choose-list screen, which packs its options
 * into the argument bundle under fixed key names; dataType is the only option without a default.
 */
package com.talroren.doctor.presentation.login.sign_up

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talroren.doctor.R
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.ItemSelection
import java.io.Serializable

data class ActionSignUpHolderFragmentToChooseListFragment(
    val hasInputField: Boolean = false,
    val dataType: ChooseDataType,
    val globalFilter: ItemSelection? = null,
    val hasSearchField: Boolean = true,
    val withCountryCode: Boolean = true,
    val specialization: String = "",
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_signUpHolderFragment_to_chooseListFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("hasInputField", this.hasInputField)
            // The serialization route is chosen at runtime from ChooseDataType's class, trying
            // Parcelable first; if it is an enum it takes the Serializable branch, since every
            // Java enum is Serializable.
            if (Parcelable::class.java.isAssignableFrom(ChooseDataType::class.java)) {
                result.putParcelable("dataType", this.dataType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ChooseDataType::class.java)) {
                result.putSerializable("dataType", this.dataType as Serializable)
            } else {
                throw UnsupportedOperationException(
                    ChooseDataType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // Unlike dataType, the nullable globalFilter has no else branch: if ItemSelection is
            // neither Parcelable nor Serializable, the key is left out of the bundle and nothing
            // is thrown.
            if (Parcelable::class.java.isAssignableFrom(ItemSelection::class.java)) {
                result.putParcelable("globalFilter", this.globalFilter as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ItemSelection::class.java)) {
                result.putSerializable("globalFilter", this.globalFilter as Serializable?)
            }
            result.putBoolean("hasSearchField", this.hasSearchField)
            result.putBoolean("withCountryCode", this.withCountryCode)
            // specialization is always written, as the empty string when the caller keeps the
            // default.
            result.putString("specialization", this.specialization)
            return result
        }
}
