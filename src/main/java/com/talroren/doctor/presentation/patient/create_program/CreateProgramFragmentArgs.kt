/*
 * Rebuilds the create-program screen's navigation argument from a Bundle: fromBundle reads the
 * required Long userId and returns it wrapped in this data class.
 */
package com.talroren.doctor.presentation.patient.create_program

import android.os.Bundle
import androidx.navigation.NavArgs

data class CreateProgramFragmentArgs(
  val userId: Long
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CreateProgramFragmentArgs {
      bundle.setClassLoader(CreateProgramFragmentArgs::class.java.classLoader)
      val __userId : Long
      // A missing key throws, because userId has no default value.
      if (bundle.containsKey("userId")) {
        __userId = bundle.getLong("userId")
      } else {
        throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
      }
      return CreateProgramFragmentArgs(__userId)
    }
  }
}
