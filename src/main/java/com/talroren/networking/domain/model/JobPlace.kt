/*
 * Pairs a location selection and a place selection under an id, and passes between components as a
 * Parcelable. It converts both ways with JobLocation: JobLocation copies the two titles out, and
 * the JobLocation constructor here rebuilds both selections from its city and institute strings.
 */
package com.talroren.networking.domain.model

import android.os.Parcel
import android.os.Parcelable

import app.security.toItemSelection

data class JobPlace(
    val id: Long = System.currentTimeMillis(),
    var location: ItemSelection? = null,
    var place: ItemSelection? = null
) : Parcelable {
    /**
     * True only when both selections are set.
     */
    fun isFill() = location != null && place != null

    fun isLocationFill() = location != null

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readParcelable(ItemSelection::class.java.classLoader),
        parcel.readParcelable(ItemSelection::class.java.classLoader)
    )

    constructor(job: JobLocation) : this(
        job.id,
        job.city.toItemSelection(),
        job.institute.toItemSelection()
    )

    /**
     * The order must match the Parcel constructor: id, then location, then place.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeParcelable(location, flags)
        parcel.writeParcelable(place, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JobPlace> {
        const val CITY = "city"
        const val INSTITUTE = "institute"

        override fun createFromParcel(parcel: Parcel): JobPlace {
            return JobPlace(parcel)
        }

        override fun newArray(size: Int): Array<JobPlace?> {
            return arrayOfNulls(size)
        }
    }
}
