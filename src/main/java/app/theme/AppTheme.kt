package app.theme

// Colours imported from app.theme; the same design as package theme.

val ProgressColor = theme.Primary

object AppColors {
    val iconTint = theme.TextColor
}
