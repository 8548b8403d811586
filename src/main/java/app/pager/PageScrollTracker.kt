package app.pager

abstract class PageScrollTracker {

    /**
     * the lower and upper indices of the pages that were partially on screen at the last scroll update.
     */
    var lowerIndex = -1
    var upperIndex = -1

    abstract val itemCount: Int

    abstract fun onOffsetChanged(lowerPosition: Int, upperPosition: Int, offset: Float)

    abstract fun onItemDeselected(position: Int)

    /**
     * called when the pages have been scrolled
     */
    fun onPageScrolled(position: Int, positionOffset: Float) {
        // Fractional page position: position 2 with offset 0.25 gives 2.25, so lower 2, upper 3,
        // offset 0.25.
        var newPos = position + positionOffset
        val maxPos = (itemCount - 1).toFloat()
        // keep the last position just below the final index so that it still pairs with the page before it
        if (newPos == maxPos) {
            // With 5 items maxPos is 4, and 4.0 becomes 3.9999, pairing pages 3 and 4 with an
            // offset near 1.
            newPos -= 0.0001f
        }
        val lower = newPos.toInt()
        val upper = lower + 1
        // make sure that we don't overshoot the edges while scrolling past the last view or first view
        if (upper > maxPos || lower == -1) {
            return
        }

        // pass the two pages currently in view and the offset between them
        onOffsetChanged(lower, upper, newPos % 1)

        // also deselect the pages that are no longer visible
        if (lowerIndex != -1) {
            if (lower > lowerIndex) {
                // deselect all pages between lowerIndex(inclusive) and lower(exclusive)
                (lowerIndex until lower).forEach { onItemDeselected(it) }
            }
            if (upper < upperIndex) {
                // deselect the previous upper page
                onItemDeselected(upperIndex)
                // deselect all pages between upper(exclusive) and upperIndex(inclusive)
                ((upper + 1)..upperIndex).forEach { onItemDeselected(it) }
            }
        }

        // Saved only after a valid pair; the early return leaves the previous indices as they
        // were.
        lowerIndex = lower
        upperIndex = upper
    }
}
