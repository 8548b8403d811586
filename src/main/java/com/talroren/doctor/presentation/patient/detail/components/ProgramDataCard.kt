/*
 * Renders a patient's program card: a title, then a rounded panel with the current day out of the
 * total days, a collapsible section listing each stage's week number and weight-bearing value, and
 * a button to create a program. ProgramDataCard reads all data from ProgramDataViewState and holds
 * only one piece of state of its own, whether the panel is expanded, which ShowMoreButton toggles.
 * While the view state reports loading, a shimmering placeholder covers the panel. WeeksGrid
 * chooses the layout from the number of stages, and WeekItem draws each cell.
 */
package com.talroren.doctor.presentation.patient.detail.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talroren.doctor.R
import com.talroren.doctor.compose.components.CbmDivider
import com.talroren.doctor.compose.components.CbmSpacerHorizontal
import com.talroren.doctor.compose.components.CbmSpacerVertical
import com.talroren.doctor.presentation.patient.detail.ProgramDataViewState
import com.talroren.doctor.presentation.patient.detail.ShowMoreButton
import com.talroren.networking.domain.model.Stage
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import theme.BackgroundColor
import theme.BackgroundSecondaryColor
import theme.BodyFontFamily
import theme.BorderColor
import theme.OnBackgroundColor
import theme.PlaceholderColor
import theme.PrimaryColor
import theme.SurfaceColor

@Composable
internal fun ProgramDataCard(
    viewState: ProgramDataViewState,
    modifier: Modifier = Modifier,
    onCreateProgramClick: () -> Unit
) {
    // rememberSaveable keeps the expanded flag across recomposition and configuration changes such
    // as rotation, and the card starts collapsed. The flag is local UI state and is never reported
    // back through the view state.
    var isCardExpanded by rememberSaveable { mutableStateOf(false) }
    val cardRadius = 24.dp
    // The same shape is passed to clip, background, border and placeholder, so all four follow the
    // same 24dp rounded corners.
    val shape = RoundedCornerShape(cardRadius)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        TitleRow(
            modifier = Modifier.fillMaxWidth()
                .wrapContentHeight()
        )
        // Placeholder comes after background and border in the chain, so while isLoading is true
        // its shimmer is drawn in the card's shape over the rows inside the panel.
        Column(
            modifier = Modifier.fillMaxWidth()
                .wrapContentHeight()
                .clip(shape)
                .background(color = BackgroundSecondaryColor, shape = shape)
                .border(BorderStroke(1.dp, color = Color(0xFFF0F0F0)), shape = shape)
                .placeholder(
                    visible = viewState.isLoading,
                    color = PlaceholderColor,
                    shape = shape,
                    highlight = PlaceholderHighlight.shimmer()
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The current-day row sits outside AnimatedVisibility, so it stays visible when the
            // card is collapsed.
            CurrentDayRow(
                currentDay = viewState.currentDay,
                totalDays = viewState.totalDays,
                modifier = Modifier.fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            )
            // The divider, week grid and create button are composed only while the card is
            // expanded. Toggling the flag animates their height and opacity together instead of
            // making them appear at once.
            AnimatedVisibility(
                visible = isCardExpanded,
                enter = expandVertically() + fadeIn(),
                exit = shrinkVertically() + fadeOut(),
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    CbmDivider()
                    WeeksGrid(
                        stages = viewState.stages,
                        modifier = Modifier.fillMaxWidth()
                            .wrapContentHeight()
                            .padding(horizontal = 16.dp)
                    )
                    CbmDivider()
                    // A fixed 48dp height gives the button the same size whatever its content
                    // measures.
                    CreateProgramRow(
                        modifier = Modifier.fillMaxWidth()
                            .height(48.dp)
                            .padding(horizontal = 16.dp),
                        onCreateProgramClick = onCreateProgramClick
                    )
                }
            }
            CbmSpacerVertical()
            // Both labels and the current flag are handed to ShowMoreButton so it can pick the
            // text. Its click flips isCardExpanded, and that change drives the AnimatedVisibility
            // above.
            ShowMoreButton(
                textCollapsed = stringResource(R.string.patient_detail_program_show_info),
                textExpanded = stringResource(R.string.patient_detail_program_hide_info),
                isExpanded = isCardExpanded,
                modifier = Modifier.fillMaxWidth()
                    .height(56.dp),
                onClick = { isCardExpanded = !isCardExpanded }
            )
        }
    }
}

@Composable
private fun TitleRow(
    modifier: Modifier = Modifier
) {
    Text(
        text = stringResource(R.string.patient_detail_program_title),
        modifier = modifier,
        color = PrimaryColor,
        fontSize = 20.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = BodyFontFamily
    )
}

@Composable
private fun CurrentDayRow(
    currentDay: Int,
    totalDays: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_time_medium),
            contentDescription = null,
            tint = SurfaceColor
        )
        // The format string receives currentDay first and totalDays second, so the resource's
        // placeholders must follow that order.
        Text(
            text = stringResource(
                R.string.patient_detail_program_current_day,
                currentDay,
                totalDays
            ),
            modifier = Modifier.padding(start = 6.dp, end = 16.dp),
            color = SurfaceColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = BodyFontFamily
        )
    }
}

@Composable
private fun WeeksGrid(
    stages: List<Stage>,
    modifier: Modifier = Modifier
) {
    Row(modifier = modifier) {
        // rows is half the stage count rounded up. For example, 5 stages give 3 rows, so the
        // columns hold 3 and 2 weeks. The when has no else branch, so an empty list or a list of
        // more than eight stages renders an empty Row.
        when (stages.size) {
            in 1..2 -> SingleRowGrid(
                stages = stages
            )

            in 3..4 -> MultipleRowsGrid(
                stages = stages,
                rows = 2
            )

            in 5..6 -> MultipleRowsGrid(
                stages = stages,
                rows = 3
            )

            in 7..8 -> MultipleRowsGrid(
                stages = stages,
                rows = 4
            )
        }
    }
}

@Composable
private fun RowScope.SingleRowGrid(
    stages: List<Stage>
) {
    // Each stage gets weight 1f, so one stage fills the width and two stages take half each. Week
    // numbers are 1-based.
    stages.forEachIndexed { index, stage ->
        WeekItem(
            index = index + 1,
            weightBearing = stage.weightBearing(),
            isCurrent = stage.isCurrentStage(),
            modifier = Modifier.wrapContentHeight()
                .weight(1f)
        )
    }
}

@Composable
private fun RowScope.MultipleRowsGrid(
    stages: List<Stage>,
    rows: Int
) {
    // The first column holds the first `rows` weeks, the second column the rest
    val firstColumn = stages.take(rows)
    // With 5 stages and rows = 3, the first column holds weeks 1 to 3 and the second holds weeks 4
    // and 5. When there are fewer stages than rows, drop returns an empty list and the second
    // column stays blank.
    val secondColumn = stages.drop(rows)
    // Both columns carry weight 1f inside the caller's Row, so each takes half the width even when
    // the second column is shorter.
    Column(
        modifier = Modifier.weight(1f)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        firstColumn.forEachIndexed { index, stage ->
            WeekItem(
                index = index + 1,
                weightBearing = stage.weightBearing(),
                isCurrent = stage.isCurrentStage(),
                modifier = Modifier.wrapContentHeight()
                    .fillMaxWidth()
            )
        }
    }
    Column(
        modifier = Modifier.weight(1f)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // Numbering continues from the first column. With rows = 3, the first item here has index
        // 0 and is labelled week 4.
        secondColumn.forEachIndexed { index, stage ->
            WeekItem(
                index = rows + index + 1,
                weightBearing = stage.weightBearing(),
                isCurrent = stage.isCurrentStage(),
                modifier = Modifier.wrapContentHeight()
                    .fillMaxWidth()
            )
        }
    }
}

@Composable
private fun WeekItem(
    index: Int,
    weightBearing: Int,
    isCurrent: Boolean,
    modifier: Modifier = Modifier
) {
    val weekText = stringResource(R.string.patient_detail_program_week_number, index)
    // A weight-bearing value of zero uses its own string instead of formatting the number. Any
    // other value, including a negative one, goes through the numeric format.
    val weightBearingText = if (weightBearing == 0) {
        stringResource(R.string.patient_detail_program_week_wb_empty)
    } else {
        stringResource(R.string.patient_detail_program_week_wb, weightBearing)
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the week label changes color to mark the current stage. The weight-bearing text
        // always uses PrimaryColor.
        Text(
            text = weekText,
            color = if (isCurrent) {
                PrimaryColor
            } else {
                OnBackgroundColor
            },
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = BodyFontFamily
        )
        CbmSpacerHorizontal(8.dp)
        Text(
            text = weightBearingText,
            color = PrimaryColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = BodyFontFamily
        )
    }
}

@Composable
private fun CreateProgramRow(
    modifier: Modifier = Modifier,
    onCreateProgramClick: () -> Unit
) {
    // Both default and pressed elevation are set to zero so the outlined button stays flat.
    // buttonColors changes only the background, and the other button colors keep their defaults.
    Button(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        onClick = onCreateProgramClick,
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp
        ),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = BackgroundColor
        ),
        border = BorderStroke(1.dp, color = BorderColor)
    ) {
        // wrapContentSize centers the icon and label together inside the full-width, fixed-height
        // button.
        Row(
            modifier = Modifier.wrapContentSize(align = Alignment.Center),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                modifier = Modifier.size(24.dp),
                painter = painterResource(R.drawable.ic_add_bold),
                contentDescription = "Plus main icon",
                tint = PrimaryColor
            )
            Text(
                text = stringResource(R.string.patient_detail_program_create),
                color = Color(0xFF3A3D40),
                fontFamily = BodyFontFamily,
                fontSize = 14.sp
            )
        }
    }
}
