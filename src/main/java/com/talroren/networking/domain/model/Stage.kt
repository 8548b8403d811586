/*
 * Models one phase of a weight-bearing program: its stage type, length in weeks, start and end
 * pressure percentages and optional dates. Gson maps it through the SerializedName keys, and
 * Android parcels it by writing and reading fields in one fixed order. The companion holds week,
 * load and step limits for other code.
 */
package com.talroren.networking.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class Stage(
      val type: StageType,
      @SerializedName("week_count")
      var weekCount: Int = 1,
      @SerializedName("start_pressure")
      var startPressurePercent: Int = 0,
      @SerializedName("end_pressure")
      var endPressurePercent: Int = 0,
      @SerializedName("start_date")
      var startDate: Date? = null,
      @SerializedName("end_date")
      var endDate: Date? = null) : Parcelable {

   /**
    * Only the start percentage is returned; endPressurePercent plays no part.
    */
   fun weightBearing() = startPressurePercent
   /**
    * A null end date falls back to the current time, so callers always get a non-null Date.
    */
   fun endDate(): Date = endDate ?: Date()
   fun startDate(): Date = startDate ?: Date()
   /**
    * Both comparisons are strict. With a null startDate the fallback is created after currentTime,
    * so the result is false. With a null endDate the result is true only if the clock ticks
    * between the two Date() calls.
    */
   fun isCurrentStage(): Boolean {
      val currentTime = Date()
      return startDate().before(currentTime) && currentTime.before(endDate())
   }

   /**
    * The write order must match the read order in createFromParcel: type, weekCount, start
    * pressure, end pressure, start date, end date. Reordering either side mixes up the fields.
    */
   override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
      type.writeToParcel(out, flags)
      out.writeInt(weekCount)
      out.writeInt(startPressurePercent)
      out.writeInt(endPressurePercent)
      // Both dates go through writeSerializable, so null values survive and are read back as
      // Date?.
      out.writeSerializable(startDate)
      out.writeSerializable(endDate)
   }

   override fun describeContents() = 0

   companion object {
      const val MONTH_WEEK_PROGRAM = 4 // weeks
      const val MIN_WEEK_FOR_PROGRAM = 1  // weeks
      const val MAX_WEEKS = 99
      const val DEFAULT_LOAD_PERCENT_KG = 60
      const val DEFAULT_LOAD_PERCENT_LB = 90
      const val ABS_VALUE_STEP = 1
      const val MAX_LOAD_PERCENT = 80
      const val MAX_LOAD_PERCENT_KG = 200
      const val MAX_LOAD_PERCENT_LB = 441 // lb
      const val INITIAL_LOAD_DEFAULT_KG = 20
      const val INITIAL_LOAD_DEFAULT = 30
      const val INITIAL_LOAD_DEFAULT_LB = 45 // lb
      const val MIN_LOAD_DEFAULT = 20
      const val MIN_LOAD_DEFAULT_KG = 4
      const val MIN_LOAD_DEFAULT_LB = 9 // lb
      const val PERCENT_STEP = 5
      const val MAX_CHANGE_LOAD_PERCENT = 70
      const val MAX_CHANGE_LOAD_KG = 180
      const val MIN_LOAD_BETWEEN_STAGES_KG = 5
      const val MIN_LOAD_BETWEEN_STAGES_LB = 10 // lb
      const val MAX_CHANGE_LOAD_LB = 400 // lb *kg = 181.44
      const val MIN_LOAD_BETWEEN_STAGES = 5
      const val MAX_LOAD_STABLE_PERCENT = 50

      @JvmField
      val CREATOR: Parcelable.Creator<Stage> = object : Parcelable.Creator<Stage> {

         override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // The type is read first through StageType's own creator, which consumes its name
            // string before the integers that follow.
            Stage(StageType.CREATOR.createFromParcel(this),
                  readInt(),
                  readInt(),
                  readInt(),
                  readSerializable() as Date?,
                  readSerializable() as Date?)
         }

         override fun newArray(size: Int): Array<Stage?> = arrayOfNulls(size)
      }
   }
}
