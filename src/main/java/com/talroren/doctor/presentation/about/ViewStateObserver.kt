package com.talroren.doctor.presentation.about

import android.text.SpannableStringBuilder
import android.view.View
import androidx.compose.foundation.lazy.grid.j_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.talroren.doctor.R
import com.talroren.doctor.presentation.home.add_patient.complete.PatientAddedFragment
import com.talroren.doctor.presentation.home.add_patient.complete.PatientAddedViewState
import com.talroren.doctor.presentation.login.sign_up.page.AcquaintanceFragment
import com.talroren.doctor.presentation.login.sign_up.page.AcquaintanceViewState
import com.talroren.doctor.presentation.profile.edit.EditProfileFragment
import com.talroren.doctor.presentation.profile.edit.EditProfileViewState
import com.raldavo.core.CoreBottomSheet
import kotlin.reflect.p_2
import app.message.NavEvent
import spans.SpanUtils

// Observer shared by several screens; [type] selects which screen's state handling runs.
class ViewStateObserver(view: Fragment, val type: Int) : Observer<Any?> {

    val view: Any = view

    /**
     * The fragment cast in each branch must match type, or the cast throws ClassCastException.
     */
    override fun onChanged(viewState: Any?) {
        when (type) {
            0 -> (view as AboutUsFragment).apply {
                // A null state leaves the views unchanged.
                val state = viewState as AboutUsViewState?
                state?.let {
                    binding.tvAppVersion.text =
                        resources.getString(R.string.label_app_version, state.version)
                }
            }
            1 -> (view as PatientAddedFragment).apply {
                val state = viewState as PatientAddedViewState?
                state?.let {
                    val name = resources.getString(
                        R.string.description_patient_added, state.phone, state.messenger
                    )
                    val builder = SpannableStringBuilder(name)
                    // Offsets are found in the formatted text so the colour spans cover the
                    // inserted values. For example, start 10 with length 5 colours characters 10
                    // to 15.
                    val messagerPosition = name.indexOf(it.messenger)
                    val phonePosition = name.indexOf(it.phone)
                    SpanUtils.setColor(
                        builder,
                        requireContext(),
                        R.color.colorSecondary,
                        messagerPosition,
                        messagerPosition + it.messenger.length
                    )
                    SpanUtils.setColor(
                        builder,
                        requireContext(),
                        R.color.colorSecondary,
                        phonePosition,
                        phonePosition + it.phone.length
                    )
                    binding.nameText.text = builder
                    binding.phoneText.setText(it.messageSendToResId)
                    // Two decimals then the currency code, so 12.5 and "USD" give "12.50 USD". The
                    // default locale sets the decimal separator, and a null currency falls back to
                    // the default currency name.
                    val income = String.format(
                        "%.2f %s",
                        it.income.doctorSum,
                        (it.income.currency?.code) ?: resources.getString(R.string.default_currency_name)
                    )
                    binding.ageText.text = income
                    binding.cityText.setText(it.sendTo)
                }
            }
            2 -> (view as AcquaintanceFragment).apply {
                val state = viewState as AcquaintanceViewState?
                state?.let {
                    // Prefill only an empty field, so later emissions never overwrite what the
                    // user typed.
                    if (it.firstName.isNotEmpty() && (binding.etFirstName.text.isNullOrEmpty())) {
                        binding.etFirstName.setText(it.firstName)
                    }
                    if (it.lastName.isNotEmpty() && (binding.etLastName.text.isNullOrEmpty())) {
                        binding.etLastName.setText(it.lastName)
                    }
                    p_2.M(binding.etFirstName, it.isShowFirstNameError)
                    binding.etFirstName.isSelected = it.isShowFirstNameError
                    p_2.M(binding.etLastName, it.isShowLastNameError)
                    binding.etLastName.isSelected = it.isShowLastNameError
                    binding.tvFirstNameError.visibility = if (it.isShowFirstNameError) View.VISIBLE else View.GONE
                    binding.tvLastNameError.visibility = if (it.isShowLastNameError) View.VISIBLE else View.GONE
                    // One flag enables or locks both name fields together.
                    binding.etFirstName.isEnabled = it.isFieldEnabled
                    binding.etLastName.isEnabled = it.isFieldEnabled
                    updateState()
                }
            }
            // Unlike the other branches, the state is cast as non-null.
            3 -> EditProfileFragment.applyState(
                view as EditProfileFragment,
                viewState as EditProfileViewState
            )
            else -> (view as CoreBottomSheet).apply {
                // Any other type is treated as a bottom sheet receiving navigation events. A null
                // event is passed on as is.
                val navigationEvent = viewState as NavEvent?
                j_2.g(this, navigationEvent)
            }
        }
    }
}
