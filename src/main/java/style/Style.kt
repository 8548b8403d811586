package style

// Design values imported from package style; the same design as package theme.

val ActionTextColor = theme.CbmBlue
val HeaderBackgroundColor = theme.BackgroundColor
val AppFontFamily = theme.CbmFontFamily
