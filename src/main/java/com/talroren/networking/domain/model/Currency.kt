/*
 * A currency code and name made Parcelable by the Parcelize plugin.
 */
package com.talroren.networking.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Currency(
    val code: String,
    val name: String
): Parcelable
