/*
 * Draws a gray dashed vertical line down the full height of the view through its horizontal
 * center, topped by a small filled gray triangle that points up at the top edge. The transparent
 * background lets whatever lies behind the view show through.
 */
package com.talroren.doctor.presentation.patient.detail.components.day.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import com.raldavo.app.view.PDFrameLayout

class WbChangedView(context: Context, attrs: AttributeSet?) : PDFrameLayout(context, attrs, 0) {

	private val linePaint: Paint = Paint()
	private val trianglePaint: Paint = Paint()
	private val triangleWidth: Int = this.dp(8)
	private val triangleHeight: Int = this.dp(8)

	init {
		//background
		setBackgroundColor(Color.TRANSPARENT)
		//line
		linePaint.color = Color.parseColor("#C2C2C2")
		linePaint.strokeWidth = this.dp(1f)
		linePaint.style = Paint.Style.STROKE
		// Dashes and gaps are each 5dp long, and phase 0 starts the pattern with a dash at the
		// top.
		linePaint.pathEffect = DashPathEffect(floatArrayOf(this.dp(5f), this.dp(5f)), 0f)

		//triangle
		trianglePaint.color = Color.parseColor("#C2C2C2")
		trianglePaint.style = Paint.Style.FILL
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)

		// draw line
		canvas.drawLine(width / 2f, 0f, width / 2f, height.toFloat(), linePaint)

		//draw triangle
		val triangleA = Point(width / 2 - triangleWidth / 2, triangleHeight)
		// The base sits triangleHeight below the top and the apex touches y = 0. With a width of
		// 40 and an 8-pixel triangle, A = (16, 8), B = (20, 0) and C = (24, 8), centered on the
		// line.
		val triangleB = Point(triangleA.x + triangleWidth / 2, triangleA.y - triangleHeight)
		val triangleC = Point(triangleA.x + triangleWidth, triangleA.y)
		val path = Path()
		path.fillType = Path.FillType.EVEN_ODD
		path.moveTo(triangleA.x.toFloat(), triangleA.y.toFloat())
		path.lineTo(triangleB.x.toFloat(), triangleB.y.toFloat())
		path.lineTo(triangleC.x.toFloat(), triangleC.y.toFloat())
		path.close()

		canvas.drawPath(path, trianglePaint)
	}
}
