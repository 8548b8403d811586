/*
 * A program is its list of weeks; the companion holds a shared pressure range and a per-week
 * pressure table.
 */
package app.program

data class WeightBearingProgram(val weeks: List<WeightBearingWeek>) {

    companion object {
        val validPressureRange = 1..19

        val pressureByWeek = mapOf(
            1 to 20,
            2 to 30,
            3 to 40,
            4 to 50,
            5 to 60,
            6 to 70,
            7 to 80,
            8 to 80
        )
    }
}
