/*
 * Scrolls the fragment's scroll container fully down. The state observer posts it with a delay.
 */
package com.talroren.doctor.presentation.login.sign_up.page.expirience

import android.view.View

class ScrollToBottomRunnable(
    private val fragment: ExperienceInfoFragment
) : Runnable {
    override fun run() {
        fragment.binding.scrollContainer.fullScroll(View.FOCUS_DOWN)
    }
}
