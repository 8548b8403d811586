/*
 * A themed text input for Compose that shows an optional caption label, a bordered field and an
 * error row, and asks to be scrolled into view when it first enters composition. The caller owns
 * the text: it comes in as value and edits go out through onValueChange. Cursor and selection are
 * kept in locally remembered TextFieldValue state. Focus, tracked by onFocusChanged, is passed
 * down to CbmInputDecorationBox, which uses it to pick the border colour and width and draws the
 * icons and placeholder around the inner field.
 */
package com.talroren.doctor.compose.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.talroren.doctor.R
import theme.CbmTheme

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CbmInput(
    label: String = "",
    leadingIcon: @Composable (RowScope.() -> Unit)? = null,
    placeholder: String = "",
    value: String = "",
    onValueChange: (String) -> Unit,
    trailingIcon: @Composable (RowScope.() -> Unit)? = null,
    error: String = "",
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    val isFocusedState = remember { mutableStateOf(false) }
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // Created once with the first value and then kept across recompositions, so the cursor
    // position and selection survive while the caller feeds in new text.
    val textFieldValueState = remember {
        mutableStateOf(TextFieldValue(value))
    }

    // The text always comes from the caller's value, and only the selection and composition come
    // from local state. If the caller rejects an edit by not updating value, the field goes on
    // showing the caller's text.
    val textFieldValue = textFieldValueState.value.copy(text = value)

    // The caller's modifier is applied first and the requester last, so the scroll request covers
    // the whole column, including the label and the error row.
    Column(
        modifier = Modifier
            .then(modifier)
            .bringIntoViewRequester(bringIntoViewRequester)
    ) {
        // The default empty label means no caption row is drawn at all.
        if (label.isNotEmpty()) {
            Text(
                text = label,
                style = CbmTheme.TextStyle.typography.caption,
            )
        }

        BasicTextField(
            value = textFieldValue,
            onValueChange = {
                textFieldValueState.value = it
                if (value != it.text) {
                    // This fires only when the text really changes. Moving the cursor in "abc"
                    // produces a new value whose text is still "abc", so the caller is not
                    // notified.
                    onValueChange(it.text)
                }
            },
            modifier = Modifier
                .padding(vertical = 6.dp)
                .onFocusChanged { isFocusedState.value = it.isFocused },
            enabled = enabled,
            readOnly = readOnly,
            textStyle = CbmTheme.TextStyle.typography.body1.copy(
                color = CbmTheme.Color.TEXT,
                fontWeight = FontWeight.Medium,
                fontFamily = CbmTheme.TextStyle.fontFamily,
            ),
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            cursorBrush = SolidColor(CbmTheme.Color.TEXT),
            decorationBox = @Composable { innerTextField ->
                CbmInputDecorationBox(
                    innerTextField = innerTextField,
                    isFocused = isFocusedState.value,
                    isError = error.isNotEmpty(),
                    placeholder = placeholder,
                    value = value,
                    leadingIcon = leadingIcon,
                    trailingIcon = trailingIcon
                )
            },
            singleLine = singleLine,
            maxLines = maxLines,
        )

        // This row keeps at least 24dp of height even with no error, so an error message of one
        // caption line can appear without moving the content below it.
        Row(
            modifier = Modifier
                .defaultMinSize(minHeight = 24.dp)
                .padding(bottom = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An empty string means no error. The same test sets isError for the border.
            if (error.isNotEmpty()) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_error),
                    contentDescription = null,
                    tint = Color.Red
                )
                Spacer(modifier = Modifier.width(6.dp))
                Text(
                    text = error,
                    color = CbmTheme.Color.DUSTRED,
                    style = CbmTheme.TextStyle.typography.caption,
                )
            }
        }

        // Scrolls the field into view once; a failed request is ignored.
        LaunchedEffect(Unit) {
            runCatching {
                bringIntoViewRequester.bringIntoView()
            }
        }
    }
}

@Composable
fun CbmInputDecorationBox(
    innerTextField: @Composable () -> Unit,
    isFocused: Boolean,
    isError: Boolean,
    placeholder: String,
    value: String,
    leadingIcon: @Composable (RowScope.() -> Unit)? = null,
    trailingIcon: @Composable (RowScope.() -> Unit)? = null,
) {
    // Error takes priority over focus. A focused field with an error gets a DUSTRED border, though
    // still at the focused width.
    val borderColor = if (isError) {
        CbmTheme.Color.DUSTRED
    } else if (isFocused) {
        CbmTheme.Color.FLUOGREEN
    } else {
        CbmTheme.Color.SHADOWGREEN
    }

    // Width depends only on focus: 1.1dp when focused and 1dp otherwise, whether or not there is
    // an error.
    val borderWidth = if (isFocused) {
        1.1f
    } else {
        1f
    }

    // An Int here is a percentage of the shorter side. For the minimum 48dp height, the corners
    // come out at 48 × 0.12 = 5.76dp.
    val shape = RoundedCornerShape(12)
    val borderModifier = Modifier
        .border(borderWidth.dp, color = borderColor, shape = shape)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 48.dp)
            .then(borderModifier),
        verticalAlignment = Alignment.CenterVertically
    ) {

        if (leadingIcon != null) {
            leadingIcon()
        }

        // weight(1f) gives the text area all the width left over once the icons have taken their
        // own size.
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp)
        ) {
            // Whether to show the placeholder is decided from the caller's value, not from the
            // field's local state. The placeholder is emitted before innerTextField, so in this
            // Box the text field and its cursor are drawn on top of it.
            if (value.isEmpty()) {
                Text(
                    text = placeholder,
                    fontWeight = FontWeight.Medium,
                    fontFamily = CbmTheme.TextStyle.fontFamily,
                    style = CbmTheme.TextStyle.typography.body1,
                    color = CbmTheme.Color.FLUOGREEN,
                )
            }
            innerTextField()
        }

        if (trailingIcon != null) {
            trailingIcon()
        }
    }
}
