/*
 * Describes one navigation step from the add-patient holder screen to the choose-list screen,
 * where the six constructor values become the destination's arguments. The arguments getter packs
 * each value into a Bundle under a key equal to its property name. For the two object-typed
 * values, it checks their classes at run time to pick Parcelable or Serializable storage. equals,
 * hashCode and toString cover all six values, so two instances holding the same values compare
 * equal.
 */
package com.talroren.doctor.presentation.home.add_patient

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talroren.doctor.R
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.ItemSelection
import java.io.Serializable

class ActionAddPatientHolderFragmentToChooseListFragment(val hasInputField: Boolean, val dataType: ChooseDataType, val globalFilter: ItemSelection?, val hasSearchField: Boolean, val withCountryCode: Boolean, val specialization: String) : NavDirections {
    override val actionId: Int get() = R.id.action_addPatientHolderFragment_to_chooseListFragment

    /**
     * The casts are guarded by the isAssignableFrom checks just before them, so the warning about
     * a cast that cannot succeed is suppressed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
        // A new Bundle is built on every read of arguments, so changes made to a returned Bundle
        // do not show up in later reads.
        val result = Bundle()
        result.putBoolean("hasInputField", this.hasInputField)
        // An enum implements Serializable, so an enum data type takes the putSerializable branch.
        // A type that is neither Parcelable nor Serializable throws only when arguments is read,
        // not when the action is constructed.
        if (Parcelable::class.java.isAssignableFrom(ChooseDataType::class.java)) {
            result.putParcelable("dataType", this.dataType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChooseDataType::class.java)) {
            result.putSerializable("dataType", this.dataType as Serializable)
        } else {
            throw UnsupportedOperationException(ChooseDataType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike dataType, a type that fits neither check leaves globalFilter out of the Bundle
        // without an exception. A null globalFilter is stored as a null value under its key.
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

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionAddPatientHolderFragmentToChooseListFragment) return false

        if (hasInputField != other.hasInputField) return false
        if (dataType != other.dataType) return false
        if (globalFilter != other.globalFilter) return false
        if (hasSearchField != other.hasSearchField) return false
        if (withCountryCode != other.withCountryCode) return false
        if (specialization != other.specialization) return false

        return true
    }

    override fun hashCode(): Int {
        var result = if (hasInputField) 1 else 0
        result = 31 * result + dataType.hashCode()
        result = 31 * result + (globalFilter?.hashCode() ?: 0)
        result = 31 * result + (if (hasSearchField) 1 else 0)
        result = 31 * result + (if (withCountryCode) 1 else 0)
        result = 31 * result + specialization.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionAddPatientHolderFragmentToChooseListFragment(hasInputField=$hasInputField, dataType=$dataType, globalFilter=$globalFilter, hasSearchField=$hasSearchField, withCountryCode=$withCountryCode, specialization=$specialization)"
    }
}
