/*
 * Navigation directions to the showPatient destination that carry one user id; equality, hash and
 * text form all depend only on userId.
 */
package com.talroren.doctor

import android.os.Bundle
import androidx.navigation.NavDirections

class ShowPatientDirections(val userId: Long): NavDirections {

    override val arguments: Bundle
        get() {
            // Each read builds a fresh Bundle that holds the id under the key "userId".
            val bundle = Bundle()
            bundle.putLong("userId", this.userId)
            return bundle
        }

    override val actionId: Int
        get() = R.id.showPatient

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowPatientDirections) return false
        return this.userId == other.userId
    }

    override fun hashCode(): Int {
        return userId.hashCode()
    }

    override fun toString(): String {
        return "ShowPatient(userId=$userId)"
    }
}
