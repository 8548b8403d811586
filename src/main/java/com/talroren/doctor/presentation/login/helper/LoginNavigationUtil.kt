/*
 * Turns two ranges of a TextView's existing text into clickable links that pass the terms or
 * privacy URL from string resources to a callback.
 */
package com.talroren.doctor.presentation.login.helper

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.talroren.doctor.R
import span.LinkClickSpan

fun continueTermsAndConditionsLink(textView: TextView, onOpenTermsPrivacy: (url: String) -> Unit) {
    val termsText = textView.text ?: ""
    val spannableString = SpannableStringBuilder(termsText)
    // Clicks on the spans only reach their handlers with LinkMovementMethod set.
    textView.movementMethod = LinkMovementMethod()

    // conditions
    val startTermsCondition = textView.resources.getInteger(R.integer.term_of_use_start_otp)
    // The offsets come from integer resources, so they must match the actual wording and stay
    // within the text's length, or setSpan throws.
    val endTermsCondition = textView.resources.getInteger(R.integer.term_of_use_end_otp)
    LinkClickSpan({
        onOpenTermsPrivacy(textView.resources.getString(R.string.terms_url))
    }).apply {
        spannableString.setSpan(this, startTermsCondition, endTermsCondition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    // privacy
    val startPrivacyPolicy = textView.resources.getInteger(R.integer.privacy_start_otp)
    // The privacy link runs from its start offset to the end of the text.
    val endPrivacyPolicy = spannableString.length
    LinkClickSpan({
        onOpenTermsPrivacy(textView.resources.getString(R.string.privacy_url))
    }).apply {
        spannableString.setSpan(this, startPrivacyPolicy, endPrivacyPolicy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    textView.text = spannableString
}
