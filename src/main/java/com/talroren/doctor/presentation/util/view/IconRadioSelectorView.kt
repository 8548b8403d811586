/*
 * A checkable option row that inflates a layout with an icon, a label and a radio button and keeps
 * all three in step with one boolean. Every Checkable call reads or writes buttonState. Its setter
 * marks the icon and label as selected and checks the radio button, so their state-based drawables
 * change together. The checked state, title and icon can come from XML attributes, which are read
 * once in init. They apply only outside the layout editor.
 */
package com.talroren.doctor.presentation.util.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import android.widget.FrameLayout
import app.binding.RadioOptionBinding
import com.talroren.doctor.R

class IconRadioSelectorView(context: Context, attrs: AttributeSet?) :
  FrameLayout(context, attrs, 0), Checkable {

  /**
   * This is assigned in init. The property initializers below write their backing fields directly
   * and skip the setters, so none of them touches binding before it exists.
   */
  private val binding: RadioOptionBinding

  var icon: Drawable? = null
    set(value) {
      field = value
      binding.iconImage.setImageDrawable(value)
    }
  var buttonState = false
    set(value) {
      field = value
      binding.iconImage.isSelected = value
      binding.labelText.isSelected = value
      binding.radioButton.isChecked = value
    }
  var title: CharSequence = ""
    set(value) {
      field = value
      binding.labelText.text = value
    }

  init {
    // The view is inflated with no parent, so the layout's root params are ignored. addView then
    // gives it FrameLayout's default params.
    val view = LayoutInflater.from(context).inflate(R.layout.layout_icon_radio_selector, null, false)
    binding = RadioOptionBinding.bind(view)
    addView(binding.root)

    isClickable = true
    isFocusable = true

    if (!isInEditMode && attrs != null) {
      val ta = context.obtainStyledAttributes(attrs, R.styleable.IconRadioSelectorView)
      try {
        // Reads attributes by raw index, so 0, 1 and 2 must match the positions of checked state,
        // icon and title in R.styleable.IconRadioSelectorView.
        isChecked = ta.getBoolean(0, false)
        title = ta.getString(2) ?: ""
        icon = ta.getDrawable(1)
      } finally {
        // Recycled in finally so the TypedArray is returned even if a setter throws.
        ta.recycle()
      }
    }
  }

  override fun setChecked(checked: Boolean) {
    this.buttonState = checked
  }

  override fun isChecked(): Boolean {
    return this.buttonState
  }

  override fun toggle() {
    this.buttonState = !this.buttonState
  }
}
