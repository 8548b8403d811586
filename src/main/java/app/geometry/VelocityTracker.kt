package app.geometry

import androidx.compose.ui.geometry.Offset
import kotlin.math.abs
import kotlin.math.sign
import kotlin.math.sqrt

/**
 * Computes a pointer's velocity.
 *
 * The goal of VelocityTracker is to estimate the instantaneous velocity of a
 * series of pointer movements.
 *
 * The class only collects data.
 * Use [calculateVelocity] to calculate velocity.
 */
class VelocityTracker {

  private val PAST_SIZE: Int = 20
  private val HORIZON: Long = 100L
  private val MIN_DURATION: Long = 40L

  val samples: Array<PointAtTime?> = Array<PointAtTime?>(PAST_SIZE) { null }
  var index: Int = 0

  /**
   * Add a user's movement to the tracker.
   *
   * @param time        Event time of each movement.
   * @param position Coordinates for each movement.
   */
  fun addSample(time: Long, position: Offset) {
    // Advance before writing so index always points at the newest sample; the 21st sample
    // overwrites the oldest.
    val newIndex = (index + 1) % PAST_SIZE
    index = newIndex
    val sample = PointAtTime(position, time)
    samples[newIndex] = sample
  }

  /**
   * Calculates the velocity from the samples of the last [HORIZON] milliseconds.
   * Returns zero if fewer than three samples are used.
   */
  fun calculateVelocity(): Offset {
    // x and y are estimated separately.
    var startVelocity: Float = 0.0f
    var useStartMass: Boolean = true
    var prevX: Float = Float.NaN
    var dtEndX: Long = Long.MAX_VALUE
    var startVelocityY: Float = 0.0f
    var useStartMassY: Boolean = true
    var prevY: Float = Float.NaN
    var dtEndY: Long = Long.MAX_VALUE
    // No sample yet gives zero velocity.
    val newest = samples[index] ?: return Offset(0f, 0f)

    var totalCount = 0
    var i: Int = index
    do {

      // Starting one past the newest walks from oldest to newest and ends on index.
      i = (i + 1) % PAST_SIZE
      val currentSample: PointAtTime? = samples[i]

      if (currentSample == null) continue

      var prevPast = newest.time - currentSample.time
      // Samples more than 100 ms older than the newest are skipped.
      if (prevPast > HORIZON) continue

      // Each sample more than 40 ms older than the newest restarts both estimates, so the latest
      // such sample becomes the starting point.
      if (abs(samples[i]!!.time - newest.time) > MIN_DURATION) {
        prevX = Float.NaN
        dtEndX = Long.MAX_VALUE
        startVelocity = 0.0f
        useStartMass = true
        prevY = Float.NaN
        dtEndY = Long.MAX_VALUE
        startVelocityY = 0.0f
        useStartMassY = true
      }

      // Negated so time runs forward: 30 ms old gives -30, a sample 10 ms later gives -20.
      prevPast = -prevPast

      val xy = samples[i]!!.point
      val x: Float = xy.x
      if (dtEndX != Long.MAX_VALUE && !prevX.isNaN()) {
        // Equal timestamps would divide by zero, so no velocity is taken; prevX still moves on.
        if (prevPast != dtEndX) {
          val newVelocityX = (x - prevX) /
                  (0.001f * (prevPast - dtEndX))
          startVelocity += (newVelocityX - kineticEnergyToVelocity(startVelocity)) *
                  abs(newVelocityX)
          if (useStartMass) {
            startVelocity *= 0.5f
            useStartMass = false
          }
          dtEndX = prevPast
        }
      } else {
        dtEndX = prevPast
      }

      val y: Float = xy.y
      if (dtEndY != Long.MAX_VALUE && !prevY.isNaN()) {
        if (prevPast != dtEndY) {
          val newVelocityY = (y - prevY) /
                  (0.001f * (prevPast - dtEndY))
          startVelocityY += (newVelocityY - kineticEnergyToVelocity(startVelocityY)) *
                  abs(newVelocityY)
          if (useStartMassY) {
            startVelocityY *= 0.5f
            useStartMassY = false
          }
          dtEndY = prevPast
        }
      } else {
        dtEndY = prevPast
      }
      prevY = y
      prevX = x
      totalCount++

    } while (i != index && totalCount < PAST_SIZE)

    // totalCount includes every sample within 100 ms, even those with repeated timestamps.
    return if (totalCount < 3) Offset(0.0f, 0.0f) else {
      val x = kineticEnergyToVelocity(startVelocity)
      val y = kineticEnergyToVelocity(startVelocityY)

      Offset(x, y)
    }

  }

  private fun kineticEnergyToVelocity(kineticEnergy: Float): Float =
    sign(kineticEnergy) * sqrt(2 * abs(kineticEnergy))
}
