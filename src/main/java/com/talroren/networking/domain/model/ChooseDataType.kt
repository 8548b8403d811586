/*
 * Parcelable enum of five selectable data kinds, which @Keep shields from removal by code
 * shrinkers.
 */
package com.talroren.networking.domain.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
enum class ChooseDataType : Parcelable {
    SPECIALIZATION,
    JOB_POSITION,
    LOCATION,
    INSTITUTION,
    COUNTRY;
}
