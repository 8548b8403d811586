/*
 * Holds the navigation arguments for the chooser list screen and rebuilds them from a Bundle.
 * fromBundle reads each key and falls back to the constructor defaults when a key is absent, but
 * it throws when dataType is missing or null.
 */
package com.talroren.doctor.presentation.chooser

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.ItemSelection
import java.io.Serializable

/**
 * These defaults match what fromBundle uses for absent keys: no input field, no global filter,
 * search field and country code shown, and an empty specialization.
 */
data class ChooseListArgs(
    val hasInputField: Boolean,
    val dataType: ChooseDataType,
    val globalFilter: ItemSelection? = null,
    val hasSearchField: Boolean = true,
    val withCountryCode: Boolean = true,
    val specialization: String = ""
) : NavArgs {

    override fun toString(): String =
        "ChooseListFragmentArgs(hasInputField=$hasInputField, dataType=$dataType, globalFilter=$globalFilter, " +
            "hasSearchField=$hasSearchField, withCountryCode=$withCountryCode, specialization=$specialization)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChooseListArgs {
            // The class loader is set before any read so that parcelable or serializable values
            // such as dataType and globalFilter can be unmarshalled with this module's classes.
            bundle.setClassLoader(ChooseListArgs::class.java.classLoader)
            // An absent key gives false here, unlike hasSearchField and withCountryCode, which
            // default to true.
            val hasInputField: Boolean = if (bundle.containsKey("hasInputField")) {
                bundle.getBoolean("hasInputField")
            } else {
                false
            }

            // dataType is the only required argument, so its absence throws instead of using a
            // default.
            if (!bundle.containsKey("dataType")) {
                throw IllegalArgumentException("Required argument \"dataType\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(ChooseDataType::class.java) && !Serializable::class.java.isAssignableFrom(ChooseDataType::class.java)) {
                throw UnsupportedOperationException(ChooseDataType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // A key that is present but holds null is also rejected, so the returned args
                // always carry a dataType.
                val dataType = bundle.get("dataType") as ChooseDataType?
                    ?: throw IllegalArgumentException("Argument \"dataType\" is marked as non-null but was passed a null value.")

                val globalFilter: ItemSelection? = if (bundle.containsKey("globalFilter")) {
                    if (!Parcelable::class.java.isAssignableFrom(ItemSelection::class.java) && !Serializable::class.java.isAssignableFrom(ItemSelection::class.java)) {
                        throw UnsupportedOperationException(ItemSelection::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    // Here a stored null is accepted, which leaves globalFilter null just as a
                    // missing key does.
                    bundle.get("globalFilter") as ItemSelection?
                } else {
                    null
                }

                val hasSearchField: Boolean = if (bundle.containsKey("hasSearchField")) {
                    bundle.getBoolean("hasSearchField")
                } else {
                    true
                }

                val withCountryCode: Boolean = if (bundle.containsKey("withCountryCode")) {
                    bundle.getBoolean("withCountryCode")
                } else {
                    true
                }

                val specialization: String = if (bundle.containsKey("specialization")) {
                    // A specialization key holding null throws, while a missing key becomes the
                    // empty string.
                    bundle.getString("specialization") ?: throw IllegalArgumentException("Argument \"specialization\" is marked as non-null but was passed a null value.")
                } else {
                    ""
                }

                return ChooseListArgs(
                    hasInputField,
                    dataType,
                    globalFilter,
                    hasSearchField,
                    withCountryCode,
                    specialization
                )
            }
        }
    }
}
