/*
 * Drives a chooser screen where the user picks a specialization, job position, location,
 * institution or country from a list, or types a custom "other" value. load must run first: it
 * builds the whole ChooseListViewState and posts it, and findData, findAll, applyOther and
 * onOtherItemSelected all return early while no state value is set. The later calls change that
 * same state object in place and post it again. fetchSelections is the shared source of full
 * lists, and applyOther hands a created entry back through the caller's callback.
 */
package com.talroren.doctor.presentation.chooser

import androidx.lifecycle.MutableLiveData
import app.itemselect.OtherItem
import com.talroren.doctor.R
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.ItemSelection
import com.talroren.networking.domain.usecase.JobInfoUseCase
import com.talroren.networking.domain.usecase.UserUseCase
import com.talroren.networking.domain.validate.LengthInputValidator
import com.raldavo.core.CoreViewModel
import avatar.LoadingEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import preferences.UserPreferences

class ChooseListViewModel(
    private val prefs: UserPreferences,
    private val useCase: JobInfoUseCase,
    private val userUseCase: UserUseCase
) : CoreViewModel<ChooseListViewState>() {

    val isDoneEnabled = MutableLiveData(false)

    private val lengthValidator = LengthInputValidator()

    suspend fun applyOther(
        onSelectItem: (type: ChooseDataType, item: ItemSelection) ->
        Unit
    ) {
        // Nothing happens until load has produced a state.
        val currState = viewState.value ?: return

        // Only an "other" row that is switched on and holds text goes on to validation; every
        // other case is just logged.
        if (currState.otherItem.toggle &&
            currState.otherItem.value.isNotEmpty()
        ) {

            //Check for validation
            val isReady = lengthValidator.validate(currState.otherItem.value).isSuccess
            if (!isReady) {
                // The error flag is set on the current state object, and that same object is
                // posted again so the field redraws. No entry is created and the callback is not
                // called.
                currState.otherItem.isShowErrorInputField = true
                viewState.postValue(currState)
                return
            }


            // Only specializations and positions can be created here. Every other data type gives
            // null, so the callback is skipped.
            val dataModel =
                when (currState.dataType) {
                    ChooseDataType.SPECIALIZATION -> {
                        useCase.addSpecialization(currState.otherItem.value)
                    }

                    ChooseDataType.JOB_POSITION -> {
                        useCase.addPosition(currState.otherItem.value)
                    }

                    else -> {
                        null
                    }
                }

            //Return selected data
            if (dataModel != null) {
                // The callback runs on the main dispatcher, whatever context applyOther was called
                // from.
                withContext(Dispatchers.Main) {
                    onSelectItem(currState.dataType, dataModel)
                }
            }

        } else {
            Logger.AppLogger.log("Can't save other item, because is not ready")
        }
    }

    /**
     * A tap on the "other" row turns its toggle on; the state is posted again so the row shows it.
     */
    fun onOtherItemSelected() {
        val currState = viewState.value ?: return
        currState.otherItem.toggle = true
        viewState.value = currState
    }

    suspend fun findData(
        dataType: ChooseDataType, query: String,
        globalFilter: ItemSelection?
    ) {
        val currState = viewState.value ?: return
        // The country code is read on every search, but only the location and institution branches
        // use it.
        val countryId = userUseCase.fetchUserCountryCode()
        // Any new search switches the "other" row off again.
        currState.otherItem.toggle = false

        val filteredData: List<ItemSelection>
        when (dataType) {
            ChooseDataType.LOCATION -> {
                filteredData = useCase.searchLocation(
                    query = query,
                    countryId = countryId
                )
            }

            ChooseDataType.INSTITUTION -> {
                filteredData = useCase.searchInstitutions(
                    query = query,
                    countryCode = countryId,
                    globalFilter = globalFilter
                )
            }

            else -> {
                // Other types load the full list and filter it locally with a case-insensitive
                // prefix match. The query "car" keeps "Cardiology" but drops "Oncology Care", and
                // an empty query keeps everything.
                val items = fetchSelections(dataType, globalFilter)
                filteredData = items.filter {
                    it.title.startsWith(query, true)
                }
            }
        }

        // The existing state is changed in place, so its title, flags and other item stay as load
        // set them.
        currState.items = filteredData
        viewState.postValue(currState)
    }

    /**
     * Same as findData but without a query: the full list replaces the items, and the toggle is
     * cleared.
     */
    suspend fun findAll(dataType: ChooseDataType, globalFilter: ItemSelection?) {
        val currState = viewState.value ?: return
        currState.otherItem.toggle = false
        currState.items = fetchSelections(dataType, globalFilter)
        viewState.postValue(currState)
    }

    suspend fun load(
        specializationCurr: String,
        dataType: ChooseDataType,
        globalFilter: ItemSelection?,
        hasInputField: Boolean,
        hasSearchField: Boolean
    ) {
        // If fetching throws, the Finished event below is never sent.
        tertiaryEvents.postValue(LoadingEvent.Loading)
        // An empty specializationCurr falls back to the stored user's specialization, for every
        // data type and not only specializations.
        val specialization =
            specializationCurr.ifEmpty { null } ?: prefs.getUser()?.specialization

        val items = fetchSelections(dataType, globalFilter)

        //Check if current item in items
        val isListed = items.any { it.title == specialization }
        // If the resolved value is not an item title, the "other" row starts switched on and
        // filled in. For example, "Sports medicine" missing from the list gives toggle true and
        // value "Sports medicine". A listed value or null gives toggle false and an empty value.
        val isOtherToggled = !isListed && specialization != null
        val otherValue = if (isOtherToggled) specialization ?: "" else ""
        // This and the following when expressions have no else branch, so a new ChooseDataType
        // constant will not compile until each of them handles it.
        val nameTextId = when (dataType) {
            ChooseDataType.SPECIALIZATION -> R.string.enter_specialization_placeholder
            ChooseDataType.JOB_POSITION -> R.string.enter_position_placeholder
            ChooseDataType.LOCATION -> R.string.add_name_city_placeholder
            ChooseDataType.INSTITUTION -> R.string.enter_name_placeholder
            ChooseDataType.COUNTRY -> R.string.enter_name_placeholder
        }

        val otherItem =
            OtherItem(
                toggle = isOtherToggled,
                value = otherValue,
                dataType = dataType,
                placeHolderResId = nameTextId
            )

        val title = when (dataType) {
            ChooseDataType.SPECIALIZATION -> R.string.label_choose_specialization
            ChooseDataType.JOB_POSITION -> R.string.label_choose_job_place
            ChooseDataType.LOCATION -> R.string.label_city
            ChooseDataType.INSTITUTION -> R.string.label_institution
            ChooseDataType.COUNTRY -> R.string.label_choose_country
        }

        val placeholderValue =
            when (dataType) {
                ChooseDataType.SPECIALIZATION -> R.string.enter_specialization_placeholder
                ChooseDataType.JOB_POSITION -> R.string.enter_position_placeholder
                ChooseDataType.LOCATION -> R.string.enter_name_placeholder
                ChooseDataType.INSTITUTION -> R.string.enter_name_placeholder
                ChooseDataType.COUNTRY -> R.string.label_search
            }

        // Countries and locations are fixed lists; the other types let the user add a new entry.
        val canAddNewOrganization = when (dataType) {
            ChooseDataType.COUNTRY, ChooseDataType.LOCATION -> {
                false
            }

            else -> {
                true
            }
        }

        val retValue =
            ChooseListViewState(
                titleResId = title,
                placeholderEnterInputResId = placeholderValue,
                hasInputField = hasInputField,
                dataType = dataType,
                items = items,
                otherItem = otherItem,
                hasSearchField = hasSearchField,
                canAddNewOrganization = canAddNewOrganization
            )
        viewState.postValue(retValue)
        // Finished is posted right after the state, so the loading indicator ends once the new
        // list is queued for observers.
        tertiaryEvents.postValue(LoadingEvent.Finished)
    }

    private suspend fun fetchSelections(
        type: ChooseDataType,
        globalFilter: ItemSelection?
    ): List<ItemSelection> {
        // This is read on every call, even for types that ignore it.
        val countryId = userUseCase.fetchUserCountryCode()

        return when (type) {
            ChooseDataType.SPECIALIZATION -> useCase.fetchSpecialization()
            ChooseDataType.JOB_POSITION -> useCase.fetchPosition()
            ChooseDataType.LOCATION -> useCase.searchLocation(
                query = "",
                countryId = countryId
            )

            ChooseDataType.INSTITUTION -> {
                // The first institution list is searched by the first character of the global
                // filter's title: "Haifa" gives the query "H". A null filter or an empty title
                // gives "".
                val text = globalFilter?.title ?: ""

                useCase.searchInstitutions(
                    query = text.firstOrNull()?.toString() ?: "",
                    countryCode = countryId,
                    globalFilter = globalFilter
                )
            }

            // Countries come from the user use case rather than the job-info use case.
            ChooseDataType.COUNTRY -> userUseCase.fetchCountriesSelections()
        }
    }
}
