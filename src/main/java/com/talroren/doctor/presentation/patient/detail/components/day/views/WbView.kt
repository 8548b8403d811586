/*
 * Draws a band across the full width, with a thin line along its center, positioned by progress
 * and sized by amplitude. Both values are percentages of the view height, with progress measured
 * up from the bottom. Nothing is drawn while either value is -1, and setting them does not redraw,
 * so callers must invalidate.
 */
package com.talroren.doctor.presentation.patient.detail.components.day.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import kotlin.math.ceil
import kotlin.math.min

class WbView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

	private val fillPaint = Paint()
	private val linePaint = Paint()

	var progress = -1
	var amplitude = -1

	init {
		val strokeWidth = this.dp(1)
		fillPaint.style = Paint.Style.FILL
		fillPaint.color = Color.parseColor("#4D94B4A4")

		linePaint.style = Paint.Style.FILL
		linePaint.color = Color.parseColor("#214C4F")
		linePaint.strokeWidth = strokeWidth.toFloat()
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		if (progress == -1 || amplitude == -1)
			return

		// The band is twice amplitude percent of the view height tall, so amplitude 10 on a
		// 200-pixel view gives ceil(20 / 100 * 200) = 40 pixels.
		val amplitudeInPixels = ceil(amplitude * 2 / 100f * height).toFloat()

		// Progress 75 puts the band center 200 * 0.25 = 50 pixels from the top, so the band spans
		// 30 to 70.
		val progressInPixels = height * ((100f - progress) / 100f)

		val top = progressInPixels - amplitudeInPixels / 2f
		val bottom = top + amplitudeInPixels

		val bandRect = Rect().apply {
			left = 0
			this.top = top.toInt()
			right = width
			// The band bottom is clipped to at most 1dp past the bottom edge of the view.
			this.bottom = min(this@WbView.height + this@WbView.dp(1), bottom.toInt())
		}
		canvas.drawRect(bandRect, fillPaint)

		// draw center line
		val lineLeft = 0f
		val lineTop = top + amplitudeInPixels / 2f
		val lineRight = width.toFloat()
		val lineBottom = height + this.dp(1f)

		// The end y equals lineTop unless the clamp applies, so the line stays horizontal at the
		// band center.
		canvas.drawLine(lineLeft, lineTop, lineRight, min(lineBottom, bottom - amplitudeInPixels / 2f), linePaint)
	}
}
