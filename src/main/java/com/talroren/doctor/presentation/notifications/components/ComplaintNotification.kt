/*
 * Renders a pain or edema complaint notification as one clickable list card. ComplaintNotification
 * reads everything from a NotificationItem.PainItem and splits the display among the smaller
 * composables here: the read-state marker, the patient name and time header, a fixed complaint
 * label, the temperature and pain readings, and an optional description. Data only flows down into
 * these stateless composables, and the only way out is the click callback, which receives the same
 * item. All text uses AppFontFamily at 14 sp with the shared theme colors.
 */
package com.talroren.doctor.presentation.notifications.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talroren.doctor.R
import com.talroren.networking.domain.model.PainType
import app.notifications.model.NotificationItem
import theme.AppFontFamily
import theme.ColorAccent
import theme.ColorTextPrimary
import theme.ColorTextSecondary

/**
 * Shows the complaint's free text in the primary color at medium weight; the caller decides
 * whether to show it and sets its width and padding through modifier.
 */
@Composable
fun ComplaintDescription(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        color = ColorTextPrimary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = AppFontFamily,
        modifier = modifier
    )
}

/**
 * Holds no state of its own, so whatever a click should do, such as marking the item read or
 * navigating, is left to onNotificationClick.
 */
@Composable
fun ComplaintNotification(
    notification: NotificationItem.PainItem,
    modifier: Modifier = Modifier,
    onNotificationClick: (NotificationItem) -> Unit
) {
    // The caller's modifier comes before clickable, so the click area covers the whole column,
    // including both dividers and all spacing.
    Column(
        modifier = modifier
            .clickable(
                onClick = {
                    onNotificationClick(notification)
                }
            )
    ) {
        Divider()
        // A read item gets a plain 16 dp gap, while an unread item instead shows
        // NotificationIndicator aligned to the end edge.
        if (notification.isRead) {
            Spacer(
                modifier = Modifier
                    .height(16.dp)
            )
        } else {
            NotificationIndicator(
                modifier = Modifier
                    .wrapContentWidth()
                    .align(Alignment.End)
                    .padding(8.dp)
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the name all the width left over after the time, so the time keeps
            // its natural width at the right end; a null patientName becomes an empty title.
            NotificationTitle(
                notification.patientName.orEmpty(),
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight()
            )
            NotificationTime(
                time = notification.created,
                modifier = Modifier
                    .wrapContentWidth()
            )
        }
        Spacer(
            modifier = Modifier
                .height(4.dp)
        )
        // ComplaintType takes no item data, so this label is the same on every complaint
        // notification.
        ComplaintType(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp)
        )
        Spacer(
            modifier = Modifier
                .height(8.dp)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The temperature shows only for fever complaints, and its 16 dp spacer goes with it,
            // so the pain reading starts flush left when there is no fever.
            if (notification.isFever) {
                ComplaintTemperature(
                    temperature = notification.temperature,
                    modifier = Modifier.wrapContentSize()
                )
                Spacer(modifier = Modifier.width(16.dp))
            }
            // The pain reading is shown on every complaint, whatever isFever is.
            ComplaintPain(
                painType = notification.painType,
                painValue = notification.painLevel,
                modifier = Modifier.wrapContentSize()
            )
        }

        Spacer(
            modifier = Modifier
                .height(8.dp)
        )

        // When the description is empty, only the text is skipped; the 8 dp spacer above and the
        // 16 dp spacer below still render, so the card keeps the same bottom gap.
        if (notification.description.isNotEmpty()) {
            ComplaintDescription(
                text = notification.description,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 16.dp)
            )
        }
        Spacer(
            modifier = Modifier
                .height(16.dp)
        )
        Divider()
    }
}

@Composable
fun ComplaintPain(
    painType: PainType,
    painValue: Int,
    modifier: Modifier = Modifier
) {
    // Because this when is used as an expression, it must cover every PainType constant, so adding
    // a constant to the enum requires a matching title string here.
    val painTypeTitle = stringResource(
        id = when (painType) {
            PainType.PAIN ->
                R.string.label_notifications_complain_type_pain_type_title
            PainType.EDEMA ->
                R.string.label_notifications_complain_type_edema_type_title
            PainType.PAIN_EDEMA ->
                R.string.label_notifications_complain_type_pain_and_edema_type_title
        }
    )
    // This local hides the painValue parameter, so from here on the name means the formatted
    // label; for example, a level of 7 is passed as the format argument of the value string.
    val painValue = stringResource(
        R.string.label_notifications_complain_type_pain_edema_value,
        painValue
    )
    // The same shape is used for both clip and border, so the fill and the 1 dp outline share the
    // same 12 dp corners.
    val roundedCornerShape: Shape = RoundedCornerShape(size = 12.dp)
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = painTypeTitle,
            color = ColorTextSecondary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFontFamily,
            modifier = Modifier
                .wrapContentWidth(),
        )
        Spacer(modifier = Modifier.width(4.dp))
        // Modifier order matters here: clip before background gives the fill rounded corners, and
        // padding after border places the 8 by 4 dp inset inside the outline.
        Text(
            text = painValue,
            color = ColorAccent,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily,
            modifier = Modifier
                .wrapContentWidth()
                .clip(roundedCornerShape)
                .background(Color(0xFFFFF8F8))
                .border(
                    width = 1.dp,
                    color = Color(0xFFFFCFD4),
                    shape = roundedCornerShape,
                )
                .padding(horizontal = 8.dp, vertical = 4.dp)
        )
    }
}

@Composable
fun ComplaintTemperature(
    temperature: Float,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the temperature icon as decorative, so accessibility
        // services read only the value text beside it.
        Icon(
            painter = painterResource(
                id = R.drawable.ic_notification_temperature
            ),
            contentDescription = null,
            modifier = Modifier
                .wrapContentWidth()
        )
        Spacer(modifier = Modifier.width(4.dp))
        // The Float goes straight into the resource's format string, which alone decides how many
        // decimals appear.
        Text(
            text = stringResource(
                id = R.string.label_notifications_complain_type_temperature_value,
                temperature
            ),
            color = ColorTextPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily,
            modifier = Modifier
                .wrapContentWidth()
        )
    }
}

@Composable
fun ComplaintType(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon and the text both use ColorAccent, so this label matches the accent color of
        // the pain value badge.
        Icon(
            painter = painterResource(
                id = R.drawable.ic_notification_type_compalin
            ),
            contentDescription = null,
            modifier = Modifier
                .wrapContentWidth(),
            tint = ColorAccent
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = stringResource(
                id = R.string.label_notifications_complain_type_title
            ),
            color = ColorAccent,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFontFamily,
            modifier = Modifier
                .wrapContentWidth()
        )
    }
}
