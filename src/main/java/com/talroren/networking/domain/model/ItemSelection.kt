/*
 * Selectable list item with an id and title plus optional extras, written to and read from a
 * Parcel by hand.
 */
package com.talroren.networking.domain.model

import android.os.Parcel
import android.os.Parcelable

data class ItemSelection(
    val id: Int,
    val title: String,
    val country: String? = null,
    val address: String? = null,
    val type: ChooseDataType? = null,
    val data: Any? = null
) : Parcelable {

    /**
     * Reads values in the order writeToParcel writes them. A null title or country comes back as
     * an empty string, and address, type and data take their defaults.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(country)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ItemSelection> {
        override fun createFromParcel(parcel: Parcel) = ItemSelection(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ItemSelection?>(size)
    }
}
