package com.talroren.networking.domain.model

/**
 * A day of the week, as the week chart names the first one.
 */
enum class WeekDay {
    SUN
}
