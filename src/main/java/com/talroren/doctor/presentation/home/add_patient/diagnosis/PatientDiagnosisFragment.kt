/*
 * Drives one page of the add-patient form, where the doctor picks an operational or conservative
 * treatment type, types a primary and an optional secondary diagnosis, and opens a classification
 * picker. The view model's viewState LiveData is what the screen renders from. onSetupPage seeds
 * it once from the User in the page bundle. ApplyViewState copies each new state into the radio
 * group, text fields, error labels and classification label, then calls updateState to enable or
 * disable the next button. save checks the stored texts' lengths and either launches saveDiagnosis
 * or pushes a ShowErrorsAction into the state.
 */
package com.talroren.doctor.presentation.home.add_patient.diagnosis

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.talroren.doctor.R
import com.talroren.doctor.presentation.MainViewModel
import com.talroren.doctor.presentation.login.sign_up.NextButtonState
import com.talroren.doctor.presentation.login.sign_up.page.BasePageFragment
import com.talroren.networking.domain.model.User
import com.raldavo.core.util.listener.onClick
import app.binding.FormRadioBinding
import android.content.res.ColorStateList
import android.graphics.Color
import com.talroren.networking.domain.model.DiagnosisClassification
import com.talroren.networking.domain.model.empty
import com.raldavo.core.update
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class PatientDiagnosisFragment(pageType: Int) : BasePageFragment<FormRadioBinding, PatientDiagnosisViewModel>(R.layout.fragment_patient_diagnosis, pageType) {

    /**
     * Koin's viewModel() scopes this view model to the fragment, while sharedViewModel below gives
     * the activity-scoped MainViewModel shared with the other pages.
     */
    private val viewModelLazy: Lazy<PatientDiagnosisViewModel> = viewModel()
    override val viewModel: PatientDiagnosisViewModel get() = viewModelLazy.value

    private val sharedViewModelLazy = sharedViewModel<MainViewModel>()
    override val sharedViewModel: MainViewModel get() = sharedViewModelLazy.value

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // Passes the current classification title to the picker, or an empty string when no
            // state or classification exists yet.
            inputClassification.onClick {
                val navController = findNavController()

                val arg = Bundle().apply {
                    putString("classification", viewModel.viewState.value?.diagnosisClassification?.title.orEmpty())
                }

                navController.navigate(R.id.showSelectDiagnosisClassification, arg)
            }
            etDiagnosis.imeOptions = EditorInfo.IME_ACTION_DONE
            // setRawInputType changes only the keyboard's input type, not how the view shows its
            // text, so the keyboard offers the Done action set above.
            etDiagnosis.setRawInputType(InputType.TYPE_CLASS_TEXT)
            etDiagnosis.addTextChangedListener(DiagnosisTextWatcher(this@PatientDiagnosisFragment))
            etDiagnosis.setOnEditorActionListener(EditorDoneActionListener(this@PatientDiagnosisFragment))
            etDiagnosisSecondary.imeOptions = EditorInfo.IME_ACTION_DONE
            etDiagnosisSecondary.setRawInputType(InputType.TYPE_CLASS_TEXT)
            etDiagnosisSecondary.addTextChangedListener(DiagnosisSecondaryTextWatcher(this@PatientDiagnosisFragment))
            etDiagnosisSecondary.setOnEditorActionListener(EditorDoneKeyListener(this@PatientDiagnosisFragment))
            scrollContainer.setOnTouchListener(TouchDismissListener(this@PatientDiagnosisFragment))
            operationalTypeGroup.setOnCheckedChangeListener(RadioCheckedChangeListener(this@PatientDiagnosisFragment))
        }
    }

    override fun bindViewModel(viewModel: PatientDiagnosisViewModel) {
        super.bindViewModel(viewModel)
        // Observing with viewLifecycleOwner drops the observer when the page's view is destroyed,
        // so binding is never touched after that.
        viewModel.viewState.observe(viewLifecycleOwner, ApplyViewState())
    }

    override fun onSetupPage() {
        super.onSetupPage()
        // Fill the form from the patient passed in the arguments, only once.
        if (viewModel.viewState.value == null) {
            val user = viewModel.bundle?.getSerializable("object_data") as? User
            if (user != null) {
                viewModel.viewState.value =
                    PatientDiagnosisViewState(user.typeTreatment, user.diagnosis, null, user.diagnosisDescription, null)
            }
        }
    }

    override fun inflateBinding(view: View): FormRadioBinding = FormRadioBinding.bind(view)

    override fun save() {
        val isOperational = binding.operationalTypeGroup.checkedRadioButtonId == R.id.rbOperational

        val diagnosis = binding.etDiagnosis.text.toString()
        val diagnosisDescription = binding.etDiagnosisSecondary.text.toString()

        // Validate diagnosis.
        var isValid = !viewModel.viewState.value?.diagnosis.isNullOrEmpty() && (viewModel.viewState.value?.diagnosis?.length ?: 0) in 3..150
        // Validate secondary diagnosis, which may also be left empty.
        isValid = isValid && (viewModel.viewState.value?.let { state ->
            state.diagnosisSecondary.orEmpty().let { it.isEmpty() || it.length in 3..150 }
        } ?: false)

        if (isValid) {
            // The save runs in the view model's scope, so leaving this page does not cancel it.
            viewModel.viewModelScope.launch {
                viewModel.saveDiagnosis(isOperational, diagnosis, diagnosisDescription)
            }
        } else {
            Timber.tag("TEST").d("uploadDiagnosis fail")
            val viewState = viewModel.viewState.value
            if (viewState != null) {
                val diagnosisText = viewState.diagnosis.orEmpty()
                val secondaryText = viewState.diagnosisSecondary.orEmpty()
                // Shows the validation errors for the entered texts.
                viewModel.viewState.update(ShowErrorsAction(diagnosisText, viewModel, secondaryText))
            }
        }
    }

    override val screenName: String
        get() = "Doc: Duration <Diagnosis>"

    override fun getTitleRes(): Int = R.string.title_diagnosis_beta

    private inner class ApplyViewState : Observer<PatientDiagnosisViewState?> {
        override fun onChanged(value: PatientDiagnosisViewState?) {
            // A null state, as before onSetupPage seeds one, leaves the views untouched.
            val state = value ?: return
            with(binding) {
                // Ensure radio selection matches state
                state.typeTreatment?.let {
                    // Without a typeTreatment, the radio group keeps whatever is checked.
                    if (it.isOperational()) {
                        operationalTypeGroup.check(R.id.rbOperational)
                    } else {
                        operationalTypeGroup.check(R.id.rbConservative)
                    }
                }
                // Only update text fields if they've actually changed
                if (etDiagnosis.text.toString() != state.diagnosis.orEmpty()) {
                    etDiagnosis.setText(state.diagnosis)
                }
                if (etDiagnosisSecondary.text.toString() != state.diagnosisSecondary.orEmpty()) {
                    etDiagnosisSecondary.setText(state.diagnosisSecondary)
                }
                // Apply/clear error visuals for diagnosis
                state.diagnosisError?.let { msg ->
                    tvDiagnosisError.visibility = View.VISIBLE
                    tvDiagnosisError.text = msg
                    // The counter takes one color while an error message is set and the other when
                    // it is cleared below.
                    inputDiagnosis.setCounterTextColor(ColorStateList.valueOf(Color.parseColor("#C25E6B")))
                } ?: run {
                    tvDiagnosisError.visibility = View.GONE
                    tvDiagnosisError.text = ""
                    inputDiagnosis.setCounterTextColor(ColorStateList.valueOf(Color.parseColor("#C2C2C2")))
                }
                // Apply/clear error visuals for secondary diagnosis
                state.diagnosisSecondaryError?.let { msg ->
                    tvDiagnosisSecondaryError.visibility = View.VISIBLE
                    tvDiagnosisSecondaryError.text = msg
                    inputDiagnosisSecondary.setCounterTextColor(ColorStateList.valueOf(Color.parseColor("#C25E6B")))
                } ?: run {
                    tvDiagnosisSecondaryError.visibility = View.GONE
                    tvDiagnosisSecondaryError.text = ""
                    inputDiagnosisSecondary.setCounterTextColor(ColorStateList.valueOf(Color.parseColor("#C2C2C2")))
                }
                // Show the current classification title
                if (state.diagnosisClassification != DiagnosisClassification.empty) {
                    tvDiagnosisClassification.text = state.diagnosisClassification.title
                }
            }
            // Runs after every state change, so the next button follows the latest radio and text
            // values.
            updateState()
        }
    }

    override fun updateState() = with(binding) {
        // RadioGroup reports -1 when nothing is checked, so any real button id is positive.
        val isTypeChecked = operationalTypeGroup.checkedRadioButtonId > 0
        // Reads the live field rather than viewState, so the button reacts to typing even before
        // the state catches up.
        val isDiagnosisEmpty = etDiagnosis.text.isNullOrEmpty()

        // The button is enabled only when a button is checked and the diagnosis text is
        // non-empty.
        val state = if (!isTypeChecked) {
            NextButtonState.Disabled
        } else if (isDiagnosisEmpty) {
            NextButtonState.Disabled
        } else {
            // Remember the patient id once the form is filled in.
            if (viewModel.diagnosisId == null) viewModel.diagnosisId = viewModel.bundle?.getLong("patient_id")

            NextButtonState.Enabled
        }

        // Hands the result to BasePageFragment, which owns the next button.
        dispatchState(state)
    }
}
