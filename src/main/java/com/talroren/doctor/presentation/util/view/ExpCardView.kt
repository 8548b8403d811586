/*
 * An expiry-date input limited to 5 characters and shaped by an expiry watcher and filter. It
 * reads month and year as the numbers before the first slash and after the last slash.
 */
package com.talroren.doctor.presentation.util.view

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import com.raldavo.app.view.PDTextInputEditText
import helpers.ExpiryInputFilter
import helpers.ExpiryWatcher

class ExpCardView(context: Context, attrs: AttributeSet?) :
  PDTextInputEditText(context, attrs, 0) {

  init {
    addTextChangedListener(ExpiryWatcher(this))
    filters = arrayOf(ExpiryInputFilter.filter, InputFilter.LengthFilter(5))
  }

  /**
   * For "07/25" this gives 7. Text whose first part is not a number, such as "", gives -1.
   */
  val month: Int
    get() = (text.toString().split("/").firstOrNull() ?: "-1").toIntOrNull() ?: -1

  /**
   * For "12/3" this gives 3. Without a slash the whole text is also the last part, so "07" gives 7
   * for both month and years.
   */
  val years: Int
    get() = (text.toString().split("/").lastOrNull() ?: "-1").toIntOrNull() ?: -1
}
