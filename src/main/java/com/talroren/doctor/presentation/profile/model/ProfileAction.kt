/*
 * Pairs a profile menu action kind with the drawable and string resource ids used to show it.
 */
package com.talroren.doctor.presentation.profile.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ProfileAction(
    val action: Action,
    @DrawableRes val iconId: Int,
    @StringRes val titleId: Int
) {
    enum class Action {
        WORK_INFO,
        NOTIFICATIONS,
        ABOUT_US,
        SIGN_OUT,
        DELETE_ALL
    }
}
