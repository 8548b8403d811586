/*
 * Two stateless composables for report generation: a bordered button and a dialog that collects an
 * email address. The caller owns all state. It passes availability, email text, error text and the
 * loading flag in, and receives user intent back through the onClick, onEmailChanged, onSend and
 * onDismiss lambdas. While isLoading is true, the dialog blocks every dismiss path and the Send
 * button, so the caller must clear the flag once sending finishes.
 */
package com.talroren.doctor.presentation.patient.detail.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.talroren.doctor.R
import com.talroren.doctor.compose.components.CbmInput
import com.talroren.doctor.compose.components.CbmTextButton
import theme.AppFontFamily
import theme.Black
import theme.ButtonBackground
import theme.CbpDividerGrey
import theme.CbpTextGrey
import theme.Cyan
import theme.SecondaryButtonText
import theme.TitleText

/**
 * The button's enabled state, border colour and label colour all follow isReportAvailable. When it
 * is false the button ignores clicks and switches to the muted colours.
 */
@Composable
fun GenerateReportButton(
    isReportAvailable: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Kept in a local so the same 12dp corner radius can be shared by the button's shape and the
    // clipping of its border stroke.
    val shape = RoundedCornerShape(12.dp)

    // Both elevations are set to zero, so the button stays flat when pressed and relies only on
    // its 1dp border for outline.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = isReportAvailable,
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp
        ),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = ButtonBackground,
            disabledBackgroundColor = Color(0x80EFF4F1)
        ),
        border = BorderStroke(
            width = 1.dp,
            color = if (isReportAvailable) Cyan else Color(0xFFDEECE5)
        ),
        shape = shape
    ) {
        // The label is resolved here, inside the button content lambda, so it is read in
        // composable scope on each recomposition.
        val generateLabel = stringResource(R.string.patient_detail_wb_report_generate_title)
        Text(
            text = generateLabel,
            fontSize = 16.sp,
            fontFamily = AppFontFamily,
            fontWeight = FontWeight.SemiBold,
            color = if (isReportAvailable) Black else CbpDividerGrey
        )
    }
}

/**
 * The dialog does not dismiss itself. A back press, a tap outside or Cancel only calls onDismiss,
 * and the caller must drop the dialog from composition in response.
 */
@Composable
fun GenerateReportPopup(
    isLoading: Boolean,
    email: String,
    emailError: String,
    onEmailChanged: (String) -> Unit,
    onSend: () -> Unit,
    onDismiss: () -> Unit
) {
    Dialog(
        onDismissRequest = {
            if (!isLoading) {
                // The guard keeps back presses and outside taps from closing the dialog mid-send.
                // For example, with isLoading true, tapping the scrim does nothing.
                onDismiss()
            }
        },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        // Width comes from fillMaxWidth minus the 20dp outer padding. This only spans the screen
        // because usePlatformDefaultWidth is false.
        Surface(
            modifier = Modifier
                .padding(20.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(24.dp),
            color = CbpTextGrey
        ) {
            // Sections stack top to bottom and are left-aligned. Each child applies its own
            // horizontal padding rather than the Column padding them all.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Title
                val titleText = stringResource(R.string.patient_detail_wb_report_popup_title)
                Text(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 24.dp,
                        end = 16.dp
                    ),
                    text = titleText,
                    fontSize = 22.sp,
                    fontFamily = AppFontFamily,
                    fontWeight = FontWeight.SemiBold,
                    color = TitleText
                )

                // Body Message
                val bodyText = stringResource(R.string.patient_detail_wb_report_popup_body)
                // Modifier order matters here. The first padding leaves a 24dp unpainted gap
                // above. The background then paints everything inside it, including the inner
                // 16dp/24dp padding around the text.
                Text(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .background(color = Cyan)
                        .padding(
                            horizontal = 16.dp,
                            vertical = 24.dp
                        ),
                    text = bodyText,
                    fontSize = 15.sp,
                    fontFamily = AppFontFamily,
                    fontWeight = FontWeight.Normal,
                    color = CbpTextGrey,
                    textAlign = TextAlign.Center
                )

                // Email Label
                val emailTitleText = stringResource(R.string.patient_detail_wb_report_popup_email_title)
                Text(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 24.dp,
                        end = 16.dp
                    ),
                    text = emailTitleText,
                    fontSize = 16.sp,
                    fontFamily = AppFontFamily,
                    fontWeight = FontWeight.Medium,
                    color = TitleText
                )

                // Email Field
                val emailHintText = stringResource(R.string.patient_detail_wb_report_popup_email_hint)
                // The field is fully controlled. It shows exactly the email passed in, and each
                // keystroke goes to onEmailChanged without being stored locally. Autocorrect and
                // capitalisation are off so the address is not altered while typing.
                CbmInput(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            top = 8.dp,
                            end = 16.dp
                        ),
                    label = emailHintText,
                    value = email,
                    onValueChange = onEmailChanged,
                    error = emailError,
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.None,
                        autoCorrect = false,
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Done
                    )
                )

                // Actions Row
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                            bottom = 16.dp
                        ),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val cancelLabel = stringResource(R.string.patient_detail_wb_report_popup_cancel)
                    // Cancel calls onDismiss directly, bypassing the dialog's isLoading guard.
                    // Disabling it while loading keeps it consistent with that guard.
                    CbmTextButton(
                        text = cancelLabel,
                        enabled = !isLoading,
                        color = SecondaryButtonText,
                        onClick = onDismiss
                    )

                    val sendLabel = stringResource(R.string.patient_detail_wb_report_popup_send)
                    // Send requires a non-empty email and no send in progress. For example, with
                    // email "" it is disabled, and with "a" and isLoading false it is enabled. No
                    // format check happens here, so any validation result reaches the user only
                    // through emailError.
                    CbmTextButton(
                        text = sendLabel,
                        enabled = !isLoading && email.length > 0,
                        color = Black,
                        onClick = onSend
                    )
                }
            }
        }
    }
}
