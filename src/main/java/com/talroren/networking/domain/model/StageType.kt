/*
 * Lists the three stage kinds. The SerializedName annotations set the enum's JSON values for Gson.
 * Each value is parceled as its constant name and rebuilt with valueOf.
 */
package com.talroren.networking.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class StageType: Parcelable {

   @SerializedName("no_pressure")
   NO_PRESSURE,
   @SerializedName("stable_pressure")
   STABLE_PRESSURE,
   @SerializedName("increment_pressure")
   INCREMENT_PRESSURE;

   override fun describeContents() = 0
   override fun writeToParcel(out: Parcel, flags: Int) {
      // Only the constant name is written, so renaming a constant stops older parcels from being
      // read.
      out.writeString(name)
   }

   companion object {
      @JvmField val CREATOR: Parcelable.Creator<StageType> = object : Parcelable.Creator<StageType> {

         // valueOf throws on an unknown name, and the non-null assertion throws if the string is
         // null.
         override fun createFromParcel(parcel: Parcel) = StageType.valueOf(parcel.readString()!!)
         override fun newArray(size: Int): Array<StageType?> = arrayOfNulls(size)
      }
   }
}
