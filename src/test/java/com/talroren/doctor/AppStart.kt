package com.talroren.doctor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: starts the backend replacement (stubs/backend), then Robolectric (the Android host
 * here) creates DocApp and launches MainActivity against it; this prints the text on the screen and writes a PNG of it to target/screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class AppStart {

    private val backend = startBackend()

    @After
    fun tearDown() {
        stopApp(backend)
    }

    @Test
    fun start() {
        val activity = launchMain().get()
        Thread.sleep(500)
        idleMain()
        println("== Screen text ==")
        visibleTexts(activity).forEach { println(it) }
        val root: View = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== Screenshot: ${png.absolutePath} ==")
    }
}
