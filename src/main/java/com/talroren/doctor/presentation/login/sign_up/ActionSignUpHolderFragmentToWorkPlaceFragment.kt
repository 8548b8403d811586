/*
 * Navigation direction from the sign-up holder to the work-place screen, optionally carrying a
 * JobPlace in its argument bundle.
 */
package com.talroren.doctor.presentation.login.sign_up

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talroren.doctor.R
import com.talroren.networking.domain.model.JobPlace
import java.io.Serializable

data class ActionSignUpHolderFragmentToWorkPlaceFragment(val jobPlace: JobPlace? = null) : NavDirections {

    override val actionId: Int
        get() = R.id.action_signUpHolderFragment_to_workPlaceFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // A null jobPlace is still stored under the key; if JobPlace is neither Parcelable nor
            // Serializable, nothing is written.
            if (Parcelable::class.java.isAssignableFrom(JobPlace::class.java)) {
                result.putParcelable("jobPlace", this.jobPlace as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(JobPlace::class.java)) {
                result.putSerializable("jobPlace", this.jobPlace as Serializable?)
            }
            return result
        }
}
