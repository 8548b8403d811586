/*
 * Builds the navigation action from the job-info holder to the work-place screen, optionally
 * carrying a job place. Each read of arguments creates a new Bundle and stores jobPlace under the
 * key "jobPlace", as Parcelable or, failing that, as Serializable.
 */
package com.talroren.doctor.presentation.profile.job_info

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talroren.doctor.R
import com.talroren.networking.domain.model.JobPlace
import java.io.Serializable

data class JobInfoToWorkPlaceAction(
    val jobPlace: JobPlace? = null
) : NavDirections {
    override val actionId: Int = R.id.action_jobInfoHolderFragment_to_workPlaceFragment

    override val arguments: Bundle
        get() = Bundle().also { bundle ->
            if (Parcelable::class.java.isAssignableFrom(JobPlace::class.java)) {
                // The safe cast lets the default null job place be stored as a null entry.
                bundle.putParcelable("jobPlace", this.jobPlace as? Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(JobPlace::class.java)) {
                bundle.putSerializable("jobPlace", this.jobPlace as? Serializable)
            }
        }

    override fun toString(): String =
        "ActionJobInfoHolderFragmentToWorkPlaceFragment(jobPlace=$jobPlace)"
}
