package com.talroren.networking.domain.model

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The date in the given pattern, in the device locale and time zone.
 */
fun formatDate(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)
