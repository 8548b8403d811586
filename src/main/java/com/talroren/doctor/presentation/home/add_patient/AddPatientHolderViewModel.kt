/*
 * Backs the add-patient holder screen by keeping its arguments in a Bundle and holding one
 * AddPatientHolderViewState. It recomputes the program cost from a price config fetched through
 * ProgramUseCase. visibleProgramCost loads that config once, reprices for the current week count
 * and toggles the cost block, while onStepChanged reprices whenever the week count changes.
 * openCountryList sends a navigation event for the choose-list screen.
 */
package com.talroren.doctor.presentation.home.add_patient

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.message.NavEvent
import com.talroren.doctor.presentation.login.sign_up.SignUpHolderActions
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.JobPlace
import com.talroren.networking.domain.usecase.ProgramUseCase
import com.raldavo.core.CoreViewModel
import com.raldavo.core.update
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddPatientHolderViewModel(
    createNewPatient: Boolean,
    patientId: Long,
    private val programUseCase: ProgramUseCase,
): CoreViewModel<AddPatientHolderViewState>(), SignUpHolderActions {

    /**
     * Filled once in init with the same keys that AddPatientHolderFragmentArgs.fromBundle reads,
     * and handed out by getExtras.
     */
    private val savedArgs = Bundle()

    init {
        savedArgs.putBoolean("createNewPatient",createNewPatient)
        savedArgs.putLong("patientId",patientId)

        viewState.value = AddPatientHolderViewState()
    }

    fun visibleProgramCost(showTotalCostBlock: Boolean) {
        // Works on the state object that is current at call time. If viewState holds null, nothing
        // is launched.
        viewState.value?.let { viewState ->

            viewModelScope.launch(Dispatchers.Main) {
                // The price config is fetched only while the state has none, so later calls reuse
                // the stored one.
                if (viewState.priceConfig == null) {
                    val priceConfig = programUseCase.fetchPriceConfig()
                    viewState.apply {
                        this.priceConfig = priceConfig
                    }
                }
                // Repricing with the existing week count applies the newly loaded price; without
                // this step, totalCost would stay as it was computed before the price was known.
                viewState.updateTotalWeeks(viewState.totalWeeksCount)
                viewState.apply {
                    this.isVisibleProgramInfo = showTotalCostBlock
                }
                // Set at once: this runs on the main thread, where onStepChanged also changes the state.
                this@AddPatientHolderViewModel.viewState.value = viewState
            }
        }
    }

    override fun onStepChanged(totalWeeks: Int) {
        viewState.update {
            updateTotalWeeks(totalWeeks)
        }
    }

    override fun selectJobPlace(jobPlace: JobPlace) {

    }

    override fun openSpecializationList() {

    }

    override fun openPositionList() {

    }

    /**
     * The boolean is passed on as withCountryCode, the list type is fixed to countries, and
     * specialization is left empty.
     */
    override fun openCountryList(specialization: Boolean) {
        val type = ChooseDataType.COUNTRY
        val action = ActionAddPatientHolderFragmentToChooseListFragment(
            hasInputField = false,
            dataType = type,
            globalFilter = null,
            hasSearchField = true,
            withCountryCode = specialization,
            specialization = ""
        )
        secondaryEvents.postValue(NavEvent.DirectionEvent(action))
    }

    override fun openWorkPlace() {

    }

    override fun getExtras(): Bundle = savedArgs
}
