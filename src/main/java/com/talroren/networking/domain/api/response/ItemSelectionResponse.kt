/*
 * Single-item counterpart of ItemListSelectionResponse: data holds one ItemSelection or null.
 */
package com.talroren.networking.domain.api.response

import com.talroren.networking.domain.model.ItemSelection

data class ItemSelectionResponse(
    override val data: ItemSelection?,
    override val count: Int,
    override val message: String?
) : CbmResponse<ItemSelection>()
