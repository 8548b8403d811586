package com.talroren.doctor.presentation.home.add_patient.diagnosis

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.compose.foundation.lazy.grid.j_2
import androidx.lifecycle.Observer
import app.binding.EditProfileBinding
import app.binding.FragmentPatientDiagnosisBinding
import app.contract.ChangeAvatarEvent
import app.contract.ScreenEvent
import app.message.NavEvent
import com.talroren.doctor.R
import com.talroren.doctor.presentation.login.sign_up.page.BasePageFragment
import com.talroren.doctor.presentation.profile.edit.EditProfileFragment
import com.talroren.networking.domain.model.DiagnosisClassification
import com.talroren.networking.domain.model.empty
import com.raldavo.core.CoreFragment

/**
 * One [Observer] shared by several fragments; the [kind] tag selects the branch that runs.
 *
 *  - kind 0 = [PatientDiagnosisFragment]  — renders a [PatientDiagnosisViewState]
 *  - kind 1 = [BasePageFragment]          — forwards the state to the page listener
 *  - kind 2 = [EditProfileFragment]       — shows the loading state on the save button
 *  - else                                 — passes a [NavEvent] to the shared
 *    navigation handler
 *
 * @param owner the fragment every kind casts to its concrete subclass.
 * @param kind selects which branch runs.
 */
public class ObserverAdapter<T>(
    private val owner: CoreFragment,
    private val kind: Int,
) : Observer<T?> {
    override fun onChanged(value: T?) {
        // Values other than 0, 1 and 2 all go to the navigation handler, so value must then be a
        // NavEvent. A kind that doesn't match the owner's class fails the cast below.
        when (kind) {
            0 -> { // PatientDiagnosisFragment
                val f = owner as PatientDiagnosisFragment
                // A null state is ignored and leaves the views as they were.
                val state = value as PatientDiagnosisViewState?
                if (state == null) return
                val b = f.binding as FragmentPatientDiagnosisBinding
                // Ensure radio selection matches state
                state.typeTreatment?.let {
                    if (it.isOperational) {
                        b.rgTypeTreatment.check(R.id.rbOperational)
                    } else {
                        b.rgTypeTreatment.check(R.id.rbConservative)
                    }
                }
                // Only update text fields if they've actually changed
                if (b.etDiagnosis.text.toString() != state.diagnosis) {
                    // setText fires the TextWatchers, which send the text back to the view model
                    // and move the cursor, so equal text is not rewritten.
                    b.etDiagnosis.setText(state.diagnosis)
                }
                if (b.etDiagnosisSecondary.text.toString() != state.diagnosisSecondary) {
                    b.etDiagnosisSecondary.setText(state.diagnosisSecondary)
                }
                // Apply/clear error visuals for diagnosis
                state.diagnosisError?.let { msg ->
                    b.tvDiagnosisError.visibility = View.VISIBLE
                    // With no error, the message is cleared as well as hidden and the counter
                    // color is reset, so no old text remains.
                    b.tvDiagnosisError.text = msg
                    b.inputDiagnosis.setCounterTextColor(
                        ColorStateList.valueOf(Color.parseColor("#C25E6B"))
                    )
                } ?: run {
                    b.tvDiagnosisError.visibility = View.GONE
                    b.tvDiagnosisError.text = ""
                    b.inputDiagnosis.setCounterTextColor(
                        ColorStateList.valueOf(Color.parseColor("#C2C2C2"))
                    )
                }
                // Apply/clear error visuals for secondary diagnosis
                state.diagnosisSecondaryError?.let { msg ->
                    b.tvDiagnosisSecondaryError.visibility = View.VISIBLE
                    b.tvDiagnosisSecondaryError.text = msg
                    b.inputDiagnosisSecondary.setCounterTextColor(
                        ColorStateList.valueOf(Color.parseColor("#C25E6B"))
                    )
                } ?: run {
                    b.tvDiagnosisSecondaryError.visibility = View.GONE
                    b.tvDiagnosisSecondaryError.text = ""
                    b.inputDiagnosisSecondary.setCounterTextColor(
                        ColorStateList.valueOf(Color.parseColor("#C2C2C2"))
                    )
                }
                // Show the current classification title
                if (state.diagnosisClassification != DiagnosisClassification.empty) {
                    // The empty classification leaves the previous title shown instead of clearing
                    // it.
                    b.tvDiagnosisClassification.text = state.diagnosisClassification.title
                }
            }

            1 -> { // BasePageFragment
                val f = owner as BasePageFragment
                // A null value fails this cast, so this kind needs a non-null ScreenEvent.
                val newEvent = value as ScreenEvent

                // If the listener or what it holds is null, the event is dropped.
                f.listener?.get()?.onStateChanged(newEvent)
            }

            2 -> { // EditProfileFragment
                val f = owner as EditProfileFragment
                val changeAvatarEvent = value as ChangeAvatarEvent?

                (f.binding as EditProfileBinding).apply {
                    // Progress and enabled are always opposite. A null or any non-Loading event
                    // shows the button idle and enabled.
                    saveButton.setProgress(changeAvatarEvent == ChangeAvatarEvent.Loading)
                    submitButton.isEnabled = changeAvatarEvent != ChangeAvatarEvent.Loading
                }
            }

            else -> j_2.g(owner, value as NavEvent)
        }
    }
}
