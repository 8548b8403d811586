/*
 * Renders notifications in a LazyColumn, grouped by section type and then by header type, with
 * sticky rows for both. Sections are regrouped and sorted when data changes and also flattened
 * into listTemp, which is indexed by the list's first visible index. The selected section is drawn
 * above the list. Each composed item compares the first visible index with the last one seen and
 * updates that selection as the user scrolls.
 */
package com.talroren.doctor.presentation.notifications.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NotificationsLazyList(
    data: List<SectionInfo>,
    modifier: Modifier,
    sectionContent: @Composable (sectionType: String) -> Unit,
    headerContent: @Composable (headerType: String) -> Unit,
    itemContent: @Composable (SectionInfo) -> Unit,
) {

    val state = rememberLazyListState()

    // Keys sort longest first, with equal lengths in reverse alphabetical order, so keys "b", "ab"
    // and "c" give "ab", "c", "b". Because remember is keyed on data, the grouping reruns only
    // when data changes.
    val sectionsState by remember(data) {
        derivedStateOf {
            data
                .groupBy { it.sectionType }
                .toSortedMap(compareBy<String>({ it.length }, { it }).reversed())
        }
    }

    val selectedSection = remember(data) {
        // Empty data has no first key and selects no section. This is keyed on data, so the
        // selection resets to the first section whenever the list changes.
        mutableStateOf(sectionsState.keys.firstOrNull().orEmpty())
    }

    // Holds the last first visible index an item saw. It is not keyed on data, so it carries over
    // when the list changes.
    val firstItemIndex = remember { mutableStateOf(0) }

    // Flattened view of the list: a section row, then each header row followed by its items
    val listTemp = mutableListOf<SectionInfo>()
    // Rebuilt on every recomposition. The scroll checks below read sectionType from it at the
    // list's first visible index.
    sectionsState.forEach { section ->
        listTemp.add(SectionInfo(sectionType = section.key))
        section.value
            .groupBy { header -> header.headerType }
            .forEach { header ->
                listTemp.add(SectionInfo(headerType = header.key, sectionType = section.key))
                listTemp.addAll(header.value)
            }
    }

    Column {
        // The selected section appears here, above the list, so the loop below gives it no sticky
        // row inside the list.
        sectionContent(selectedSection.value)

        LazyColumn(
            modifier = modifier,
            state = state
        ) {

            sectionsState.forEach { section ->
                if (selectedSection.value != section.key) {
                    stickyHeader { sectionContent(section.key) }
                }
                section.value
                    .groupBy { header -> header.headerType }
                    .forEach { item ->

                        stickyHeader {
                            headerContent(item.key)
                        }

                        // Keys come from id, so ids must be unique across all
                        // sections, since LazyColumn rejects duplicate keys.
                        items(
                            items = item.value,
                            key = { it.id },
                            itemContent = { info ->
                                itemContent(info)

                                // Track scrolling to update the section shown above the list
                                if (state.firstVisibleItemIndex < firstItemIndex.value) {

                                    // When scrolling back, moving from index 5 to 3 selects the
                                    // section of listTemp[2]. At index 0 the selection stays as it
                                    // is.
                                    if (state.firstVisibleItemIndex > 0) {
                                        selectedSection.value =
                                            listTemp[state.firstVisibleItemIndex - 1].sectionType
                                    }
                                } else if (state.firstVisibleItemIndex > firstItemIndex.value) {
                                    // When scrolling forward, any jump except exactly two selects
                                    // the section of the row now at the top.
                                    if (state.firstVisibleItemIndex - firstItemIndex.value != 2) {
                                        selectedSection.value =
                                            listTemp[state.firstVisibleItemIndex].sectionType
                                    }
                                }

                                firstItemIndex.value = state.firstVisibleItemIndex
                            }
                        )
                    }
            }
        }
    }

}
