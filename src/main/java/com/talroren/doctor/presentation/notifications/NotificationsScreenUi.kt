/*
 * Draws the notifications screen from the view model's state flow. A title row is always on top,
 * and below it the state picks a spinner, an empty message or the sectioned list. The "mark all"
 * label and the date header content come from ComposableSingletons.NotificationsScreenKt, while
 * section keys go to NotificationSectionTitle. Both kinds of tap call markAsRead on the view
 * model: the title button calls it with no argument, and a tapped notification passes its id.
 * Section and date keys are matched against fixed strings, so they must stay in step with whatever
 * builds the list data.
 */
package com.talroren.doctor.presentation.notifications

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.notifications.model.NotificationItem
import app.notifications.model.NotificationSection
import com.talroren.doctor.R
import com.talroren.doctor.presentation.notifications.components.ComplaintNotification
import com.talroren.doctor.presentation.notifications.components.NotificationsLazyList
import com.talroren.doctor.presentation.notifications.components.WBUpdateNotification
import theme.AppFontFamily
import theme.BackgroundColor
import theme.Primary
import theme.TextPrimary
import theme.TextSecondary

// (Not NotificationsScreen.kt: the compiler's ComposableSingletons$NotificationsScreenKt would clash
// with the ComposableSingletons.NotificationsScreenKt object beside it.)

/**
 * The doctor's notifications: title with "mark all as read" while any is unread, then the list in
 * unread / read sections under date headers. Tapping a notification marks it read.
 */
@Composable
fun NotificationsScreen(viewModel: NotificationsViewModel) {
    // collectAsState recomposes the screen on every emitted state, and the title row is drawn in
    // each of them.
    val state by viewModel.state.collectAsState()
    Column(modifier = Modifier.fillMaxSize().background(BackgroundColor)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 8.dp, top = 16.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the title all the row width the button does not use, which pushes
            // the button to the end.
            Text(
                text = stringResource(R.string.label_notifications),
                modifier = Modifier.weight(1f),
                color = TextPrimary,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily,
            )
            // Only Content carries unreadCount. For Loading and Empty the as? cast yields null and
            // the elvis falls back to 0, which hides the button. For example, Content with
            // unreadCount 3 shows it, and with 0 it does not.
            if ((state as? NotificationsState.Content)?.unreadCount ?: 0 > 0) {
                // The tap calls markAsRead with no id, unlike the item taps below, which pass
                // it.id.
                TextButton(
                    onClick = { viewModel.markAsRead() },
                    content = ComposableSingletons.NotificationsScreenKt.markAsReadLabel,
                )
            }
        }
        // Binding state to current gives a local that Kotlin can smart cast, so the Content branch
        // can read current.notifications. Loading and Empty are matched by equality, without is.
        when (val current = state) {
            // Both Loading and Empty fill the space under the title and centre their single child.
            NotificationsState.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = Primary)
            }
            NotificationsState.Empty -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(
                    text = stringResource(R.string.label_no_notifications),
                    color = TextSecondary,
                    fontSize = 16.sp,
                    fontFamily = AppFontFamily,
                )
            }
            is NotificationsState.Content -> NotificationsLazyList(
                data = current.notifications,
                modifier = Modifier.fillMaxSize(),
                sectionContent = { NotificationSectionTitle(it) },
                headerContent = ComposableSingletons.NotificationsScreenKt.dateHeader,
                itemContent = { item ->
                    when (item) {
                        is NotificationItem.PainItem -> ComplaintNotification(item) { viewModel.markAsRead(it.id) }
                        is NotificationItem.WbUpdateItem -> WBUpdateNotification(item) { viewModel.markAsRead(it.id) }
                    }
                },
            )
        }
    }
}

/** The section shown above the list and between its sections: unread or read. */
@Composable
fun NotificationSectionTitle(sectionType: String) {
    // Any key other than the Unread section's type, including an empty or unknown one, gets the
    // read label.
    Text(
        text = stringResource(
            if (sectionType == NotificationSection.Unread.type) R.string.label_notifications_section_unread
            else R.string.label_notifications_section_read
        ),
        modifier = Modifier.fillMaxWidth().background(BackgroundColor).padding(horizontal = 16.dp, vertical = 8.dp),
        color = TextPrimary,
        fontSize = 18.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppFontFamily,
    )
}

/** A date header: "today" and "yesterday" by name, other dates as NotificationHeader wrote them. */
@Composable
fun NotificationDateHeader(header: String, modifier: Modifier = Modifier) {
    // Only the exact lowercase keys "today" and "yesterday" are localised. Any other string, such
    // as an already formatted date, is shown unchanged.
    Text(
        text = when (header) {
            "today" -> stringResource(R.string.label_notifications_today)
            "yesterday" -> stringResource(R.string.label_notifications_yesterday)
            else -> header
        },
        modifier = modifier,
        color = TextSecondary,
        fontSize = 14.sp,
        fontFamily = AppFontFamily,
    )
}
