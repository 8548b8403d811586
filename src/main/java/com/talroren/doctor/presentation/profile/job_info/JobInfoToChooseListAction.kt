/*
 * Builds the navigation action from the job-info holder to the choose-list screen. The action id
 * names that destination. Each read of arguments packs the six constructor values into a new
 * Bundle, under string keys equal to the property names. The two model types are stored as
 * Parcelable or Serializable, depending on which interface their class implements.
 */
package com.talroren.doctor.presentation.profile.job_info

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talroren.doctor.R
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.ItemSelection
import java.io.Serializable

data class JobInfoToChooseListAction(
    val hasInputField: Boolean,
    val dataType: ChooseDataType,
    val globalFilter: ItemSelection?,
    val hasSearchField: Boolean,
    val withCountryCode: Boolean,
    val specialization: String,
) : NavDirections {
    override val actionId: Int = R.id.action_jobInfoHolderFragment_to_chooseListFragment

    override val arguments: Bundle
        get() = Bundle().also { bundle ->
            bundle.putBoolean("hasInputField", this.hasInputField)
            // Parcelable is checked first, so a type that implements both interfaces is stored as
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(ChooseDataType::class.java)) {
                bundle.putParcelable("dataType", this.dataType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ChooseDataType::class.java)) {
                bundle.putSerializable("dataType", this.dataType as Serializable)
            } else {
                // If the dataType class implements neither interface, reading arguments throws.
                throw UnsupportedOperationException(ChooseDataType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(ItemSelection::class.java)) {
                // The safe cast lets a null globalFilter be stored as a null entry.
                bundle.putParcelable("globalFilter", this.globalFilter as? Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ItemSelection::class.java)) {
                bundle.putSerializable("globalFilter", this.globalFilter as? Serializable)
            }
            bundle.putBoolean("hasSearchField", this.hasSearchField)
            bundle.putBoolean("withCountryCode", this.withCountryCode)
            bundle.putString("specialization", this.specialization)
        }

    override fun toString(): String =
        "ActionJobInfoHolderFragmentToChooseListFragment(hasInputField=$hasInputField, dataType=$dataType, globalFilter=$globalFilter, hasSearchField=$hasSearchField, withCountryCode=$withCountryCode, specialization=$specialization)"
}
