package com.talroren.doctor.presentation.profile.edit

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import coil.imageLoader
import coil.request.ImageRequest
import coil.size.Dimension
import coil.size.Size
import com.talroren.doctor.R
import com.talroren.doctor.presentation.MainViewModel
import com.talroren.doctor.presentation.login.sign_up.NextButtonState
import com.raldavo.core.CoreFragment
import com.raldavo.core.CoreSharedViewModel
import com.raldavo.core.update
import com.raldavo.core.util.listener.onClick
import app.binding.EditProfileBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlinx.coroutines.launch

class EditProfileFragment : CoreFragment<EditProfileBinding, EditProfileViewModel>(R.layout.fragment_edit_profile) {

    private val mainViewModel: MainViewModel by sharedViewModel()

    override val viewModel: EditProfileViewModel by viewModel()

    /** Set once the names, and once the phone, have been copied into their fields. */
    private var isNamesShown = false
    private var isPhoneShown = false

    override fun inflateBinding(view: View) = EditProfileBinding.bind(view)

    override val sharedViewModel: CoreSharedViewModel
        get() = mainViewModel

    override fun bindViewModel(viewModel: EditProfileViewModel) {
        viewModel.viewState.observe(viewLifecycleOwner) { applyState(it) }
        viewModel.updateCountryStatus.observe(viewLifecycleOwner) { applyUpdateCountryStatus(it) }

        // A country picked in the shared chooser reaches this screen through mainViewModel.
        mainViewModel.chooseDataState.observe(viewLifecycleOwner) {
            viewModel.handlePickedCountry(it)
        }
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        viewModel.setupStrategy()

        binding.ivClose.onClick { requireActivity().onBackPressed() }
        binding.etLastName.addTextChangedListener(LastNameTextWatcher())
        binding.etFirstName.addTextChangedListener(FirstNameTextWatcher())
        // An edited phone hides its error, and Save follows the change.
        binding.etPhone.doAfterTextChanged {
            if (viewModel.viewState.value?.isShowErrorPhone == true) viewModel.viewState.update(ClearPhoneErrorReducer)
            updateSaveButton()
        }

        // Any editor action on the first name field saves, and returning true consumes the event.
        binding.etFirstName.setOnEditorActionListener { _, _, _ ->
            saveProfile()
            true
        }

        binding.btnSave.onClick { saveProfile() }

        binding.inputCountry.onClick {
            viewModel.chooseUserCountry()
        }
    }

    fun saveProfile() {
        val lastName = binding.etLastName.text
        val firstName = binding.etFirstName.text
        // The phone is saved only once save calls back, and the screen closes only once the phone
        // save calls back.
        val onFinish: () -> Unit = {
            viewModel.savePhone(
                phone = binding.etPhone.text.toString(),
                onComplete = { requireActivity().onBackPressed() })
        }

        viewModel.save(lastName, firstName, onFinish)
    }

    private fun applyState(viewState: EditProfileViewState?): Unit = with(binding) {
        viewState ?: return

        // applyState runs on every state emission, including those the text watchers post. Names
        // are copied in only from the first state and only into an empty field, so the user's
        // typing (a name cleared on purpose too) stays intact and setText cannot loop through the
        // watchers.
        if (!isNamesShown && viewState.lastName.isNotEmpty() && etLastName.text.isNullOrEmpty()) {
            etLastName.setText(viewState.lastName)
        }
        if (!isNamesShown && viewState.firstName.isNotEmpty() && etFirstName.text.isNullOrEmpty()) {
            etFirstName.setText(viewState.firstName)
        }
        isNamesShown = true

        etLastName.isSelected = viewState.isShowLastNameError
        etFirstName.isSelected = viewState.isShowFirstNameError

        tvLastNameError.visibility =
            if (viewState.isShowLastNameError) View.VISIBLE
            else View.GONE

        tvFirstNameError.visibility =
            if (viewState.isShowFirstNameError) View.VISIBLE
            else View.GONE

        // The phone, like the names, is copied in only once (when the strategy has it) and only
        // while the field is empty.
        if (!isPhoneShown && viewState.phoneNumber.isNotEmpty() && etPhone.text.isNullOrEmpty()) {
            etPhone.setText(viewState.phoneNumber)
        }
        if (viewState.phoneNumber.isNotEmpty()) isPhoneShown = true
        etPhone.isSelected = viewState.isShowErrorPhone
        tvPhoneError.isVisible = viewState.isShowErrorPhone

        etLastName.isEnabled = viewState.isFieldEnabled
        etFirstName.isEnabled = viewState.isFieldEnabled

        inputCountry.text = viewState.userCountryName

        // Асинхронно загрузить флаг
        val flag = viewState.userCountryFlag
        // A new flag load starts on every state emission. The image is requested at 48 by 48
        // pixels and drawn by FlagLoadTarget.
        lifecycleScope.launch {
            val imageLoader = requireContext().imageLoader
            val size = Size(Dimension.Pixels(48), Dimension.Pixels(48))
            val request = ImageRequest.Builder(requireContext())
                .data(flag)
                .size(size)
                .target(FlagLoadTarget(this@EditProfileFragment))
                .build()

            imageLoader.execute(request)
        }

        updateSaveButton()
    }

    private fun applyUpdateCountryStatus(status: UpdateCountryStatus?) {
        when (status) {
            UpdateCountryStatus.SUCCESS -> {
                // A confirmed country changes selectedCountry, so the button state is computed
                // again.
                mainViewModel.onSuccessCountryPicked()
                updateSaveButton()
            }
            UpdateCountryStatus.ERROR -> showErrorToast("Update failed")
            else -> Unit
        }
    }

    private fun showErrorToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    fun updateSaveButton() {
        // Save is enabled only when both names are filled, something differs from the stored user,
        // country or phone, and a name, the country or the phone differs from the view model's
        // values.
        binding.btnSave.isEnabled = when (getNextButtonState()) {
            NextButtonState.Disabled -> false
            NextButtonState.Enabled -> isProfileChanged()
        }
    }

    private fun getNextButtonState(): NextButtonState {
        val lastName = binding.etLastName.text
        val firstName = binding.etFirstName.text
        val phone = binding.etPhone.text

        // Проверяем, не пустые ли поля
        return if (lastName.isNullOrEmpty()) {
            NextButtonState.Disabled
        } else if (firstName.isNullOrEmpty()) {
            NextButtonState.Disabled
        } else {
            val currentUser = viewModel.prefs.getUser()
            // Names are compared with the stored user, but the phone is compared with the number
            // in the current state.
            val currentState = viewModel.viewState.value

            // Проверяем, изменились ли данные пользователя
            if (currentUser?.lastName == lastName.toString() &&
                currentUser?.firstName == firstName.toString() &&
                viewModel.selectedCountry == viewModel.prefs.getCountry() &&
                currentState?.phoneNumber == phone.toString()) {
                // Если данные не изменились → кнопка неактивна
                NextButtonState.Disabled
            } else {
                // Если данные изменились → кнопка активна
                NextButtonState.Enabled
            }
        }
    }

    private fun isProfileChanged(): Boolean =
        binding.etLastName.text.toString() != viewModel.lastName ||
                binding.etFirstName.text.toString() != viewModel.firstName ||
                viewModel.selectedCountry != viewModel.initialCountry ||
                binding.etPhone.text.toString() != viewModel.viewState.value?.phoneNumber

    private inner class LastNameTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // The state object is changed in place and then set again so observers fire and
            // applyState hides the error views. Only a shown error is cleared, so the state is not
            // set again on every keystroke.
            val viewState = viewModel.viewState.value ?: return
            if (viewState.isShowLastNameError) {
                viewState.isShowLastNameError = false
                viewModel.viewState.value = viewState
            }

            // Проверяем, нужно ли активировать или деактивировать кнопку
            updateSaveButton()
        }
    }

    private inner class FirstNameTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            val viewState = viewModel.viewState.value ?: return
            if (viewState.isShowFirstNameError) {
                viewState.isShowFirstNameError = false
                viewModel.viewState.value = viewState
            }

            // Проверяем, нужно ли активировать или деактивировать кнопку
            updateSaveButton()
        }
    }
}
