package com.talroren.doctor.presentation.chooser

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.Observer
import com.talroren.doctor.R
import com.talroren.doctor.presentation.profile.support.SupportFragment
import com.talroren.doctor.presentation.profile.support.SupportViewState
import com.talroren.doctor.presentation.util.typeface.CustomTypefaceSpan
import fonts.FontLoader

/**
 * One observer serves several screens (PhoneLoginFragment shows its loading state itself). The kind
 * picks the casts of owner and value, so a kind that does not match them throws ClassCastException.
 */
class FragmentStateObserver(
    private val owner: Any,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                value as Boolean
                // Button enable/disable
                with(owner as ChooseListFragment) {
                    binding.btnDone.isEnabled = value
                }
            }
            else -> {
                // "Call us" label followed by the support phone number
                value as SupportViewState?

                with(owner as SupportFragment) {
                    // A null state leaves the button text unchanged.
                    value?.run {
                        val digits = phoneNumber
                        val message = SpannableStringBuilder()
                        val callUs: String = "${getString(R.string.label_call_us)}"
                        // For example, label "Call us" and number "123" give "Call us 123". Range
                        // 0 to 7 is bold and dark, and 7 to 11 (the space plus the number) is
                        // medium and grey.
                        val customText: String = callUs + " " + digits

                        message.append(customText)

                        message.setSpan(
                            CustomTypefaceSpan(FontLoader.getFont(requireContext(), R.font.manrope_bold)),
                            0, callUs.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        message.setSpan(
                            ForegroundColorSpan(Color.parseColor("#181827")),
                            0, callUs.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        message.setSpan(
                            CustomTypefaceSpan(FontLoader.getFont(requireContext(), R.font.manrope_medium)),
                            callUs.length, message.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        message.setSpan(
                            ForegroundColorSpan(Color.parseColor("#858585")),
                            callUs.length, message.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )

                        binding.confirmButton.text = message
                    }
                }
            }
        }
    }
}
