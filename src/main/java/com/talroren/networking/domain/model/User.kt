package com.talroren.networking.domain.model

import helpers.ArrayLists

fun User?.idOrZero(): Long = ArrayLists.orZero(this?.id)
/**
 * A null user gives false; only a known unverified email gives true.
 */
val User?.isNeedToVerifyEmail: Boolean get() = this?.isEmailVerified == false

fun User.DisplayMeasureType?.orDefault() = this ?: User.DisplayMeasureType.PERCENT
fun User.Measure?.orDefault() = this ?: User.Measure.KG
fun User.CountryType?.orDefault() = this ?: User.CountryType.NON_US
