package pager

import androidx.annotation.StringRes

/**
 * What the sign-up holder reads from its current page.
 */
interface SignUpPage {
    fun onNextClick()

    @StringRes
    fun getTitleResId(): Int

    val isSkippable: Boolean
}
