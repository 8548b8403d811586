package app.notifications.model

import com.talroren.networking.domain.model.notifications.Notification
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.WeekFields
import java.util.Locale

data class NotificationHeader(
    val type: String,
) {
    companion object {

        private val currWeekFormatter: DateTimeFormatter =  DateTimeFormatter.ofPattern("EEEE MM/dd/yyyy")
        private val prevWeekFormatter: DateTimeFormatter =  DateTimeFormatter.ofPattern("MM/dd/yyyy")

        /**
         * Order matters: today and yesterday are checked first, so they keep fixed labels even
         * when startOfWeek matches.
         */
        fun fromNotification(notification: Notification): NotificationHeader {
            return when {
                LocalDate.now().isEqual(notification.created.toLocalDate()) -> NotificationHeader("today")
                LocalDate.now().minusDays(1).isEqual(notification.created.toLocalDate()) -> NotificationHeader("yesterday")
                // A match on startOfWeek with now adds the weekday name; all older entries get only
                // MM/dd/yyyy.
                startOfWeek(LocalDateTime.now()) == startOfWeek(notification.created) -> currWeekFormatter.format(notification.created).let { NotificationHeader(it) }
                else -> prevWeekFormatter.format(notification.created).let { NotificationHeader(it) }
            }
        }

        /** The first day of the date's week, by the device locale's week. */
        private fun startOfWeek(date: LocalDateTime): LocalDate =
            date.toLocalDate().with(WeekFields.of(Locale.getDefault()).dayOfWeek(), 1)
    }
}
