/*
 * Parcelable income record with an id, two float amounts (the second read from the doctor_sum JSON
 * key) and a nullable currency.
 */
package com.talroren.networking.domain.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Income(
    val id: Long,
    val sum: Float,
    @SerializedName("doctor_sum") val doctorSum: Float,
    val currency: Currency?
) : Parcelable
