// Stand-in for uCrop's crop screen (com.yalantis.ucrop.UCropActivity); uCrop is not served by Maven Central.
// It crops without showing a screen: it reads the source image, cuts the largest centred part of the requested
// aspect ratio (the source's own ratio when none is asked for), scales that down to fit the max size, writes it
// to the output Uri (PNG for a .png name, else JPEG) and finishes with RESULT_OK and the output Uri under
// UCrop.EXTRA_OUTPUT_URI. When the image cannot be read or written it finishes with RESULT_CANCELED and no data.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import java.io.FileOutputStream
import kotlin.math.min
import kotlin.math.roundToInt

class UCropActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val output = intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)
        val cropped = try {
            @Suppress("DEPRECATION")
            crop(intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI)!!, output!!)
        } catch (e: Exception) {
            false
        }
        if (cropped) setResult(RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output)) else setResult(RESULT_CANCELED)
        finish()
    }

    private fun crop(input: Uri, output: Uri): Boolean {
        val source = contentResolver.openInputStream(input)?.use { BitmapFactory.decodeStream(it) } ?: return false
        var width = source.width
        var height = source.height
        val ratioX = intent.getFloatExtra(EXTRA_ASPECT_RATIO_X, 0f)
        val ratioY = intent.getFloatExtra(EXTRA_ASPECT_RATIO_Y, 0f)
        if (ratioX > 0 && ratioY > 0) {
            if (width * ratioY > height * ratioX) width = (height * ratioX / ratioY).roundToInt() else height = (width * ratioY / ratioX).roundToInt()
        }
        var result = Bitmap.createBitmap(source, (source.width - width) / 2, (source.height - height) / 2, width, height)
        val maxX = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0)
        val maxY = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0)
        if (maxX > 0 && maxY > 0 && (width > maxX || height > maxY)) {
            val scale = min(maxX.toFloat() / width, maxY.toFloat() / height)
            result = Bitmap.createScaledBitmap(result, (width * scale).roundToInt().coerceAtLeast(1), (height * scale).roundToInt().coerceAtLeast(1), true)
        }
        val format = if (output.path.orEmpty().endsWith(".png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        // A file Uri is written straight to its path, as uCrop does; other Uris through the resolver.
        val stream = if (output.scheme == "file") FileOutputStream(output.path!!) else contentResolver.openOutputStream(output)
        return stream?.use { result.compress(format, 90, it) } ?: false
    }

    private companion object {
        // uCrop's own extra names for an aspect ratio set with withAspectRatio(x, y).
        const val EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX"
        const val EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY"
    }
}
