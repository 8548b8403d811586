package com.talroren.doctor.presentation.patient.detail.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.TextKt
import androidx.compose.material.v0
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight

import com.talroren.doctor.R

import j0.c_2

import kotlin.reflect.p_2

import theme.AppColors
import theme.AppFonts

/**
 * Each lambda is held in an object, so one instance is shared by every caller instead of being
 * rebuilt.
 */
object ComposableSingletons {

    internal object ProgramDataCardKt {

        val programDataCardLambda = p_2.j(
            -788155787,
            false,
            { rowScope: RowScope, composer: Composer, i: Int ->
                // Skip when nothing changed and the composer allows skipping
                if ((i and 0x51) != 0x10 || !composer.skipping) {
                    // The label shows the program-create string resource in the button text colour
                    // at 16 sp.
                    TextKt.b(
                        c_2.b(R.string.patient_detail_program_create, composer),
                        null,
                        AppColors.buttonTextColor,
                        v0.v(16),
                        null,
                        FontWeight.E,
                        AppFonts.fontFamily,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        null,
                        null,
                        composer,
                        1772928,
                        0,
                        65426
                    )
                } else {
                    // Skipping leaves the text from the earlier composition in place.
                    composer.skipToGroupEnd()
                }
            }
        ) as (RowScope, Composer, Int) -> Unit

    }

    internal object StepsDataCardKt {

        /**
         * This lambda emits no UI. When it cannot skip, it simply does nothing.
         */
        val stepsDataCardLambda = p_2.j(
            341296867,
            false,
            { composer: Composer, i: Int ->
                // Skip when nothing changed and the composer allows skipping
                if ((i and 0xb) == 0x2 && composer.skipping) {
                    composer.skipToGroupEnd()
                }
            }
        ) as (Composer, Int) -> Unit

    }

}
