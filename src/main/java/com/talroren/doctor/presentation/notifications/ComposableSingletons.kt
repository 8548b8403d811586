/*
 * Keeps the notification screen's composable lambdas as static, reassignable properties: a date
 * header and the mark-as-read label. Each lambda is created once in an object, so every use shares
 * the same instance.
 */
package com.talroren.doctor.presentation.notifications

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talroren.doctor.R
import style.ActionTextColor
import style.AppFontFamily
import style.HeaderBackgroundColor

object ComposableSingletons {
    internal object NotificationsScreenKt {
        /**
         * Draws NotificationDateHeader for the given string on the header background, at full
         * width, with 16 dp horizontal and 4 dp vertical padding.
         */
        @JvmStatic
        var dateHeader: @Composable (String) -> Unit = { headerType ->
            NotificationDateHeader(
                header = headerType,
                modifier = Modifier
                    .background(HeaderBackgroundColor)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 4.dp),
            )
        }

        /**
         * This is a RowScope extension so it can be passed as row content. It draws the
         * mark-as-read string in the action color, 16 sp, semibold.
         */
        @JvmStatic
        var markAsReadLabel: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(R.string.label_notifications_mark_as_read),
                color = ActionTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFontFamily,
            )
        }
    }
}
