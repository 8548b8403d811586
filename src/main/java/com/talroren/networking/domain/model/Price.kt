/*
 * Holds an amount with an optional currency and writes it to an Android Parcel. The Parcel
 * constructor reads the fields back in the same order they are written.
 */
package com.talroren.networking.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Price(
    val id: Long,
    val sum: Float,
    val currency: Currency?
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readFloat(),
        parcel.readParcelable(Currency::class.java.classLoader)
    )

    /**
     * The write order must match the read order in the Parcel constructor (id, sum, currency).
     * Otherwise values are read from the wrong positions.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeFloat(sum)
        parcel.writeParcelable(currency, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Price> {
        override fun createFromParcel(parcel: Parcel): Price {
            return Price(parcel)
        }

        override fun newArray(size: Int): Array<Price?> {
            return arrayOfNulls(size)
        }
    }
}
