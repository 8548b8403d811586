/*
 * Draws one clickable card for a weight-bearing update notification and splits it into three
 * composables. WBUpdateNotification reads the item's fields and passes them down.
 * WeightBearingType takes no data, so it looks the same on every card. WeightBearingValue turns
 * the before and after numbers into a formatted string. Clicking anywhere on the card sends the
 * whole item back through onNotificationClick, and the caller decides what to do with it.
 */
package com.talroren.doctor.presentation.notifications.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talroren.doctor.R
import app.notifications.model.NotificationItem
import theme.AppColors
import theme.AppFonts

/**
 * Renders a weight-bearing update entry: top divider, then a highlight gap or the unread indicator,
 * the patient name and time row, the type label, the before/after values and a closing divider.
 */
@Composable
fun WBUpdateNotification(
    notification: NotificationItem.WbUpdateItem,
    modifier: Modifier = Modifier,
    onNotificationClick: (NotificationItem) -> Unit,
) {
    // The click modifier goes on the outer Column, so taps on the dividers and spacing count too;
    // the callback gets the item typed as NotificationItem.
    Column(modifier =
        modifier
            .clickable(onClick = { onNotificationClick.invoke(notification) })
    ) {

        // Each card draws both its top and bottom divider, so it does not rely on any separator
        // from the surrounding list.
        Divider()

        // Read items get only a 16dp gap; the indicator appears only on unread ones, aligned to
        // the end.
        if (notification.isRead) {
            Spacer(Modifier.height(16.dp))
        } else {
            // align(Alignment.End) comes from the Column scope; it pushes only the indicator to
            // the right edge, and its 8dp padding takes the place of the 16dp gap used for read
            // items.
            NotificationIndicator(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.End)
                    .padding(8.dp)
            )
        }

        // Main content body
        Row(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the patient name whatever width the time leaves, so the time stays
            // at the row's end.
            NotificationTitle(
                notification.patientName.orEmpty(),
                Modifier.weight(1f).wrapContentHeight(),
            )
            // wrapContentSize keeps the time at its natural width; the created value is passed on
            // unchanged.
            NotificationTime(
                notification.created,
                Modifier.wrapContentSize(),
            )
        }

        // Vertical rhythm: 4dp under the name row, 8dp before the values, then 16dp before the
        // closing divider.
        Spacer(Modifier.height(4.dp))
        // Uses the same 16dp horizontal padding as the name row, so the icon lines up with the
        // patient name.
        WeightBearingType(
            Modifier.fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp),
        )

        Spacer(Modifier.height(8.dp))
        // wbBefore fills the first format argument and wbAfter the second, so swapping them swaps
        // what the value text shows.
        WeightBearingValue(
            before = notification.wbBefore,
            after = notification.wbAfter,
            modifier = Modifier.fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp),
        )

        Spacer(Modifier.height(16.dp))
        Divider()
    }
}

/**
 * Shows the fixed type marker, an icon followed by a label, in one muted colour.
 */
@Composable
fun WeightBearingType(
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // contentDescription is null because the label text next to it already says what the icon
        // means.
        Icon(
            painter = painterResource(id = R.drawable.ic_notification_type_wb_update),
            contentDescription = null,
            modifier = Modifier.wrapContentSize(),
            tint = AppColors.colorBlackAlpha23,
        )

        Spacer(Modifier.width(4.dp))

        Text(
            text = stringResource(id = R.string.label_notifications_wb_update_type_title),
            modifier = Modifier.wrapContentSize(),
            fontSize = 14.sp,
            color = AppColors.colorBlackAlpha23,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFonts.appRegularFont,
        )
    }
}

@Composable
fun WeightBearingValue(
    before: Int,
    after: Int,
    modifier: Modifier = Modifier
) {
    val title = stringResource(id = R.string.label_notifications_wb_update_title)
    // The Ints go into the string's format arguments as they are, with no range check; for
    // example, before 20 and after 50 fill the first and second placeholders with 20 and 50.
    val value = stringResource(
        id = R.string.label_notifications_wb_update_value,
        before,
        after,
    )
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier.wrapContentSize(),
            fontSize = 14.sp,
            color = AppColors.colorBlackAlpha70,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFonts.appRegularFont,
        )

        Spacer(modifier = Modifier.width(4.dp))

        // The value uses a different colour from the 70% black title so the numbers stand out from
        // their label.
        Text(
            text = value,
            modifier = Modifier.wrapContentSize(),
            fontSize = 14.sp,
            color = AppColors.clearCalculatorBackground,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFonts.appRegularFont,
        )
    }
}
