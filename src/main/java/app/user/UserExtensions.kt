package app.user

import com.talroren.networking.domain.model.User

/**
 * Whether the user's profile is complete: names, country, specialization, position and at least
 * one work place (the steps of the sign-up wizard).
 */
fun User?.shouldShowInfo(): Boolean =
    this != null &&
        !firstName.isNullOrEmpty() &&
        !lastName.isNullOrEmpty() &&
        !countryCode.isNullOrEmpty() &&
        !jobs.isNullOrEmpty() &&
        !specialization.isNullOrEmpty() &&
        !position.isNullOrEmpty()
