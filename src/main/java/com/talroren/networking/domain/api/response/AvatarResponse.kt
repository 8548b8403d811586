/*
 * Binds CbmResponse to ImagePathData, so data carries one image path result or null.
 */
package com.talroren.networking.domain.api.response

import com.talroren.networking.domain.model.ImagePathData

data class AvatarResponse(
    override val data: ImagePathData?,
    override val count: Int,
    override val message: String?
) : CbmResponse<ImagePathData>()
