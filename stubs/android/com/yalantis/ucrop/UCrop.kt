// Stand-in for uCrop (com.yalantis.ucrop.UCrop), the image crop library, which Maven Central does not serve.
// Only the members the avatar screens call: it builds the Intent for UCropActivity (source and output uri,
// max size), which does the crop and returns the output uri under EXTRA_OUTPUT_URI.
package com.yalantis.ucrop

import android.content.Context
import android.content.Intent
import android.net.Uri

class UCrop private constructor(private val source: Uri, private val destination: Uri) {

    private var maxWidth = 0
    private var maxHeight = 0

    fun withMaxResultSize(width: Int, height: Int): UCrop = apply {
        maxWidth = width
        maxHeight = height
    }

    fun getIntent(context: Context): Intent =
        Intent().setClassName(context, "com.yalantis.ucrop.UCropActivity")
            .putExtra(EXTRA_INPUT_URI, source)
            .putExtra(EXTRA_OUTPUT_URI, destination)
            .putExtra(EXTRA_MAX_SIZE_X, maxWidth)
            .putExtra(EXTRA_MAX_SIZE_Y, maxHeight)

    companion object {
        const val REQUEST_CROP = 69
        const val EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri"
        const val EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri"
        const val EXTRA_MAX_SIZE_X = "com.yalantis.ucrop.MaxSizeX"
        const val EXTRA_MAX_SIZE_Y = "com.yalantis.ucrop.MaxSizeY"

        fun of(source: Uri, destination: Uri): UCrop = UCrop(source, destination)
    }
}
