package com.raldavo.app.util

/**
 * Screen metrics in pixels, measured by MainActivity and kept in ScreenStorage.
 */
data class ScreenParams(
    val screenHeight: Int,
    val screenWidth: Int,
    val isLong: Boolean,
    val hasBangs: Boolean,
    val navigationHeight: Int,
    val toolbarHeight: Int,
    val statusBarHeight: Int,
    val keyboardHeight: Int,
)
