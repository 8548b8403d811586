/*
 * Intro pager state: the page and title array resource IDs and an end-reached flag.
 */
package com.talroren.doctor.presentation.intro

import com.raldavo.core.ViewState

data class PagesViewState(var isScrolledToEnd: Boolean = false, var pagesArrayId: Int, var pagesTitleArrayId: Int): ViewState()
