/*
 * Types CbmResponse with a list of ItemSelection; data may be null as well as empty, so callers
 * must handle both.
 */
package com.talroren.networking.domain.api.response

import com.talroren.networking.domain.model.ItemSelection

data class ItemListSelectionResponse(
    override val data: List<ItemSelection>?,
    override val count: Int,
    override val message: String?
) : CbmResponse<List<ItemSelection>>()
