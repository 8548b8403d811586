/*
 * Builds a patient's steps card as a stateless Compose tree: StepsDataCard reads every value from
 * one StepsDataViewState and passes it down, while taps and swipes go back up through the
 * callbacks it receives. The tab row switches between a realtime mode, which pages through days,
 * and a weekly mode, which pages through weeks. The switcher's arrows and the pager's swipes both
 * report a new index upward, and the pagers scroll to whatever index the view state brings back.
 * Charts are Android views embedded through AndroidView inside accompanist HorizontalPagers, and
 * the header rows shimmer as placeholders while loading.
 */
package com.talroren.doctor.presentation.patient.detail.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.talroren.doctor.R
import com.talroren.doctor.presentation.patient.detail.StepsDataViewState
import com.talroren.doctor.presentation.patient.detail.components.day.DayStepsChartView
import com.talroren.doctor.presentation.patient.detail.components.week.WeekChartView
import com.talroren.networking.domain.model.Day
import com.talroren.networking.domain.model.Week
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import theme.AccentColor
import theme.AppColors
import theme.AppFonts
import theme.AppFontFamily
import theme.BackgroundColor
import theme.BorderColor
import theme.IndicatorColor
import theme.TextColor
import theme.WbHighColor
import theme.WbNormalColor

@Composable
fun StepsDataCard(
    viewState: StepsDataViewState,
    modifier: Modifier = Modifier,
    onRealtimeClicked: () -> Unit,
    onWeeklyClicked: () -> Unit,
    onPrevClick: () -> Unit,
    onNextClick: () -> Unit,
    onDayChanged: (Int) -> Unit,
    onWeekChanged: (Int) -> Unit,
) {
    // The sections stack top to bottom in a fixed order: title, mode tabs, day or week switcher,
    // colour legend, chart pager and compliance bar. Only the tabs, switcher and legend get the
    // shimmer placeholder while viewState.isLoading is true; the pager shows its own spinner
    // through isLoadingSteps instead.
    Column(
        modifier = modifier
    ) {
        TitleRow(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp, vertical = 8.dp)
        )
        GraphTabsRow(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                .placeholder(
                    visible = viewState.isLoading,
                    color = BorderColor,
                    shape = RoundedCornerShape(24.dp),
                    highlight = PlaceholderHighlight.shimmer()
                ),
            isRealtimeSelected = viewState.isRealtimeSelected,
            isWeeklySelected = viewState.isWeeklySelected,
            onRealtimeClicked = onRealtimeClicked,
            onWeeklyClicked = onWeeklyClicked
        )
        // The arrow states are worked out here rather than inside DayWeekSwitcher, so the switcher
        // only needs the resulting booleans.
        DayWeekSwitcher(
            isRealtimeSelected = viewState.isRealtimeSelected,
            isWeeklySelected = viewState.isWeeklySelected,
            isAwaitingStart = viewState.isAwaitingStart,
            currentWeekIndex = viewState.currentWeekIndex,
            currentDayIndex = viewState.currentDayIndex,
            currentWeek = viewState.currentWeek,
            hasPrev = if (viewState.isRealtimeSelected) {
                // In realtime mode a previous day exists whenever the index is above zero, so
                // index 0 gives -1 >= 0, which is false, and the left arrow is disabled.
                viewState.currentDayIndex - 1 >= 0
            } else {
                // Outside realtime mode, a previous week counts only in weekly mode once the start
                // is no longer awaited, so awaiting start disables both arrows whatever the week
                // index is.
                viewState.isWeeklySelected && !viewState.isAwaitingStart && viewState.currentWeekIndex - 1 >= 0
            },
            hasNext = if (viewState.isRealtimeSelected) {
                // For example, with 5 days and currentDayIndex 4 this gives 4 + 1 != 5, which is
                // false, so the right arrow is disabled on the last day.
                viewState.currentDayIndex + 1 != viewState.days.size
            } else {
                viewState.isWeeklySelected && !viewState.isAwaitingStart &&
                    viewState.currentWeekIndex + 1 != viewState.weeks.size
            },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                .placeholder(
                    visible = viewState.isLoading,
                    color = BorderColor,
                    shape = RoundedCornerShape(24.dp),
                    highlight = PlaceholderHighlight.shimmer()
                ),
            onPrevClick = onPrevClick,
            onNextClick = onNextClick
        )
        WbHintRow(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                .placeholder(
                    visible = viewState.isLoading,
                    color = BorderColor,
                    shape = RoundedCornerShape(24.dp),
                    highlight = PlaceholderHighlight.shimmer()
                )
        )
        // Only the pager for the selected mode is composed; see GraphsPager.
        GraphsPager(
            isRealtimeSelected = viewState.isRealtimeSelected,
            isWeeklySelected = viewState.isWeeklySelected,
            isAwaitingStart = viewState.isAwaitingStart,
            isLoadingSteps = viewState.isLoadingSteps,
            days = viewState.days,
            currentDayIndex = viewState.currentDayIndex,
            currentRehDayNumber = viewState.currentRehDayNumber,
            weeks = viewState.weeks,
            currentWeekIndex = viewState.currentWeekIndex,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 24.dp),
            onDayChanged = onDayChanged,
            onWeekChanged = onWeekChanged
        )
        // The compliance value comes from the same index the pager and switcher show, so all three
        // stay on the same day or week.
        AverageLoadComplianceBar(
            isRealtimeSelected = viewState.isRealtimeSelected,
            isWeeklySelected = viewState.isWeeklySelected,
            days = viewState.days,
            currentDayIndex = viewState.currentDayIndex,
            weeks = viewState.weeks,
            currentWeekIndex = viewState.currentWeekIndex,
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight()
        )
    }
}

@Composable
private fun TitleRow(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.patient_detail_steps_title),
        modifier = modifier,
        color = TextColor,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = AppFontFamily
    )
}

/**
 * A two-segment pill control in which index 0 is realtime and index 1 is weekly.
 */
@Composable
fun GraphTabsRow(
    modifier: Modifier = Modifier,
    isRealtimeSelected: Boolean,
    isWeeklySelected: Boolean,
    onRealtimeClicked: () -> Unit,
    onWeeklyClicked: () -> Unit,
) {
    val tabRowShape = RoundedCornerShape(24.dp)
    // If neither flag is set, the indicator still sits on the first tab, but both labels are drawn
    // in the unselected colour.
    val currentTabPosition = when {
        isRealtimeSelected -> 0
        isWeeklySelected -> 1
        else -> 0
    }
    // The row is clipped to the pill shape, and the 1.dp inner padding keeps the sliding indicator
    // inside the border. The empty divider removes the default line under the tabs.
    TabRow(
        selectedTabIndex = currentTabPosition,
        modifier = modifier
            .background(BackgroundColor, tabRowShape)
            .border(1.dp, BorderColor, tabRowShape)
            .clip(tabRowShape)
            .padding(1.dp),
        backgroundColor = Color.White,
        indicator = { tabPositions -> GraphTabsIndicator(tabPositions, currentTabPosition) },
        divider = {}
    ) {
        Tab(
            text = {
                SegmentedTabText(
                    title = stringResource(R.string.patient_detail_steps_tab_realtime),
                    isSelected = isRealtimeSelected
                )
            },
            selected = isRealtimeSelected,
            modifier = Modifier
                .padding(2.dp)
                .clip(tabRowShape),
            onClick = onRealtimeClicked
        )
        Tab(
            text = {
                SegmentedTabText(
                    title = stringResource(R.string.patient_detail_steps_tab_weekly),
                    isSelected = isWeeklySelected
                )
            },
            selected = isWeeklySelected,
            modifier = Modifier
                .padding(2.dp)
                .clip(tabRowShape),
            onClick = onWeeklyClicked
        )
    }
}

/**
 * Draws the selected-tab highlight as a rounded, bordered pill that tabIndicatorOffset moves and
 * sizes to match the selected tab.
 */
@Composable
fun GraphTabsIndicator(
    tabPositions: List<TabPosition>,
    currentTabPosition: Int
) {
    val shape = RoundedCornerShape(24.dp)
    // tabPositions[currentTabPosition] requires the index to be within the tab count. GraphTabsRow
    // passes only 0 or 1, and it has two tabs.
    Box(
        modifier = Modifier
            .tabIndicatorOffset(tabPositions[currentTabPosition])
            .fillMaxWidth()
            .height(48.dp)
            .background(IndicatorColor, shape)
            .border(
                1.dp,
                AccentColor,
                shape
            )
            .clip(shape)
    )
}

/**
 * Shows the average load compliance of the currently shown day or week, next to a label naming the
 * period.
 */
@Composable
fun AverageLoadComplianceBar(
    isRealtimeSelected: Boolean,
    isWeeklySelected: Boolean,
    days: List<Day>,
    currentDayIndex: Int,
    weeks: List<Week>,
    currentWeekIndex: Int,
    modifier: Modifier = Modifier
) {
    // getOrNull together with ?: 0 turns an index outside the list, or an empty list, into 0. For
    // example, index 3 in a 2-item list yields 0 instead of throwing.
    val avgCompliance = when {
        isRealtimeSelected -> days.getOrNull(currentDayIndex)?.averageLoadCompliance() ?: 0
        isWeeklySelected -> weeks.getOrNull(currentWeekIndex)?.averageLoadCompliance() ?: 0
        else -> 0
    }
    val shape = RoundedCornerShape(12.dp)
    val border = BorderStroke(1.dp, BorderColor)
    // A value of 0 shows the empty text rather than a formatted 0, so a real zero average looks
    // the same as having no data.
    val title = if (avgCompliance == 0) {
        stringResource(R.string.patient_detail_steps_compliance_value_empty)
    } else {
        stringResource(R.string.patient_detail_steps_compliance_value, avgCompliance)
    }
    // When neither mode is selected the period label is empty and only the value text has content.
    val periodTitle = when {
        isWeeklySelected -> stringResource(R.string.patient_detail_steps_compliance_weekly)
        isRealtimeSelected -> stringResource(R.string.patient_detail_steps_compliance_daily)
        else -> ""
    }
    // The order matters here: background and clip come first, then the border is drawn over the
    // clipped shape, and padding last insets only the text.
    Row(
        modifier = modifier
            .background(BackgroundColor, shape)
            .clip(shape)
            .border(border, shape)
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            color = TextColor,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily
        )
        Text(
            text = periodTitle,
            color = TextColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFontFamily
        )
    }
}

/**
 * Picks the daily or weekly pager from the mode flags, realtime first. If neither flag is true,
 * nothing is composed and the pager area takes up no space.
 */
@Composable
fun GraphsPager(
    isRealtimeSelected: Boolean,
    isWeeklySelected: Boolean,
    isAwaitingStart: Boolean,
    isLoadingSteps: Boolean,
    days: List<Day>,
    currentDayIndex: Int,
    currentRehDayNumber: Int,
    weeks: List<Week>,
    currentWeekIndex: Int,
    modifier: Modifier = Modifier,
    onDayChanged: (Int) -> Unit,
    onWeekChanged: (Int) -> Unit,
) {
    when {
        isRealtimeSelected -> {
            DailyPager(
                isLoading = isLoadingSteps,
                days = days,
                currentDayIndex = currentDayIndex,
                currentRehDayNumber = currentRehDayNumber,
                modifier = modifier,
                onDayChanged = onDayChanged
            )
        }
        isWeeklySelected -> {
            WeeklyPager(
                isAwaitingStart = isAwaitingStart,
                weeks = weeks,
                currentWeekIndex = currentWeekIndex,
                modifier = modifier,
                onWeekChanged = onWeekChanged
            )
        }
    }
}

/**
 * Pages through the days, one chart per page, and keeps the pager and currentDayIndex in sync in
 * both directions.
 */
@Composable
fun DailyPager(
    isLoading: Boolean,
    days: List<Day>,
    currentDayIndex: Int,
    currentRehDayNumber: Int,
    modifier: Modifier = Modifier,
    onDayChanged: (Int) -> Unit
) {
    // With no days, a single placeholder chart for Day.EMPTY is drawn in place of a pager. It
    // still shows the spinner while loading, and the early return skips creating the pager state
    // and effects.
    if (days.isEmpty()) {
        DailyGraph(
            isLoading = isLoading,
            day = Day.EMPTY,
            currentRehDayNumber = currentRehDayNumber,
            modifier = Modifier
                .padding(bottom = 24.dp)
                .fillMaxWidth()
                .height(300.dp)
        )
        return
    }
    // initialPage is read only when the state is first remembered. Later index changes reach the
    // pager through the scroll effect below.
    val pagerState = rememberPagerState(initialPage = currentDayIndex)
    // Pages are built lazily from days[page], so each page always matches the list's current order
    // and size.
    HorizontalPager(
        count = days.size,
        state = pagerState,
        modifier = modifier,
    ) { page ->
        DailyGraph(
            isLoading = isLoading,
            day = days[page],
            currentRehDayNumber = currentRehDayNumber,
            modifier = Modifier
                .padding(bottom = 24.dp)
                .fillMaxWidth()
                .height(300.dp)
        )
    }
    // Because this effect is keyed on the pager state object, the flow is collected once for the
    // pager's lifetime. snapshotFlow emits again whenever a snapshot state read by the provider
    // changes, and each emitted value goes to the collector built with onDayChanged.
    LaunchedEffect(pagerState) { // React to pager swipe changes
        snapshotFlow(DailyPagerPageProvider(pagerState))
            .collect(DailyPageIndexCollector(onDayChanged))
    }
    // This effect restarts on every new currentDayIndex, so an arrow tap that changes the index in
    // the view state moves the pager to match. A swipe that already landed on that page makes the
    // scroll a no-op.
    LaunchedEffect(currentDayIndex) { // Scroll to the selected day when the index changes
        if (days.isNotEmpty()) {
            // runCatching swallows any exception from scrollToPage, including the cancellation
            // that happens when the index changes again mid-scroll, so a failed scroll leaves the
            // pager where it was.
            runCatching {
                pagerState.scrollToPage(currentDayIndex)
            }
        }
    }
}

/**
 * Hosts the day chart view and overlays a centered progress spinner while loading.
 */
@Composable
fun DailyGraph(
    isLoading: Boolean,
    day: Day,
    currentRehDayNumber: Int,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // The view is created by the factory only once per composition slot, and update calls
        // setDay again on each recomposition, so a page reused for another day or day number is
        // refreshed.
        AndroidView(
            factory = DailyGraphViewFactory(),
            modifier = Modifier.fillMaxSize(),
            update = { view -> view.setDay(day, currentRehDayNumber) }
        )
        if (isLoading) {
            CircularProgressIndicator()
        }
    }
}

/**
 * The weekly counterpart of DailyPager, with the same two-way sync between the pager and
 * currentWeekIndex, but it has no loading spinner.
 */
@Composable
fun WeeklyPager(
    isAwaitingStart: Boolean,
    weeks: List<Week>,
    currentWeekIndex: Int,
    modifier: Modifier = Modifier,
    onWeekChanged: (Int) -> Unit
) {
    // Awaiting start is treated like having no weeks: a single Week.EMPTY chart is drawn, even if
    // the list has entries.
    if (weeks.isEmpty() || isAwaitingStart) {
        WeeklyGraph(
            week = Week.EMPTY,
            modifier = Modifier
                .fillMaxWidth()
                .height(300.dp)
        )
        return
    }
    val pagerState = rememberPagerState(initialPage = currentWeekIndex)
    HorizontalPager(
        count = weeks.size,
        state = pagerState,
        modifier = modifier,
    ) { page ->
        WeeklyGraph(
            week = weeks[page],
            modifier = Modifier
                .fillMaxWidth()
                .height(300.dp)
        )
    }
    // Collected once per pager state, as in DailyPager. Swipes are reported through the collector
    // built with onWeekChanged.
    LaunchedEffect(pagerState) { // React to pager swipe changes
        snapshotFlow(WeeklyPagerPageProvider(pagerState))
            .collect(WeeklyPageIndexCollector(onWeekChanged))
    }
    // Re-runs for each new week index, so arrow taps in the switcher move the pager. runCatching
    // keeps a failed or cancelled scroll from propagating.
    LaunchedEffect(currentWeekIndex) { // Scroll to the selected week when the index changes
        if (weeks.isNotEmpty()) {
            runCatching {
                pagerState.scrollToPage(currentWeekIndex)
            }
        }
    }
}

@Composable
fun WeeklyGraph(week: Week, modifier: Modifier = Modifier) {
    // setWeek is called both when the view is created and on every update, so the first frame
    // already shows the week and later recompositions replace it.
    AndroidView(
        factory = { WeekChartView(it).apply { setWeek(week) } },
        modifier = modifier,
        update = { it.setWeek(week) }
    )
}

/**
 * Label of one graph tab, in the selected or unselected colour.
 */
@Composable
fun SegmentedTabText(title: String, isSelected: Boolean) {
    Text(
        text = title,
        color = if (isSelected) AppColors.selectedText else AppColors.unselectedText,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppFonts.labelFontFamily
    )
}

/**
 * The header bar with the previous and next arrows and the current day or week label. It only
 * shows the state passed in and changes nothing itself.
 */
@Composable
fun DayWeekSwitcher(
    isRealtimeSelected: Boolean,
    isWeeklySelected: Boolean,
    isAwaitingStart: Boolean,
    currentWeekIndex: Int,
    currentDayIndex: Int,
    currentWeek: Week,
    hasPrev: Boolean,
    hasNext: Boolean,
    modifier: Modifier = Modifier,
    onPrevClick: () -> Unit,
    onNextClick: () -> Unit,
) {
    // Labels are 1-based: for example, currentDayIndex 0 shows as day 1 and currentWeekIndex 2 as
    // week 3.
    val title = when {
        isRealtimeSelected -> stringResource(R.string.patient_detail_steps_day, currentDayIndex + 1)
        isWeeklySelected -> {
            if (isAwaitingStart) {
                stringResource(R.string.patient_detail_steps_week_empty)
            } else {
                stringResource(R.string.patient_detail_steps_week, currentWeekIndex + 1)
            }
        }
        else -> ""
    }
    // The date line appears only in weekly mode after the start, and only when at least one arrow
    // is enabled. For example, a single week gives hasPrev false and hasNext 0 + 1 != 1, also
    // false, so no date is shown.
    val date = when {
        hasPrev || hasNext -> {
            when {
                isWeeklySelected && !isAwaitingStart -> { currentWeek.weekDateFormatted }
                else -> ""
            }
        }
        else -> ""
    }
    val shape = RoundedCornerShape(28.dp)
    Row(
        modifier = modifier
            .clip(shape)
            .background(BackgroundColor, shape)
            .border(
                border = BorderStroke(1.dp, BorderColor),
                shape = shape
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        SwitchButton(
            painter = painterResource(R.drawable.ic_arrow_left),
            enabled = hasPrev,
            modifier = Modifier.padding(horizontal = 7.dp, vertical = 6.dp),
            onClick = onPrevClick
        )
        // weight(1f) gives the label column all the width left between the two arrows, which keeps
        // the text centered.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                title,
                color = TextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily
            )
            // Skipping the empty date Text keeps the title vertically centered when there is no
            // date.
            if (date.isNotEmpty()) {
                Text(
                    date,
                    color = TextColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppFontFamily
                )
            }
        }
        SwitchButton(
            painter = painterResource(R.drawable.ic_arrow_right),
            enabled = hasNext,
            modifier = Modifier.padding(horizontal = 7.dp, vertical = 6.dp),
            onClick = onNextClick
        )
    }
}

/**
 * A round arrow button. When enabled is false, IconButton ignores taps, and the fill changes from
 * the accent colour to the border colour.
 */
@Composable
fun SwitchButton(
    painter: Painter,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    IconButton(
        onClick = onClick,
        modifier = modifier
            .clip(CircleShape)
            .background(if (enabled) AccentColor else BorderColor, CircleShape),
        enabled = enabled
    ) {
        // The icon has no contentDescription, so accessibility services get no label for it.
        Icon(
            painter = painter,
            contentDescription = null,
            tint = BackgroundColor,
        )
    }
}

/**
 * The colour legend for the chart: three swatches for high, normal and low, spread evenly across
 * the row.
 */
@Composable
fun WbHintRow(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        WbHint(
            color = WbHighColor,
            title = stringResource(R.string.patient_detail_steps_wb_hight),
            modifier = Modifier.wrapContentSize()
        )
        WbHint(
            color = WbNormalColor,
            title = stringResource(R.string.patient_detail_steps_wb_normal),
            modifier = Modifier.wrapContentSize()
        )
        WbHint(
            color = AccentColor,
            title = stringResource(R.string.patient_detail_steps_wb_low),
            modifier = Modifier.wrapContentSize()
        )
    }
}

/**
 * A single legend entry: a 24 by 6 dp rounded bar with its label below, both drawn in the same
 * colour.
 */
@Composable
fun WbHint(color: Color, title: String, modifier: Modifier = Modifier) {
    val shape = RoundedCornerShape(24.dp)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The background is painted with the rounded shape itself, so the bar looks rounded even
        // though the clip comes after it.
        Box(
            modifier = Modifier
                .background(color, shape)
                .clip(shape)
                .width(24.dp)
                .height(6.dp)
        )
        Text(
            title,
            color = color,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFontFamily
        )
    }
}
