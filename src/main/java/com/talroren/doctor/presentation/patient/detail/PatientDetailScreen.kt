/*
 * Builds the patient detail screen by collecting the view model's uiState and passing its
 * sub-states to a fixed header, a scrolling content column, a footer and, on demand, a report
 * popup. Close, change-WB and create-program actions go to lambdas supplied by the caller. Every
 * other action is a method reference into the view model, which sends back a new uiState. Apart
 * from scroll position and the arrow rotation, every value drawn here comes from that state, so
 * each emission recomposes the affected parts. The footer switches between a registered and an
 * unregistered variant and shimmers while patient data loads.
 */
package com.talroren.doctor.presentation.patient.detail

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talroren.doctor.R
import com.talroren.doctor.compose.components.CbmButtonDark
import com.talroren.doctor.compose.components.CbmDivider
import com.talroren.doctor.compose.components.CbmProgress
import com.talroren.doctor.presentation.patient.detail.components.GenerateReportButton
import com.talroren.doctor.presentation.patient.detail.components.GenerateReportPopup
import com.talroren.doctor.presentation.patient.detail.components.PatientCard
import com.talroren.doctor.presentation.patient.detail.components.ProgramDataCard
import com.talroren.doctor.presentation.patient.detail.components.StepsDataCard
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import theme.AppFontFamily
import theme.ButtonBackground
import theme.PlaceholderColor
import theme.PrimaryDark
import theme.SecondaryBackground
import theme.TextColor
import theme.TextSecondary

/**
 * Entry composable. The view model must already exist, because uiState is read on the first
 * composition and its current value is used as the initial state.
 */
@Composable
fun PatientDetailScreen(
    viewModel: PatientDetailViewModel,
    onCloseClick: () -> Unit,
    onChangeWBClick: () -> Unit,
    onCreateNewProgramClick: () -> Unit
) {
    // collectAsState subscribes for as long as this composable is in the composition. Each new
    // PatientDetailViewState from the view model triggers recomposition of the readers below.
    val viewState by viewModel.uiState.collectAsState()
    Column(Modifier.fillMaxSize().background(PrimaryDark)) {
        // The outer Column paints PrimaryDark across the whole screen. This inner sheet is inset
        // by the status bar, so the dark colour stays visible in that strip and behind the 24dp
        // rounded corners. Clipping after the background keeps scrolled content inside the rounded
        // shape.
        Column(
            modifier = Modifier
                .composed {
                    // Only the top (status bar) inset is applied
                    padding(
                        rememberInsetsPaddingValues(
                            insets = LocalWindowInsets.current.statusBars,
                            applyTop = true
                        )
                    )
                }
                .fillMaxSize()
                .background(Color(0xFFF7FBF9), RoundedCornerShape(24.dp))
                .clip(RoundedCornerShape(24.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header and footer have fixed heights of 56dp and 88dp, so they never scroll
            // away.
            PatientDetailHeader(
                modifier = Modifier.fillMaxWidth().height(56.dp),
                onCloseClick = onCloseClick
            )
            // weight(1f) gives the content whatever height is left. For example, 700dp after the
            // inset leaves 700 - 56 - 88 = 556dp, and the content scrolls within that space.
            PatientDetailContent(
                viewState = viewState,
                modifier = Modifier.fillMaxWidth().weight(1f),
                onCreateNewProgramClick = onCreateNewProgramClick,
                onRealtimeClick = viewModel::onRealtimeClick,
                onWeeklyClick = viewModel::onWeeklyClick,
                onPrevClick = viewModel::onPrevClick,
                onNextClick = viewModel::onNextClick,
                onDayChanged = viewModel::onDayChanged,
                onWeekChanged = viewModel::onWeekChanged,
                onGenerateReport = viewModel::generateWbReport
            )
            // The footer reads only loading and registration flags from the patient sub-state. The
            // button state and load value come from the program sub-state.
            PatientDetailFooter(
                modifier = Modifier.fillMaxWidth().height(88.dp),
                isLoading = viewState.patientDataViewState.isLoading,
                isRegistered = viewState.patientDataViewState.isRegistered,
                isChangeWbEnabled = viewState.programDataViewState.isChangeWbEnabled,
                currentLoad = viewState.programDataViewState.currentLoad,
                onChangeWBClick = onChangeWBClick
            )
        }
    }
    // The popup is composed outside the rounded sheet and only while isPopupShown is true. Email
    // edits, confirm and cancel all go back to the view model, which owns its visibility.
    if (viewState.wbReportState.isPopupShown) {
        // The arguments are positional, so their order must match the popup's parameter list:
        // loading flag, email, email error, then the change, confirm and cancel callbacks.
        GenerateReportPopup(
            viewState.wbReportState.isLoading,
            viewState.wbReportState.email,
            viewState.wbReportState.emailError,
            viewModel::emailChanged,
            viewModel::confirmWbReport,
            viewModel::cancelWbReport
        )
    }
}

/**
 * Stateless body of the screen. It only distributes the matching sub-state and callbacks to each
 * card.
 */
@Composable
private fun PatientDetailContent(
    viewState: PatientDetailViewState,
    modifier: Modifier = Modifier,
    onCreateNewProgramClick: () -> Unit,
    onRealtimeClick: () -> Unit,
    onWeeklyClick: () -> Unit,
    onPrevClick: () -> Unit,
    onNextClick: () -> Unit,
    onDayChanged: (Int) -> Unit,
    onWeekChanged: (Int) -> Unit,
    onGenerateReport: () -> Unit
) {
    // spacedBy(16dp) puts a gap between every child, including the two dividers. Each divider
    // therefore sits 16dp from the cards on either side.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Only the first card adds 24dp of top padding, which separates it from the header
        // divider.
        PatientCard(
            viewState = viewState.patientDataViewState,
            modifier = Modifier.fillMaxWidth().wrapContentHeight()
                .padding(start = 16.dp, top = 24.dp, end = 16.dp)
        )
        CbmDivider()
        ProgramDataCard(
            viewState = viewState.programDataViewState,
            modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 16.dp),
            onCreateProgramClick = onCreateNewProgramClick
        )
        CbmDivider()
        // No horizontal padding is applied to the steps card here, unlike the cards above it. All
        // day/week navigation and mode switching are forwarded unchanged to the view model.
        StepsDataCard(
            viewState = viewState.stepsDataViewState,
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            onRealtimeClicked = onRealtimeClick,
            onWeeklyClicked = onWeeklyClick,
            onPrevClick = onPrevClick,
            onNextClick = onNextClick,
            onDayChanged = onDayChanged,
            onWeekChanged = onWeekChanged
        )
        // isReportAvailable comes from wbReportState rather than from a card's state. The 24dp
        // bottom padding leaves room at the end of the scroll.
        GenerateReportButton(
            isReportAvailable = viewState.wbReportState.isReportAvailable,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp).fillMaxWidth().height(48.dp),
            onClick = onGenerateReport
        )
    }
}

/**
 * The title is centred across the full width, and the close button is aligned to the end on top of
 * it. As a result, the title stays centred regardless of the button's width.
 */
@Composable
private fun PatientDetailHeader(
    modifier: Modifier,
    onCloseClick: () -> Unit
) {
    Box(modifier) {
        Text(
            text = stringResource(R.string.patient_detail_title),
            modifier = Modifier.align(Alignment.Center),
            color = PrimaryDark,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily
        )
        // The icon content is supplied as a prebuilt composable value instead of an inline lambda.
        IconButton(
            onClick = onCloseClick,
            modifier = Modifier.align(Alignment.CenterEnd),
            content = ComposableSingletons.closeIcon
        )
        // The divider is aligned to the bottom of the 56dp box, so it marks the boundary between
        // the header and the content.
        Divider(Modifier.padding(top = 16.dp).align(Alignment.BottomCenter))
    }
}

/**
 * Flat button with a label and a dropdown arrow that rotates by 180 degrees while [isExpanded].
 */
@Composable
fun ShowMoreButton(
    textCollapsed: String,
    textExpanded: String,
    isExpanded: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The rotation animates linearly between 0 and 180 degrees over 400ms. If the state toggles
    // halfway through, it restarts from about 90 degrees rather than jumping.
    val angle by animateFloatAsState(
        targetValue = if (isExpanded) 180f else 0f,
        animationSpec = tween(durationMillis = 400, easing = LinearEasing)
    )

    // Elevation is zeroed for both the resting and pressed states, so the button stays flat when
    // tapped.
    Button(
        onClick = onClick,
        modifier = modifier,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = ButtonBackground)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = if (isExpanded) textExpanded else textCollapsed,
                color = TextColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFontFamily
            )
            // The arrow rotates in place after its 8dp start padding. At 180 degrees it points the
            // opposite way, which marks the expanded state.
            Icon(
                painterResource(R.drawable.ic_dropdown_arrow),
                contentDescription = null,
                modifier = Modifier.padding(start = 8.dp).rotate(angle),
                tint = TextColor
            )
        }
    }
}

/**
 * Footer shown while the patient is not registered yet.
 */
@Composable
private fun UnregisteredFooter() {
    // Modifiers apply in order: outer 16dp margin, then the rounded background, the shadow, and
    // finally 16dp of inner padding around the text.
    Row(
        modifier = Modifier
            .padding(16.dp)
            .background(SecondaryBackground, RoundedCornerShape(16.dp))
            .shadow(24.dp)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.message_patient_not_ready_info),
            color = TextColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily
        )
    }
}

/**
 * Lays out the load indicator, the percentage labels and the change button in one row. Only the
 * label column takes weight, so it absorbs any spare width.
 */
@Composable
private fun RegisteredFooter(
    isChangeWbEnabled: Boolean,
    currentLoad: Int,
    onChangeWBClick: () -> Unit
) {
    Row(
        modifier = Modifier.padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        Box(
            modifier = Modifier.fillMaxHeight().wrapContentWidth(),
            contentAlignment = Alignment.Center
        ) {
            // currentLoad is treated as a percentage and converted to a fraction. For example, 75
            // becomes 0.75f, drawn in a 48dp ring that is 4dp thick, with the icon centred on top
            // of it.
            CbmProgress(currentLoad / 100f, Modifier.size(48.dp), 4.dp)
            Icon(
                painterResource(R.drawable.ic_load_level),
                contentDescription = "Current weight bearing icon",
                modifier = Modifier.size(20.dp),
                tint = SecondaryBackground
            )
        }
        Column(
            modifier = Modifier.wrapContentHeight().weight(1f).padding(horizontal = 16.dp)
        ) {
            // The same integer is shown directly with a percent sign, so 75 renders as "75%".
            Text(
                text = "$currentLoad%",
                color = PrimaryDark,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily
            )
            Text(
                text = stringResource(R.string.label_current_load),
                color = TextSecondary,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFontFamily
            )
        }
        // Fixed at 128dp wide. When isChangeWbEnabled is false the button is shown but disabled,
        // and onChangeWBClick is not called.
        CbmButtonDark(
            text = stringResource(R.string.label_change),
            enabled = isChangeWbEnabled,
            modifier = Modifier.width(128.dp),
            onClick = onChangeWBClick
        )
    }
}

/**
 * Footer card that shows a shimmer placeholder while [isLoading].
 */
@Composable
private fun PatientDetailFooter(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    isRegistered: Boolean,
    isChangeWbEnabled: Boolean,
    currentLoad: Int,
    onChangeWBClick: () -> Unit
) {
    // The placeholder covers the whole card with the same 16dp shape as the Surface. While
    // isLoading is true it hides whichever footer variant is underneath and shimmers.
    Surface(
        modifier = modifier
            .shadow(24.dp)
            .placeholder(
                visible = isLoading,
                color = PlaceholderColor,
                shape = RoundedCornerShape(16.dp),
                highlight = PlaceholderHighlight.shimmer()
            ),
        shape = RoundedCornerShape(16.dp),
        color = Color.White
    ) {
        // Which footer is shown depends only on isRegistered. While patient data is still loading,
        // the placeholder covers whichever footer that flag currently selects.
        if (isRegistered) {
            RegisteredFooter(isChangeWbEnabled, currentLoad = currentLoad, onChangeWBClick)
        } else {
            UnregisteredFooter()
        }
    }
}
