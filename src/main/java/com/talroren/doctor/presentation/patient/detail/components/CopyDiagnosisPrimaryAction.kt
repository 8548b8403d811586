/*
 * When invoked, puts the fixed primary diagnosis string on the clipboard as an AnnotatedString, so
 * it can serve as a click callback.
 */
package com.talroren.doctor.presentation.patient.detail.components

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

class CopyDiagnosisPrimaryAction(
    private val clipboardManager: ClipboardManager,
    private val diagnosisPrimary: String
) : Function0<Unit> {

    override fun invoke() {
        clipboardManager.setText(AnnotatedString(text = diagnosisPrimary))
    }

}
