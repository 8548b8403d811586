/*
 * Shared phone-number utility singleton and a String extension that builds an ItemSelection.
 */
package app.security

import android.annotation.SuppressLint
import com.talroren.networking.domain.model.ItemSelection
import com.google.i18n.phonenumbers.PhoneNumberUtil

@SuppressLint("StaticFieldLeak")
val PHONE_UTIL: PhoneNumberUtil = PhoneNumberUtil.getInstance()

fun String.toItemSelection() = ItemSelection(0, this)
