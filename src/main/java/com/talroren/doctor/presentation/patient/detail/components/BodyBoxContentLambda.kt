package com.talroren.doctor.presentation.patient.detail.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class BodyBoxContentLambda(
    private val modifier: Modifier,
    private val content: Function3<BoxScope, Composer, Int, Unit>,
    private val changed: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        // Redraws BodyBox with the captured modifier and content, setting bit 0 of changed. The
        // incoming flags are not read.
        BodyBox(modifier, content, composer, changed = changed or 1, defaultFlags)
    }

}
