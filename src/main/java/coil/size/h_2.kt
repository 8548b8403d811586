package coil.size

import android.view.View
import android.view.ViewTreeObserver
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class h_2(private val v: ViewSizeResolver<View>,
          private val w: ViewTreeObserver, private val x: CancellableContinuation<Size>
) : ViewTreeObserver.OnPreDrawListener {
  private var u = false

  /**
   * Removes itself once a size is known. u ensures the continuation is resumed only once, because
   * a second resume throws IllegalStateException.
   */
  override fun onPreDraw(): Boolean {
      val size = ViewSizeResolver.a_2.c(v)
      if (size != null) {
          ViewSizeResolver.a_2.a(v, w, this)
          if (!u) {
              u = true
              x.resume(size)
          }
      }
      // Returning true never cancels the current draw.
      return true
  }
}
