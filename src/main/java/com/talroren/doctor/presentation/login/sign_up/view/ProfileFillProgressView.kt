/*
 * Shows sign-up progress as a bar and a "step X of Y" label that follow a ViewPager2.
 * setupWithPager2 draws the first step at once and then redraws on each page change. updateStep
 * turns the page count and position into a fraction, which the progress setter maps to a value
 * from 0 to 100.
 */
package com.talroren.doctor.presentation.login.sign_up.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.talroren.doctor.R
import app.binding.LoadingLabelBinding
import logging.Logger
import extensions.orZero

class ProfileFillProgressView(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet, 0) {
    val binding: LoadingLabelBinding

    companion object {
        const val defaultPosition = 0
    }

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_profile_fill_progress, this, false)
        addView(view)

        binding = LoadingLabelBinding.bind(view)
    }

    /**
     * The 0.5 initializer is written straight to the field, so the bar is not touched until the
     * first assignment. Values above 1 are stored but only logged.
     */
    var progress: Float = .5f
        set(value) {
            field = value
            if (value <= 1f) {
                binding.progressBar.progress = (value * 100).toInt()
            } else {
                Logger.log("Try to wet more then max of progress")
            }
        }

    fun updateStep(total: Int, position: Int) {
        val step = position.inc()
        // Example: with a total of 4 and position 1, the step is 2, the progress is 0.5 and the
        // bar reads 50. With a total of 0 the fraction is infinite, so the bar stays as it was.
        progress = ((1f / total) * step)

        binding.labelText.text = resources.getString(R.string.title_sign_up_step_format, step, total)
    }

    fun setupWithPager2(pager: ViewPager2) {
        val count = pager.adapter?.itemCount.orZero()
        updateStep(count, defaultPosition)

        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val pageCount = pager.adapter?.itemCount.orZero()
                updateStep(pageCount, position)
            }
        })
    }
}
