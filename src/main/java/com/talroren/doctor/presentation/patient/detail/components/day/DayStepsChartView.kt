/*
 * Draws a day's steps as a horizontal, reverse-laid-out list over a percentage grid, with a scale
 * from 100% down to 0% in steps of 20 on the right, a dashed divider, shaded load bands and three
 * captions below the chart. setDay sorts the steps by date, diffs the chart items into the
 * adapter, records the first step's recommended load and the last step's time, then calls
 * setWeightBearing for the band beside the scale. The setters only store state and invalidate.
 * onDraw derives all geometry from that state and the current size, and on its first run it widens
 * the right padding so list items stay clear of the scale.
 */
package com.talroren.doctor.presentation.patient.detail.components.day

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.text.format.DateUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talroren.doctor.R
import com.talroren.networking.domain.model.Day
import com.raldavo.app.view.PDRecyclerView
import androidx.core.content.res.ResourcesCompat
import com.talroren.doctor.presentation.patient.detail.components.day.views.dp
import logging.AppLogger
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class DayStepsChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PDRecyclerView(context, attrs, defStyleAttr) {

    /**
     * One dp in pixels, used as the line width and also as spacing in the padding and band
     * geometry.
     */
    private val strokeWidth = px(1f)

    private val gridPaint = Paint().apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#C9C9C9")
        strokeWidth = this@DayStepsChartView.strokeWidth
    }

    private val labelPaint = Paint().apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#858585")
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            12f,
            resources.displayMetrics
        )
        typeface = ResourcesCompat.getFont(context, R.font.manrope_semi_bold)
    }

    private val bottomLabelPaint = Paint().apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#858585")
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            12f,
            resources.displayMetrics
        )
        typeface = ResourcesCompat.getFont(context, R.font.manrope_semi_bold)
    }

    private val dashPaint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#C2C2C2")
        strokeWidth = this@DayStepsChartView.strokeWidth
        pathEffect = DashPathEffect(
            floatArrayOf(px(10f), px(10f)), 0f
        )
    }

    private val barPaint = Paint().apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#4D94B4A4")
    }

    private val barEdgePaint = Paint().apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#214C4F")
        strokeWidth = this@DayStepsChartView.strokeWidth
    }

    /**
     * Holds -1 until onDraw measures the widest scale label; it is re-measured on every draw.
     */
    private var labelWidth = -1
    private var horizontalPadding = px(12f)
    private var bottomLabelHeight = -1
    private var labelSpacing = px(24f)
    /**
     * Guards the padding change in onDraw, because the new right padding is computed from the
     * current paddingRight and would otherwise grow on every draw.
     */
    private var hasAdjustedPadding = false

    /**
     * Load band beside the scale; -1 means unset, and the band is drawn only when both values
     * differ from -1.
     */
    private var weightBearingPercent = -1
    private var weightRangePercent = -1

    /**
     * Load band across the list area, taken from the first step or from day values; -1 means
     * unset.
     */
    private var firstStepWeightPercent = -1
    private var firstStepRangePercent = -1

    /**
     * Time of the latest step for the time caption; null makes the caption show the "now" string.
     */
    private var lastStepTime: Date? = null

    // converts dp to pixels for this view
    private fun px(dp: Float): Float {
        return this.dp(dp)
    }

    /**
     * Built by the provider on first access, which happens in init when the adapter is assigned.
     */
    private val stepsAdapter: DayStepsAdapter by lazy(StepsAdapterProvider(context))

    init {
        // No item animator, so diff updates from setDay apply without animation.
        itemAnimator = null
        // With reverseLayout, position 0 sits at the end edge and later positions extend toward
        // the start.
        layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.HORIZONTAL
            reverseLayout = true
        }
        adapter = stepsAdapter

        overScrollMode = View.OVER_SCROLL_NEVER
    }

    private fun setFirstStepWb(item: DayStepsChartItem) {
        firstStepWeightPercent = item.recLoadPercent
        firstStepRangePercent = item.recLoadRangePercent
        invalidate()
    }

    private fun setLastStepTime(item: DayStepsChartItem) {
        // The timestamp is in seconds, so it is multiplied by 1000 to get the milliseconds Date
        // expects.
        lastStepTime = Date(item.timestamp * 1000)
        invalidate()
    }

    /**
     * Clipping is turned off on this view and its parent because onDraw paints outside the bounds:
     * the 0% label sits half a label below the bottom edge, and the bottom captions sit below
     * height.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        (parent as ViewGroup).clipChildren = false
        (parent as ViewGroup).clipToPadding = false
        (parent as ViewGroup).clipToOutline = false
        clipChildren = false
        clipToOutline = false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = width.toFloat()
        val height = height.toFloat()

        // labels on right side
        val sections = 100 downTo 0 step 20
        // Measures the six labels "100%" to "0%" on each draw with the current paint.
        val labels = sections.map {
            val text = "$it%"

            val bounds = Rect()
            labelPaint.getTextBounds(text, 0, text.length, bounds)

            WBLabel(text, bounds.width(), bounds.height())
        }

        labelWidth = labels.maxOf { it.width }
        val labelHeight = labels.maxOf { it.height }

        // apply only once
        if (!hasAdjustedPadding) {
            val leftPadding = paddingLeft
            // The right padding reserves gap, label, gap, stroke, spacing and stroke; at density 1
            // with a 30px label and zero padding this gives 12+30+12+1+24+1 = 80px.
            val rightPadding = paddingRight + horizontalPadding + labelWidth + horizontalPadding + strokeWidth + labelSpacing + strokeWidth
            hasAdjustedPadding = true

            setPadding(leftPadding, paddingTop, rightPadding.toInt(), paddingBottom)
        }

        labels.forEachIndexed { index, label ->

            val labelX = width - label.width - horizontalPadding
            // The first label is centred on the top edge and the last on the bottom edge; a middle
            // label goes at index×20% of the height plus half its height, e.g. index 2, height 500
            // and label height 10 give 205.
            val labelY = when(index) {
                0 -> {
                    (label.height / 2f)
                }
                labels.lastIndex -> {

                    (label.height / 2f) + height
                }
                else -> {
                    (index * 0.2f) * height + (label.height / 2f)
                }
            }

            canvas.drawText(label.text, labelX, labelY, labelPaint)
        }

        // X of the vertical rule at the left of the scale column, e.g. width 400, label 30,
        // padding 12 → 346.
        val gridWidth = width - labelWidth - horizontalPadding * 2

        // draw vertical line on right side
        canvas.drawLine(gridWidth, 0f, gridWidth, height, gridPaint)

        // draw horizontal lines
        sections.forEachIndexed { index, _ ->

            val y = (index * height * 20 / 100f)

            // Six grid lines at 0%, 20% … 100% of the height, starting from the top.
            canvas.drawLine(0f, y, gridWidth, y, gridPaint)
        }

        // bar for pin
        if (weightBearingPercent != -1 && weightRangePercent != -1) {

            // range in pixels
            val range = height * (weightRangePercent * 2) / 100.0f

            // The band is twice the range percent of the height, centred at (100 − load)% from the
            // top. For load 50, range 10 and height 500, range is 100px, top is 250−50+0.5 =
            // 200.5, bottom is 299.5, and the edge line is at 250.
            val barWidth = labelSpacing + strokeWidth
            // left and right bound of the rectangle
            val left = width - horizontalPadding - labelWidth - horizontalPadding - strokeWidth - barWidth
            val right = barWidth + left + strokeWidth / 2f

            // top and bottom bound of the rectangle
            val top = (100.0f - weightBearingPercent) / 100.0f * height - range / 2 + strokeWidth / 2f
            // Only the bottom is clamped to the height; top can go above zero when the load is
            // near 100%.
            val bottom = minOf(height, top + range - strokeWidth)

            // draw rectangle
            canvas.drawRect(
                left,
                top,
                right,
                bottom,
                barPaint
            )

            // draw line
            canvas.drawLine(
                left,
                top + range / 2 - strokeWidth / 2f,
                right,
                minOf(height, top + range / 2 - strokeWidth / 2f),
                barEdgePaint
            )
        }

        // render range if have value and no save on list
        if (childCount == 0 && (firstStepWeightPercent == -1 || firstStepRangePercent == -1)) {
            // On an empty list with no first-step band, the band falls back to the scale band
            // values and keeps them, so the list area still shows a band.
            firstStepWeightPercent = weightBearingPercent
            firstStepRangePercent = weightRangePercent
        }

        if (firstStepWeightPercent != -1 && firstStepRangePercent != -1) {
            // range in pixels
            val range = firstStepRangePercent * 2 / 100.0f * height
            // top and bottom bound of the rectangle
            val top = (100.0f - firstStepWeightPercent) / 100.0f * height - range / 2 + strokeWidth / 2f
            val bottom = minOf(height, top + range - strokeWidth)
            // right and left bound of the rectangle
            val right = if (childCount == 0)
                // With no children the band reaches the dashed divider; otherwise it ends at the x
                // of the first attached child view.
                width - horizontalPadding - labelWidth - horizontalPadding - labelSpacing - strokeWidth
            else
                getChildAt(0).x
            val left = 0f

            // draw rectangle
            canvas.drawRect(
                left,
                top,
                right,
                bottom,
                barPaint
            )

            // draw line
            canvas.drawLine(
                left,
                top + range / 2 - strokeWidth / 2f,
                right,
                minOf(height, top + range / 2 - strokeWidth / 2f),
                barEdgePaint
            )
        }

        // render line
        val xLine = width - horizontalPadding - labelWidth - horizontalPadding - labelSpacing - strokeWidth
        // Dashed divider at the same x used for the empty-list band edge, inset 4dp at the top and
        // bottom, drawn with 10dp dashes and 10dp gaps.
        canvas.drawLine(
            xLine,
            px(4f),
            xLine,
            height - px(4f),
            dashPaint
        )

        // labels on bottom side
        val stepsText = resources.getString(R.string.patient_detail_steps_patient_steps)
        val wbText = resources.getString(R.string.patient_detail_steps_patient_wb)
        // Today's time is shown as a short time; any other day shows a short date and time; with
        // no time the "now" string is used.
        val timeText = lastStepTime?.let {
            val time = if (DateUtils.isToday(it.time))
                SimpleDateFormat.getTimeInstance(DateFormat.SHORT).format(it)
            else
                SimpleDateFormat.getDateTimeInstance(
                    DateFormat.SHORT, DateFormat.SHORT
                ).format(it)

            resources.getString(R.string.patient_detail_steps_time_at, time)
        } ?: resources.getString(R.string.patient_detail_steps_time_now)
        val bottomLabels = listOf(stepsText, wbText, timeText)

        val bottomLabelsBounds = bottomLabels.map {
            val bounds = Rect()
            bottomLabelPaint.getTextBounds(it, 0, it.length, bounds)

            it to bounds
        }

        // All captions share one baseline, 12dp plus the tallest caption height below the chart.
        bottomLabelHeight = bottomLabelsBounds.maxOf { it.second.height() }

        bottomLabelsBounds.forEach { (text, rect) ->

            if (text == stepsText) {
                // The steps caption starts 16dp from the left; the weight-bearing caption is
                // right-aligned horizontalPadding from the right edge.
                val x = px(16f)
                val y = height + px(12f) + bottomLabelHeight

                canvas.drawText(text, x, y, bottomLabelPaint)
            }
            if (text == wbText) {
                val x = width - horizontalPadding - rect.width()
                val y = height + px(12f) + bottomLabelHeight

                canvas.drawText(text, x, y, bottomLabelPaint)
            }
            if (text == timeText) {
                // Without a time, the "now" caption is centred on the dashed divider; otherwise it
                // is right-aligned against the gap before the scale column.
                val x = if (lastStepTime == null)
                    width - horizontalPadding * 2.0f - labelWidth - labelSpacing - rect.width() / 2
                else
                    width - horizontalPadding * 2.0f - labelWidth - rect.width()
                val y = height + px(12f) + bottomLabelHeight

                canvas.drawText(text, x, y, bottomLabelPaint)
            }
        }
    }

    /**
     * A -1 in either argument keeps the previous band, logs, and skips the redraw.
     */
    fun setWeightBearing(recLoadPercent: Int, recLoadRangePercent: Int) {
        if (recLoadPercent == -1 || recLoadRangePercent == -1) {
            AppLogger.warn("Unable to show current weight bearing as not all the data is set!")

            return
        }

        weightBearingPercent = recLoadPercent
        weightRangePercent = recLoadRangePercent

        invalidate()
    }

    fun setDay(day: Day, currentDayNumber: Int) {
        val steps = day.steps()
        val isDayEmpty = steps.isEmpty()

        // set data to views
        if (isDayEmpty) {
            AppLogger.warn("Unable to show steps as list is empty!")
            // The previous day's bars, time and first-step band are dropped.
            stepsAdapter.clear()
            lastStepTime = null
            firstStepWeightPercent = -1
            firstStepRangePercent = -1
            invalidate()
        } else {
            // Ascending by date, so the first item is the earliest step and the last is the
            // latest.
            val sortedSteps = steps.sortedWith(StepDateComparator())
            // recommended load of the previous step, to detect changes
            var previousRecLoadPercent = 0
            val items = sortedSteps.mapIndexed { index, step ->
                val recRangeChanged = previousRecLoadPercent != step.recLoadPercent && index != 0
                val item = DayStepsChartItem(
                    id = step.id,
                    isEmpty = step.isEmpty,
                    isWbChanged = recRangeChanged,
                    timestamp = step.timestamp,
                    recLoadPercent = step.recLoadPercent,
                    recLoadRangePercent = step.recLoadRangePercent,
                    minLoadPercent = step.minLoadPercent,
                    maxLoadPercent = step.maxLoadPercent,
                    loadType = step.loadType,
                    loadPercent = step.loadPercent
                )
                previousRecLoadPercent = step.recLoadPercent
                item
            }

            if (items.isNotEmpty()) {
                val firstItem = items.first()
                val lastItem = items.last()

                // The first item sets the list band and the last sets the caption time, each
                // through a redraw.
                setFirstStepWb(firstItem)
                setLastStepTime(lastItem)
            }

            val newItems = items.toList()
            // The diff must be computed from the old list before the adapter's items are replaced
            // in place.
            val diffResult = DiffUtil.calculateDiff(
                DayStepsAdapter.DiffCallback(stepsAdapter.items, newItems)
            )

            stepsAdapter.items.clear()
            stepsAdapter.items.addAll(newItems)
            diffResult.dispatchUpdatesTo(stepsAdapter)

            // set last step as default on top of chart
            scrollToPosition(steps.lastIndex)
        }

        // set data for first step / weight bearing about today
        val isOnCurrentDay = day.number == currentDayNumber
        // On the current day, the scale band uses the day-level load.
        if (isOnCurrentDay) {
            setWeightBearing(recLoadPercent = day.recLoadPercent, recLoadRangePercent = day.recLoadRangePercent)
        } else {
            // On another day that has no steps, the list band is taken from the day values when
            // both are set.
            if (isDayEmpty) {
                if (day.recLoadPercent != -1 && day.recLoadRangePercent != -1) {
                    firstStepWeightPercent = day.recLoadPercent
                    firstStepRangePercent = day.recLoadRangePercent

                    invalidate()
                } else {
                    AppLogger.warn("Unable to show first step weight bearing as not all the data is set!")
                }
            }
            // The scale band uses the earliest step's load, or the day values when there are no
            // steps.
            setWeightBearing(
                recLoadPercent = steps.minWithOrNull(StepDateComparator())?.recLoadPercent ?: day.recLoadPercent,
                recLoadRangePercent = steps.minWithOrNull(StepDateComparator())?.recLoadRangePercent ?: day.recLoadRangePercent
            )
        }
    }

    /**
     * A scale label with its measured bounds in pixels.
     */
    data class WBLabel(
        val text: String,
        val width: Int,
        val height: Int
    )
}
