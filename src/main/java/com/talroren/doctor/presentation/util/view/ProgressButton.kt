/*
 * A frame that wraps a material button and a centered spinner so the button can swap its label for
 * a loading indicator. The same attrs go to the inner button, so its XML text and style apply
 * there. Click and touch listeners are forwarded to it, and backgrounds set on the frame are
 * ignored. setProgress(true) disables the button if the frame is enabled, fades the spinner in and
 * fades the text to transparent. setProgress(false) fades the spinner out and animates the text to
 * white. The progress flag stops setEnabled from re-enabling the button while loading.
 */
package com.talroren.doctor.presentation.util.view

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.talroren.doctor.R
import com.raldavo.app.view.PDMaterialButton
import extensions.setupProgress
import helpers.ProgressAnimatorListener

@SuppressLint("ViewConstructor")
class ProgressButton(context: Context, attrs: AttributeSet?)
  : FrameLayout(context, attrs, 0) {

  private val button: PDMaterialButton
  private val progressBar: ProgressBar

  init {
    // Gets the frame's own attrs, so attributes written for this view in XML style the inner
    // button.
    this.button = PDMaterialButton(context, attrs)
      .apply { id = View.generateViewId() }

    this.progressBar = ProgressBar(context)
      .apply { id = View.generateViewId() }

    addView(this.button)

    val buttonParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
      gravity = Gravity.CENTER
    }
    progressBar.indeterminateDrawable = ContextCompat.getDrawable(getContext(), R.drawable.progress_inner_button)
    addView(progressBar, buttonParams)
    // The spinner stays hidden until setProgress(true).
    progressBar.visibility = View.GONE
  }

  private var progress = false

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Posted so the change runs after the spinner has layout params from addView. The margins are
    // raw pixels, not dp.
    post {
      val params = progressBar.layoutParams as ViewGroup.MarginLayoutParams
      params.setMargins(6, 0, 6, 12)
      progressBar.layoutParams = params
    }
  }

  /**
   * Ignores every background set on the frame, including one from XML during construction. Only
   * the inner button, built from the same attributes, draws one.
   */
  override fun setBackground(background: Drawable?) {}

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)

    // While progress is shown, enabling the frame does not re-enable the button. The button is
    // enabled again only through setProgress(false).
    if(!progress) this.button.isEnabled = enabled
  }

  override fun setOnTouchListener(l: OnTouchListener?) {
    this.button.setOnTouchListener(l)
  }

  /** The click listener too: it does not fire while the inner button is disabled or shows progress. */
  override fun setOnClickListener(l: OnClickListener?) {
    this.button.setOnClickListener(l)
  }

  fun setProgress(show: Boolean) {
    progress = show

    // If the frame is disabled, the button is left alone, so hiding progress on a disabled frame
    // keeps the button disabled.
    if (this.isEnabled)
      this.button.isEnabled = !show

    if (show) {

      this.progressBar.alpha = 0F
      this.progressBar.visibility = View.VISIBLE
      this.progressBar.animate().alpha(1f)
        .setDuration(300L)
        .withEndAction { this.progressBar.visibility = View.VISIBLE }
        .start()

      val color = this.button.currentTextColor
      // Animates the button's "textColor" property through its setTextColor(int) setter. Over 150
      // ms the label fades to transparent so only the spinner shows.
      val textColorAnimator = ObjectAnimator.ofArgb(this.button, "textColor"
        , color, Color.TRANSPARENT).apply {
        duration = 150L
      }
      textColorAnimator.start()

      progressBar.setupProgress()

    } else {
      // The spinner fades out over 150 ms and then becomes GONE, so it stops taking layout space
      // only after the fade.
      this.progressBar.animate().alpha(0f)
        .setDuration(150L)
        .withEndAction { this.progressBar.visibility = View.GONE }
        .start()

      val textColorAnimator = ObjectAnimator
        .ofArgb(this.button, "textColor", this.button.currentTextColor, Color.WHITE).apply {
        duration = 300L
        addListener(ProgressAnimatorListener(this@ProgressButton))
      }
      textColorAnimator.start()
    }
  }

  /**
   * Reads and writes the inner button's label, since the frame itself has no text.
   */
  var text: CharSequence
    get() = this.button.text
    set(value) {
      this.button.text = value
    }

}
