/*
 * Holds a single file name string for an image path.
 */
package com.talroren.networking.domain.model

data class ImagePathData(
    val filename: String
)
