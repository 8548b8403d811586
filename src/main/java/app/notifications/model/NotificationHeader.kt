package app.notifications.model

import androidx.activity.h_2
import com.talroren.networking.domain.model.notifications.Notification
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

data class NotificationHeader(
    val type: String,
) {
    companion object {

        private val currWeekFormatter: DateTimeFormatter =  DateTimeFormatter.ofPattern("EEEE MM/dd/yyyy")
        private val prevWeekFormatter: DateTimeFormatter =  DateTimeFormatter.ofPattern("MM/dd/yyyy")

        /**
         * Order matters: today and yesterday are checked first, so they keep fixed labels even
         * when h_2.o matches.
         */
        fun fromNotification(notification: Notification): NotificationHeader {
            return when {
                LocalDate.now().isEqual(notification.created.toLocalDate()) -> NotificationHeader("today")
                LocalDate.now().minusDays(1).isEqual(notification.created.toLocalDate()) -> NotificationHeader("yesterday")
                // A match on h_2.o with now adds the weekday name; all older entries get only
                // MM/dd/yyyy.
                h_2.o(LocalDateTime.now()) == h_2.o(notification.created) -> currWeekFormatter.format(notification.created).let { NotificationHeader(it) }
                else -> prevWeekFormatter.format(notification.created).let { NotificationHeader(it) }
            }
        }
    }
}
