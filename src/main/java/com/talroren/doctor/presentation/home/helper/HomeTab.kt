/*
 * Lists the three home tabs in order: patients, notifications and profile.
 */
package com.talroren.doctor.presentation.home.helper

enum class HomeTab {
    PATIENTS, NOTIFICATIONS, PROFILE
}
