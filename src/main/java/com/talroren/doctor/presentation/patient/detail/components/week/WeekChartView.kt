/*
 * Draws a weekly step chart: one stacked bar per day with low, normal and high segments over a
 * five-row, seven-column grid, with weekday labels below and y-axis values on the right. setWeek
 * turns a Week into seven DayDataEntry slots ordered from the week's begin weekday, picks a
 * rounded axis maximum and resets animationProgress. onDraw scales every bar height by
 * animationProgress and keeps adding 0.05 and posting a redraw until it reaches 1, so the bars
 * grow in over successive frames.
 */
package com.talroren.doctor.presentation.patient.detail.components.week

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.talroren.doctor.R
import com.talroren.networking.domain.model.Week
import com.talroren.networking.domain.model.WeekDay
import com.raldavo.app.view.PDView
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.text.DateFormatSymbols
import java.util.Calendar
import com.talroren.doctor.presentation.patient.detail.components.day.views.dp
import logging.Logger

class WeekChartView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : PDView(context, attrs, defStyleAttr) {

	// axis, grid
	private val axisPaint = Paint(Paint.ANTI_ALIAS_FLAG)
	private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG)

	// bar fill
	private val accentPaint = Paint(Paint.ANTI_ALIAS_FLAG)
	private val greenPaint = Paint(Paint.ANTI_ALIAS_FLAG)
	private val redPaint = Paint(Paint.ANTI_ALIAS_FLAG)

	private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG)

	/**
	 * Holds the largest daily total from the last setWeek, or 100 when there are no days or the
	 * largest total is zero.
	 */
	private var maxSteps = 100

	/**
	 * Top value of the y axis; bar heights and the six axis labels are both derived from it.
	 */
	private var axisMax = 100

	/**
	 * Holds seven slots after a non-empty setWeek. While empty, labels fall back to the locale
	 * order and no bars are drawn.
	 */
	private var dayEntries: List<DayDataEntry> = listOf()

	/**
	 * Scale factor for bar heights; it is 0 right after setWeek and rises toward 1 while drawing.
	 */
	private var animationProgress = 0f

	var firstDayOfWeek = WeekDay.SUN
		set(value) {
			field = value
			postInvalidate()
		}

	init {
		axisPaint.color = ContextCompat.getColor(context, R.color.appMediumGray)
		axisPaint.strokeWidth = resources.getDimension(R.dimen.size_1dp)
		axisPaint.style = Paint.Style.STROKE

		gridPaint.color = ContextCompat.getColor(context, R.color.appMediumGray)
		gridPaint.strokeWidth = resources.getDimension(R.dimen.size_1dp)
		gridPaint.style = Paint.Style.STROKE
		gridPaint.pathEffect = DashPathEffect(floatArrayOf(this.dp(3f), this.dp(3f)), 0f)

		accentPaint.color = ContextCompat.getColor(context, R.color.colorAccent)
		greenPaint.color = ContextCompat.getColor(context, R.color.darkGreen)
		redPaint.color = ContextCompat.getColor(context, R.color.appRed)

		accentPaint.style = Paint.Style.FILL
		greenPaint.style = Paint.Style.FILL
		redPaint.style = Paint.Style.FILL

		labelPaint.color = ContextCompat.getColor(context, R.color.appGray)
		labelPaint.typeface = ResourcesCompat.getFont(context, R.font.manrope_semi_bold)
		labelPaint.textSize = resources.getDimension(R.dimen.size_11sp)
	}

	/**
	 * Chart insets: 7dp at the top, 36dp on the right for the y-axis values and 50dp at the bottom
	 * for the weekday labels.
	 */
	private fun chartTop() = this.dp(7f)
	private fun chartRight(width: Int) = width - this.dp(36f)
	private fun chartBottom(height: Int) = height - this.dp(50f)

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		canvas.save()

		// Draw axis
		canvas.drawLines(
			floatArrayOf(
				0f, chartTop(),
				chartRight(width), chartTop(),
				chartRight(width), chartTop(),
				chartRight(width), height - this.dp(32f),
				chartRight(width), chartBottom(height),
				0f, chartBottom(height),
				2f, height - this.dp(32f),
				2f, chartTop()
			), axisPaint
		)

		// Draw horizontal grid
		val axisYStep = (chartBottom(height) - chartTop()) / 5
		var currentY = chartTop() + axisYStep
		for (i in 0 until 4) {
			canvas.drawLine(
				0f,
				currentY,
				chartRight(width) - 1f,
				currentY,
				axisPaint
			)
			currentY += axisYStep
		}

		// Draw vertical grid
		val axisXStep = chartRight(width) / 7f
		var currentX = axisXStep
		for (i in 0 until 6) {
			canvas.drawLine(
				currentX + 1f,
				chartTop(),
				currentX,
				height - this.dp(32f),
				gridPaint
			)
			currentX += axisXStep
		}

		// Draw week day labels, starting from the locale's first day of week when there is no data
		val labelBottom = chartBottom(height)
		// With no data, labels start at the locale's first day, so a Sunday-first locale gives
		// index 6 and the order Sunday through Saturday. With data, labels follow dayEntries, and
		// a slot whose weekDay is -1 gets an empty label through getOrElse.
		val labels = if (dayEntries.isEmpty()) {
			val firstDayIndex = WEEK_DAY_ORDER.indexOf(Calendar.getInstance().firstDayOfWeek)
			(WEEK_DAY_ORDER.drop(firstDayIndex) + WEEK_DAY_ORDER.take(firstDayIndex))
				.map { DateFormatSymbols().shortWeekdays[it] }
		} else {
			dayEntries.map { DateFormatSymbols().shortWeekdays.getOrElse(it.weekDay) { "" } }
		}
		var labelXShift = 0f
		for (weekDay in labels) {
			canvas.drawText(
				weekDay,
				labelXShift + this.dp(4f),
				labelPaint.textSize + labelBottom + 2f,
				labelPaint
			)
			labelXShift += axisXStep
		}

		// Draw axis y values
		val axisValuesStep = axisMax / 5

		val axisViewLeft = this.dp(8f) + chartRight(width)
		var axisValuePos = chartTop() + labelPaint.textSize / 2f
		var axisValue = axisMax

		for (i in 0 until 6) {
			canvas.drawText(
				axisValue.toString(),
				axisViewLeft - 10,
				axisValuePos,
				labelPaint
			)
			// The unit text goes under the last label, which is the 0 at the chart bottom.
			if (i == 5) {
				canvas.drawText(
					context.getString(R.string.patient_detail_steps_steps),
					axisViewLeft - 10,
					labelPaint.textSize + axisValuePos + 4,
					labelPaint
				)
			}
			axisValue -= axisValuesStep
			if (axisValue < axisValuesStep) {
				axisValue = 0
			}
			axisValuePos += axisYStep
		}

		// Each bar is a seventh of the chart width minus 84dp, which leaves gaps between bars.
		// Bars start 6dp in and advance one column per slot.
		val barsWidth = (chartRight(width) - this.dp(84f)) / 7
		val barsOffset = chartRight(width) / 7f
		var barLeft = this.dp(6f)

		dayEntries.forEach {
			val barBottom = chartBottom(height)
			// Segments stack upward from the chart bottom, with low at the base, normal above it
			// and high on top.
			val lowBarRectTop = barBottom - barHeight(chartBottom(height), chartTop(), it.lowStepCount)
			val lowRect = RectF(barLeft, lowBarRectTop, barLeft + barsWidth, barBottom)

			val middleBarRectTop = lowBarRectTop - barHeight(chartBottom(height), chartTop(), it.normalStepCount)
			val middleRect = RectF(barLeft, middleBarRectTop, barLeft + barsWidth, lowBarRectTop)

			val highBarRectTop = middleBarRectTop - barHeight(chartBottom(height), chartTop(), it.highStepCount)
			val cornerRadius = this.dp(2f)
			// The red rect reaches cornerRadius below its bottom so the green rect drawn next
			// hides its rounded lower corners. When high is the only segment, the red rect stops
			// at the baseline instead.
			val highBottom = if (it.normalStepCount <= 0 && it.lowStepCount <= 0 && it.highStepCount > 0)
				middleBarRectTop else middleBarRectTop + cornerRadius
			val highRect = RectF(barLeft, highBarRectTop, barLeft + barsWidth, highBottom)

			// Slots with no steps draw nothing. The order red, green, accent matters because each
			// later rect covers the overlap.
			if (it.lowStepCount + it.normalStepCount + it.highStepCount != 0) {
				canvas.drawRoundRect(highRect, cornerRadius, cornerRadius, redPaint)
				// A segment gets rounded corners only when no segment sits above it.
				if (it.highStepCount == 0)
					canvas.drawRoundRect(middleRect, cornerRadius, cornerRadius, greenPaint)
				else
					canvas.drawRect(middleRect, greenPaint)
				if (it.highStepCount == 0 && it.normalStepCount == 0)
					canvas.drawRoundRect(lowRect, cornerRadius, cornerRadius, accentPaint)
				else
					canvas.drawRect(lowRect, accentPaint)
			}
			barLeft += barsOffset
		}

		// Adding 0.05 per frame reaches 1 after about 20 frames, and each pass requests the next
		// frame.
		if (animationProgress < 1f) {
			animationProgress += 0.05f
			postInvalidate()
		}

		canvas.restore()
	}

	/**
	 * Height in pixels is chart height * animationProgress * barValue / axisMax, so a 200-pixel
	 * chart with axisMax 1000 and 250 steps gives 50 pixels at full progress.
	 */
	private fun barHeight(bottomY: Float, topY: Float, barValue: Int) =
		(bottomY - topY) * animationProgress / 100f * (100f / axisMax * barValue)

	fun setWeek(week: Week) {
		if (week.days.isEmpty()) {
			Logger.AppLogger.warn("Can't setup week days")
			dayEntries = listOf()
			maxSteps = 100
			if (!isInEditMode)
				animationProgress = 0f
			// For the fixed 100, rounding up to one significant digit keeps 100, and (100 + 99) /
			// 100 * 100 also gives 100.
			axisMax = BigDecimal(maxSteps)
				.round(MathContext(1, RoundingMode.UP))
				.intValueExact()
				.let { (it + 99) / 100 * 100 }
			invalidate()
			return
		}

		// A zero maximum is replaced by 100 so the axis keeps a nonzero range.
		maxSteps = week.days.maxOf { it.totalSteps }.let {
			if (it == 0)
				null
			else
				it
		} ?: 100
		if (!isInEditMode)
			animationProgress = 0f
		// Totals of 100 or more round up to the next hundred, so 1234 gives 1300 and 100 stays
		// 100. Smaller totals snap to 10, 25, 50 or 100, so 30 gives 50 and 60 gives 100.
		axisMax = maxSteps.let {
			when {
				it <= 0 -> 100
				it >= 100 -> (it + 99) / 100 * 100
				it <= 10 -> 10
				it <= 25 -> 25
				it <= 50 -> 50
				else -> 100
			}
		}

		val beginDateOfWeek = week.beginDate
		val calendar = Calendar.getInstance()
		calendar.time = beginDateOfWeek
		// Slots rotate from the begin date's weekday, so a Wednesday gives index 2 and the order
		// Wednesday through Tuesday.
		val weekStartDay = calendar.get(Calendar.DAY_OF_WEEK)
		val startDayIndex = WEEK_DAY_ORDER.indexOf(weekStartDay)
		if (startDayIndex == -1)
			throw IllegalArgumentException("Invalid start weekday: $weekStartDay")

		val days = ArrayList<DayDataEntry>(WEEK_DAY_ORDER.size)
		// Each slot takes the first day whose timestamp, read as seconds, falls on that weekday in
		// the default time zone; later days on the same weekday are ignored.
		WEEK_DAY_ORDER.indices.forEach { idx ->
			val daySteps = week.days.find { weekDay ->
				val day = Calendar.getInstance()
				day.timeInMillis = weekDay.timestamp * 1000L
				day.get(Calendar.DAY_OF_WEEK) ==
						WEEK_DAY_ORDER[(idx + startDayIndex) % WEEK_DAY_ORDER.size]
			}?.let {
				val statistics = it.statistics
				if (statistics != null)
					DayDataEntry(
						WEEK_DAY_ORDER[(idx + startDayIndex) % WEEK_DAY_ORDER.size],
						statistics.lowLoadStepsCount,
						statistics.normalStepsCount,
						statistics.highLoadStepsCount
					)
				else {
					Logger.Tag("TEST1").log("Can't find statistic: ${WEEK_DAY_ORDER[(idx + startDayIndex) % WEEK_DAY_ORDER.size]}")
					// A day without statistics, or a slot with no matching day, becomes weekDay -1
					// with zero counts, giving a blank label and no bar.
					DayDataEntry(-1, 0, 0, 0)
				}
			} ?: let {
				Logger.Tag("TEST1").log("Can't find day: ${WEEK_DAY_ORDER[(idx + startDayIndex) % WEEK_DAY_ORDER.size]}")
				DayDataEntry(-1, 0, 0, 0)
			}
			days.add(daySteps)
		}

		dayEntries = days
		invalidate()
	}

	private data class DayDataEntry(
		val weekDay: Int,
		val lowStepCount: Int,
		val normalStepCount: Int,
		val highStepCount: Int
	)

	companion object {
		private val WEEK_DAY_ORDER = listOf(
			Calendar.MONDAY,
			Calendar.TUESDAY,
			Calendar.WEDNESDAY,
			Calendar.THURSDAY,
			Calendar.FRIDAY,
			Calendar.SATURDAY,
			Calendar.SUNDAY
		)
	}
}
