package com.talroren.doctor.presentation

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import com.talroren.doctor.R
import com.talroren.doctor.presentation.home.add_patient.AddPatientHolderFragment
import com.talroren.doctor.presentation.home.add_patient.AddPatientHolderViewState
import com.talroren.doctor.presentation.home.patient.PatientListFragment
import com.talroren.doctor.presentation.home.patient.PatientListViewModel
import com.talroren.doctor.presentation.home.patient.adapter.PatientListDiff
import com.talroren.doctor.presentation.patient.change_load.ChangePatientLoadBottomSheet
import listitem.AddPatientItem
import listitem.EmptyListItem
import listitem.PatientListItem
import kotlinx.coroutines.d0_2

/**
 * One observer class serves several screens, and kind decides how target and value are cast. 1
 * expects AddPatientHolderFragment, 2 PatientListFragment, and any other kind
 * ChangePatientLoadBottomSheet with a non-null Boolean (MainActivity routes its IntroViewState
 * and EnterOtpFragment renders its state itself). A mismatched pairing throws ClassCastException.
 */
class ObserverDispatcher(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> {
                val fragment = target as AddPatientHolderFragment
                // A null state is ignored and the views keep their previous content.
                val holder = value as AddPatientHolderViewState?
                if (holder != null) {
                    with(fragment.binding) {
                        btnNext.isEnabled = d0_2.o(holder.nextButtonState)
                        tvTotalDuringTitle.visibility = if (holder.isVisibleProgramInfo) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        tvTotalDurationValue.visibility = if (holder.isVisibleProgramInfo) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        divider.visibility = if (holder.isVisibleProgramInfo) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        // The count is passed twice: once to pick the plural form and once as the
                        // format argument. So 1 gets the singular wording and 3 gets the plural
                        // wording with 3 filled in.
                        tvTotalDurationValue.text = fragment.resources.getQuantityString(
                                R.plurals.duration_weeks_format,
                                holder.totalWeeksCount,
                                holder.totalWeeksCount,
                            )
                        // Two decimals, so 12.5 becomes 12.50 followed by the currency name. The
                        // default currency name is used when priceConfig or its currency is null.
                        // Formatting follows the default locale, so the separator may be a comma.
                        tvTotalCostValue.text = String.format(
                            "%.2f %s",
                            holder.totalCost,
                            holder.priceConfig?.currency?.name
                                ?: fragment.resources.getString(R.string.default_currency_name),
                        )
                    }
                }
            }
            2 -> {
                val fragment = target as PatientListFragment
                val state = value as PatientListViewModel.PatientListState?
                if (state != null) {
                    fragment.setPatientCount(state.patientCount)

                    val isEmpty = state.patients.isEmpty()

                    val emptyStateAdapter = fragment.emptyStateAdapter
                    emptyStateAdapter.updateAdapterJob()
                    // The empty-state row is added only for an empty list. The header and
                    // add-patient rows are added only for a non-empty one.
                    if (isEmpty) {
                        emptyStateAdapter.resetCurrentDataSet(EmptyListItem())
                    }

                    val headerAdapter = fragment.headerAdapter.value
                    headerAdapter.updateAdapterJob()
                    if (!isEmpty) {
                        headerAdapter.resetCurrentDataSet(PatientListItem())
                    }

                    val addPatientAdapter = fragment.addPatientAdapter
                    addPatientAdapter.updateAdapterJob()
                    if (!isEmpty) {
                        addPatientAdapter.resetCurrentDataSet(AddPatientItem())
                    }

                    // Replace the patient list and dispatch only the changed rows
                    val patientAdapter = fragment.patientAdapter
                    val patients = state.patients
                    // The diff has to be computed against the current items before they are
                    // cleared. It is dispatched only after the new list is in place, so the
                    // notifications match the adapter's contents.
                    val diffResult = DiffUtil.calculateDiff(PatientListDiff.Callback(patientAdapter.items, patients))
                    patientAdapter.items.clear()
                    patientAdapter.items.addAll(patients)
                    diffResult.dispatchUpdatesTo(patientAdapter)
                }
            }
            else -> {
                (target as ChangePatientLoadBottomSheet).binding.btnSave.isEnabled = value as Boolean
            }
        }
    }
}
