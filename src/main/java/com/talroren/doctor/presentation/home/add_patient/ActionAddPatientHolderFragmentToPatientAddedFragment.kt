/*
 * Describes the navigation step from the add-patient holder screen to the patient-added screen,
 * carrying a phone string and two model values. The arguments getter builds a new Bundle on each
 * read and stores phone directly. It stores messenger and income as Parcelable or Serializable
 * depending on which interface their classes implement, and throws UnsupportedOperationException
 * if a class implements neither. equals and hashCode compare all three values, so instances with
 * equal contents compare and hash alike.
 */
package com.talroren.doctor.presentation.home.add_patient

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talroren.doctor.R
import com.talroren.networking.domain.model.Income
import com.talroren.networking.domain.model.Messenger
import java.io.Serializable

class ActionAddPatientHolderFragmentToPatientAddedFragment(val phone: String, val messenger: Messenger, val income: Income) : NavDirections {
    override val actionId: Int get() = R.id.action_addPatientHolderFragment_to_patientAddedFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("phone", this.phone)
        // The checks test the declared class, not the instance, so every Messenger value takes the
        // same branch. An enum Messenger goes through putSerializable.
        if (Parcelable::class.java.isAssignableFrom(Messenger::class.java)) {
            result.putParcelable("messenger", this.messenger as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Messenger::class.java)) {
            result.putSerializable("messenger", this.messenger as Serializable)
        } else {
            throw UnsupportedOperationException(Messenger::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Income::class.java)) {
            result.putParcelable("income", this.income as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Income::class.java)) {
            result.putSerializable("income", this.income as Serializable)
        } else {
            throw UnsupportedOperationException(Income::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionAddPatientHolderFragmentToPatientAddedFragment) return false

        if (phone != other.phone) return false
        if (messenger != other.messenger) return false
        if (income != other.income) return false

        return true
    }

    /**
     * The hash follows the same fields as equals, so instances that compare equal produce the same
     * hash.
     */
    override fun hashCode(): Int {
        var result = phone.hashCode()
        result = 31 * result + messenger.hashCode()
        result = 31 * result + income.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionAddPatientHolderFragmentToPatientAddedFragment(phone=$phone, messenger=$messenger, income=$income)"
    }
}
