package extensions

import androidx.viewpager2.widget.ViewPager2

/**
 * Moves to the next page, or runs [onLast] when the last page is showing.
 */
fun ViewPager2.nextPageOr(onLast: () -> Unit) {
    val count = adapter?.itemCount ?: 0
    if (currentItem < count - 1) currentItem += 1 else onLast()
}

/**
 * Moves to the previous page, or runs [onFirst] when the first page is showing.
 */
fun ViewPager2.previousPageOr(onFirst: () -> Unit) {
    if (currentItem > 0) currentItem -= 1 else onFirst()
}
