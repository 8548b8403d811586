/*
 * Rebuilds the classification bottom sheet's one navigation argument from a Bundle. The
 * "classification" key must be present with a non-null string, and any other case throws
 * IllegalArgumentException.
 */
package com.talroren.doctor.presentation.home.add_patient.diagnosis.classification

import android.os.Bundle
import androidx.navigation.NavArgs

data class ClassificationBottomSheetArgs(val classification: String) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ClassificationBottomSheetArgs {
      // Sets the bundle's class loader to this class's loader before any value is read from it.
      bundle.classLoader = ClassificationBottomSheetArgs::class.java.classLoader
      if (bundle.containsKey("classification")) {
        val classification = bundle.getString("classification")
                ?: throw IllegalArgumentException("Argument \"classification\" is marked as non-null but was passed a null value.")
        return ClassificationBottomSheetArgs(classification)
      } else {
        throw IllegalArgumentException("Required argument \"classification\" is missing and does not have an android:defaultValue")
      }
    }
  }
}
