/*
 * Reads the held PagerState's current page on each call, so callers get the latest index rather
 * than a snapshot.
 */
package com.talroren.doctor.presentation.patient.detail.components

import com.google.accompanist.pager.PagerState

internal class DailyPagerPageProvider(private val pagerState: PagerState) : () -> Int {
    override fun invoke(): Int {
        return pagerState.currentPage
    }
}
