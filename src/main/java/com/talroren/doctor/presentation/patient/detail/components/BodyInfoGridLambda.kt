package com.talroren.doctor.presentation.patient.detail.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.talroren.networking.domain.model.User

class BodyInfoGridLambda(
    private val bmi: Float,
    private val gender: User.Gender?,
    private val age: Int,
    private val weight: Float,
    private val height: Float,
    private val dateOfInjury: String,
    private val dateOfSurgery: String,
    private val diabetes: String,
    private val smoking: String,
    private val alcohol: String,
    private val modifier: Modifier,
    private val changed: Int,
    private val changed1: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Replays BodyInfoGrid with every captured value. Only changed gets bit 0 set, and changed1 is
     * passed through as captured.
     */
    override fun invoke(composer: Composer, flags: Int) {
        BodyInfoGrid(
            bmi = bmi,
            gender = gender,
            age = age,
            weight = weight,
            height = height,
            dateOfInjury = dateOfInjury,
            dateOfSurgery = dateOfSurgery,
            diabetes = diabetes,
            smoking = smoking,
            alcohol = alcohol,
            modifier = modifier,
            composer = composer,
            changed = changed or 1,
            changed1 = changed1,
            defaultFlags = defaultFlags
        )
    }

}
