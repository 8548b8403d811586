package com.talroren.doctor.presentation.patient.detail.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.talroren.doctor.R
import theme.AppColors
import theme.AppFonts

internal class GraphTabsRowRealtimeLabel(private val isRealtimeSelected: Boolean) : (Composer, Int) -> Unit {
    /**
     * Masking with 0b1011 keeps bits 0, 1 and 3. For example, 0b0110 becomes 0b0010 and may skip,
     * while 0b0011 stays 0b0011 and always draws.
     */
    override fun invoke(composer: Composer, `$changed`: Int) {
        // Skip only when nothing changed and the composer allows skipping
        if (`$changed` and 0b1011 != 0b0010 || !composer.skipping) {
            Text(
                text = stringResource(R.string.patient_detail_steps_realtime),
                color = if (isRealtimeSelected) {
                    AppColors.selectedText
                } else {
                    AppColors.unselectedText
                },
                fontSize = 14.sp,
                fontWeight = FontWeight.D,
                fontFamily = AppFonts.labelFontFamily
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
