/*
 * Works like the primary copy action but for the secondary diagnosis: each invoke puts that string
 * on the clipboard, replacing its previous contents.
 */
package com.talroren.doctor.presentation.patient.detail.components

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

class CopyDiagnosisSecondaryAction(
    private val clipboardManager: ClipboardManager,
    private val diagnosisSecondary: String
) : Function0<Unit> {

    override fun invoke() {
        clipboardManager.setText(AnnotatedString(text = diagnosisSecondary))
    }

}
