/*
 * Rebuilds the destination's arguments from a Bundle. A missing "jobPlace" key gives the same null
 * as the constructor default, so callers can navigate without passing one.
 */
package com.talroren.doctor.presentation.profile.work_place

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.talroren.networking.domain.model.JobPlace
import java.io.Serializable

data class WorkPlaceFragmentArgs(
  val jobPlace: JobPlace? = null
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WorkPlaceFragmentArgs {
      // Sets the class loader first so that a Parcelable or Serializable JobPlace can be
      // unmarshalled. Without it, the framework's default loader might not find the app class.
      bundle.classLoader = WorkPlaceFragmentArgs::class.java.classLoader
      val __jobPlace : JobPlace?
      if (bundle.containsKey("jobPlace")) {
        if (Parcelable::class.java.isAssignableFrom(JobPlace::class.java) ||
            Serializable::class.java.isAssignableFrom(JobPlace::class.java)) {
          // The cast is to a nullable type, so a key that is present but holds null also gives
          // null.
          __jobPlace = bundle.get("jobPlace") as JobPlace?
        } else {
          throw UnsupportedOperationException(JobPlace::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __jobPlace = null
      }
      return WorkPlaceFragmentArgs(__jobPlace)
    }
  }
}
