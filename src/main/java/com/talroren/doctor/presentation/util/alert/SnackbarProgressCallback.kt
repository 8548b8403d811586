/*
 * A function object that dismisses the Snackbar it was constructed with when invoked.
 */
package com.talroren.doctor.presentation.util.alert

import com.google.android.material.snackbar.Snackbar

internal class SnackbarProgressCallback(
  private val snackbar: Snackbar
) : () -> Unit {

  override fun invoke() {
    snackbar.dismiss()
  }
}
