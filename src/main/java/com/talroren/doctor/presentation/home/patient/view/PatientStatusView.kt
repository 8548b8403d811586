/*
 * Shows a patient's status as a coloured label inside a frame layout, inflating the patient status
 * layout once at construction. Assigning status picks a colour and text for that value and passes
 * the colour to setupBubble. setupBubble either tints a bubble drawable behind white text or tints
 * the indicator icon and the text. startAt and withBubbleBackground are read only while status is
 * being assigned, so set them before status; changing them afterwards does not redraw the label.
 */
package com.talroren.doctor.presentation.home.patient.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.talroren.doctor.R
import app.binding.ImageLabelBinding as LayoutPatientStatusBinding
import com.talroren.networking.domain.model.User
import com.raldavo.app.view.PDFrameLayout
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PatientStatusView(context: Context, attrs: AttributeSet?) :
    PDFrameLayout(context, attrs, 0) {

    private val binding: LayoutPatientStatusBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_patient_status, null, false)
        binding = LayoutPatientStatusBinding.bind(view)
        addView(binding.root)
    }

    /**
     * The setter only stores the flag, so the label keeps its current look until status is
     * assigned again.
     */
    var withBubbleBackground: Boolean = false
        set(value) {
            field = value
        }
    var startAt: Date? = null
    /**
     * The pattern is the day number and the full month name in the device locale, and the case of
     * the month name depends on that locale.
     */
    private val dateStartFormat = SimpleDateFormat("dd MMMM", Locale.getDefault())
    var status: User.Status = User.Status.PAYMENT
        set(value) {
            field = value

            when (status) {
                User.Status.START_AT -> {
                    setupBubble(ContextCompat.getColor(context, R.color.colorAccent))
                    if (startAt != null) {
                        val d = startAt ?: return
                        // Only the first and last whitespace-separated parts are kept, so "05
                        // mars" becomes "05 Mars".
                        val formattedDate = dateStartFormat.format(d)
                        // Day followed by the month name with its first letter in upper case
                        binding.tvStatusName.text =
                            resources.getString(
                                R.string.patient_status_start_at,
                                if (formattedDate.isEmpty()) formattedDate
                                else formattedDate.split("\\s".toRegex()).toList()
                                    .let { it[0] + " " + it.last().replaceFirstChar { char -> char.uppercaseChar() } })
                    } else {
                        // Without a start date the same string resource is filled with "N/A".
                        binding.tvStatusName.text =
                            resources.getString(R.string.patient_status_start_at, "N/A")
                    }
                }
                User.Status.AWAITING_START -> {
                    setupBubble(ContextCompat.getColor(context, R.color.colorAccent))
                    binding.tvStatusName.setText(R.string.patient_status_awaiting_start)
                }
                User.Status.IN_PROGRESS -> {
                    setupBubble(ContextCompat.getColor(context, R.color.colorSecondary))
                    binding.tvStatusName.setText(R.string.patient_status_in_progress)
                }
                User.Status.COMPLETED -> {
                    setupBubble(ContextCompat.getColor(context, R.color.darkGreen))
                    binding.tvStatusName.setText(R.string.patient_status_completed)
                }
                User.Status.CANCELED -> {
                    setupBubble(ContextCompat.getColor(context, R.color.appRed))
                    binding.tvStatusName.setText(R.string.patient_status_canceled)
                }
                // PAYMENT shows the same accent colour and awaiting-start text as AWAITING_START.
                User.Status.PAYMENT -> {
                    setupBubble(ContextCompat.getColor(context, R.color.colorAccent))
                    binding.tvStatusName.setText(R.string.patient_status_awaiting_start)
                }
                else -> {
                }
            }
        }

    private fun setupBubble(colorValue: Int) {
        // The flag is read at each call, so the current value decides the style.
        if (withBubbleBackground) {
            val background =
                ContextCompat.getDrawable(context, R.drawable.background_patient_status)?.apply {
                    setTint(colorValue)
                }
            // getDrawable may return null, and then whatever background the label already had is
            // left in place.
            if (background != null) {
                binding.tvStatusName.background = background
            }
            binding.tvStatusName.setTextColor(Color.WHITE)
            binding.ivIndicator.isVisible = false
        } else {
            // Without the bubble, the indicator icon and the text share the status colour, and any
            // earlier bubble background is cleared.
            binding.ivIndicator.imageTintList = ColorStateList.valueOf(colorValue)
            binding.tvStatusName.setTextColor(colorValue)
            binding.tvStatusName.background = null
            binding.ivIndicator.isVisible = true
        }
    }

}
