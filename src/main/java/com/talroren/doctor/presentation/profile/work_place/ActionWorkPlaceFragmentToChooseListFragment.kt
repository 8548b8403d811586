/*
 * Describes a single navigation action. actionId selects the route, and each read of arguments
 * builds a new Bundle with the six constructor values, stored under keys spelled like the
 * properties. The destination reads the values back by those keys, so renaming a key here means
 * changing it on the receiving side too.
 */
package com.talroren.doctor.presentation.profile.work_place

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talroren.doctor.R
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.ItemSelection
import java.io.Serializable

data class ActionWorkPlaceFragmentToChooseListFragment(
  val hasInputField: Boolean = false,
  val dataType: ChooseDataType,
  val globalFilter: ItemSelection? = null,
  val hasSearchField: Boolean = true,
  val withCountryCode: Boolean = true,
  val specialization: String = ""
) : NavDirections {
  override val actionId: Int get() = R.id.action_workPlaceFragment_to_chooseListFragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  override val arguments: Bundle get() {
    val result = Bundle()
    result.putBoolean("hasInputField", this.hasInputField)
    // Checks at runtime whether ChooseDataType is Parcelable, then Serializable. If it is neither,
    // every read of arguments throws instead of dropping the required value.
    if (Parcelable::class.java.isAssignableFrom(ChooseDataType::class.java)) {
      result.putParcelable("dataType", this.dataType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ChooseDataType::class.java)) {
      result.putSerializable("dataType", this.dataType as Serializable)
    } else {
      throw UnsupportedOperationException(ChooseDataType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // This has no else branch, so if ItemSelection were neither type the key would be left out
    // without any error. A null globalFilter is still written, as a null entry.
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
}
