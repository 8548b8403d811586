/*
 * A sign-up page at index 0 that collects first and last names and saves them to the user's
 * profile. AcquaintanceViewModel seeds its view state from the stored user. The observer renders
 * the error flags and field enablement, and copies the stored names into empty fields once.
 * Pressing the editor action on the first-name field refreshes the Next button state and then runs
 * save. Save validates both lengths, skips the request when nothing changed, and otherwise sends
 * updateUser and writes the returned names back. The view state object is changed in place and
 * reassigned to viewState so that observers see each change.
 */
package com.talroren.doctor.presentation.login.sign_up.page

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.binding.InputFormBinding
import com.talroren.doctor.R
import com.talroren.doctor.presentation.MainViewModel
import com.talroren.doctor.presentation.login.sign_up.NextButtonState
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import avatar.LoadingEvent
import event.ScreenEvent

class AcquaintanceFragment : BasePageFragment<InputFormBinding, AcquaintanceViewModel>(
    contentLayoutId = R.layout.fragment_page_acquaintance,
    pageIndex = defaultPageIndex
) {
    override val viewModel: AcquaintanceViewModel by viewModel()
    override val sharedViewModel: MainViewModel by sharedViewModel()

    override fun inflateBinding(view: View) = InputFormBinding.bind(view)
    override val screenName: String = "Acquaintance Page"
    override fun getTitleRes(): Int = R.string.title_acquaintance

    /** Set once the stored names have been copied into the fields. */
    private var isNamesShown = false

    override fun bindViewModel(viewModel: AcquaintanceViewModel) {
        super.bindViewModel(viewModel)

        viewModel.viewState.observe(viewLifecycleOwner, Observer {
            binding.tvFirstNameError.isVisible = it.isShowFirstNameError
            binding.tvLastNameError.isVisible = it.isShowLastNameError

            binding.etFirstName.setEnabled(it.isFieldEnabled)
            binding.etLastName.setEnabled(it.isFieldEnabled)
            // Prefill only from the first state and only an empty field, so later emissions never
            // overwrite what the user typed or cleared.
            if (!isNamesShown && it.firstName.isNotEmpty() && binding.etFirstName.text.isNullOrEmpty()) binding.etFirstName.setText(it.firstName)
            if (!isNamesShown && it.lastName.isNotEmpty() && binding.etLastName.text.isNullOrEmpty()) binding.etLastName.setText(it.lastName)
            // The flag is set after the first emission even when nothing was prefilled, so if the
            // first state has empty names, later states never fill the fields.
            isNamesShown = true
        })
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        binding.etLastName.addTextChangedListener(LastNameTextWatcher(this))
        binding.etFirstName.addTextChangedListener(FirstNameTextWatcher(this))
        binding.etFirstName.setOnEditorActionListener { _, _, _ ->
            updateState()
            save()
            true
        }
    }

    override fun save() {
        val firstNameText = binding.etFirstName.text
        val lastNameText = binding.etLastName.text
        if (viewModel.lengthValidator.validate(lastNameText).isSuccess && viewModel.lengthValidator.validate(firstNameText).isSuccess) {
            // The coroutine runs on the main dispatcher in viewModelScope, so the LiveData
            // assignments below happen on the main thread.
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                // Nothing changed, so no update request is needed
                val value = viewModel.viewState.value
                // The state names come from the stored user or from the last update response; for
                // example, stored Ann and Lee with untouched fields go straight to Next.
                if (value?.firstName == firstNameText.toString() && value?.lastName == lastNameText.toString()) {
                    viewModel.events.value = ScreenEvent.Next
                    return@launch
                }
                viewModel.tertiaryEvents.value = LoadingEvent.Loading
                // Errors are cleared and fields disabled while the request runs. The typed text
                // goes into the state, the names a later save compares against.
                viewModel.viewState.value?.apply {
                    isShowLastNameError = false
                    isShowFirstNameError = false
                    isFieldEnabled = false
                    lastName = lastNameText.toString()
                    firstName = firstNameText.toString()
                    viewModel.viewState.value = this
                }
                val user = viewModel.userUseCase.updateUser(viewModel.prefs.getUserId(), mapOf(
                    "last_name" to lastNameText.toString(),
                    "first_name" to firstNameText.toString()
                ))
                viewModel.tertiaryEvents.value = LoadingEvent.Finished
                // On a failed update the user is null and both state names become empty, so a
                // later save with the same text no longer matches and sends the request again.
                viewModel.viewState.value?.apply {
                    isFieldEnabled = true
                    lastName = user?.lastName ?: ""
                    firstName = user?.firstName ?: ""
                    viewModel.viewState.value = this
                }
                // Only a non-null user advances the page; on failure the fields are re-enabled and
                // the screen stays.
                if (user != null) {
                    viewModel.events.value = ScreenEvent.Next
                }
            }
        } else {
            // Each flag is recomputed from its own field, so a field that now passes has its
            // earlier error cleared.
            viewModel.viewState.value?.apply {
                isShowLastNameError = !viewModel.lengthValidator.validate(lastNameText).isSuccess
                isShowFirstNameError = !viewModel.lengthValidator.validate(firstNameText).isSuccess
                viewModel.viewState.value = this
            }
        }
    }

    override fun updateState() {
        val firstName = binding.etFirstName.text
        val lastName = binding.etLastName.text
        // The button needs only non-empty text; the length rules are checked later in save.
        val enableButton = firstName.isNullOrEmpty().not()
                && lastName.isNullOrEmpty().not()
        dispatchState(if (enableButton) NextButtonState.Enabled else NextButtonState.Disabled)
    }

    companion object {
        const val defaultPageIndex = 0
    }
}
