/*
 * Holds the screen's three navigation arguments. fromBundle rebuilds them from a Bundle under the
 * keys phone, messenger and income. It throws IllegalArgumentException when a key is absent or its
 * value is null, so a returned instance always has all three set.
 */
package com.talroren.doctor.presentation.home.add_patient.complete

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.talroren.networking.domain.model.Income
import com.talroren.networking.domain.model.Messenger
import java.io.Serializable

data class PatientAddedFragmentArgs(
  val phone: String,
  val messenger: Messenger,
  val income: Income
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PatientAddedFragmentArgs {
      // Set before reading so the Bundle can unmarshal the Messenger and Income classes.
      bundle.setClassLoader(PatientAddedFragmentArgs::class.java.classLoader)
      val __phone : String?
      if (bundle.containsKey("phone")) {
        __phone = bundle.getString("phone")
        if (__phone == null) {
          throw IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue")
      }
      val __messenger : Messenger?
      if (bundle.containsKey("messenger")) {
        // Messenger is read only if its class is Parcelable or Serializable. Otherwise
        // UnsupportedOperationException is thrown even though the key is present.
        if (Parcelable::class.java.isAssignableFrom(Messenger::class.java) ||
            Serializable::class.java.isAssignableFrom(Messenger::class.java)) {
          __messenger = bundle.get("messenger") as Messenger?
        } else {
          throw UnsupportedOperationException(Messenger::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__messenger == null) {
          throw IllegalArgumentException("Argument \"messenger\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"messenger\" is missing and does not have an android:defaultValue")
      }
      val __income : Income?
      if (bundle.containsKey("income")) {
        if (Parcelable::class.java.isAssignableFrom(Income::class.java) ||
            Serializable::class.java.isAssignableFrom(Income::class.java)) {
          __income = bundle.get("income") as Income?
        } else {
          throw UnsupportedOperationException(Income::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__income == null) {
          throw IllegalArgumentException("Argument \"income\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"income\" is missing and does not have an android:defaultValue")
      }
      // All three locals were checked non-null above, so they smart-cast to the non-null
      // constructor types.
      return PatientAddedFragmentArgs(__phone, __messenger, __income)
    }
  }
}
