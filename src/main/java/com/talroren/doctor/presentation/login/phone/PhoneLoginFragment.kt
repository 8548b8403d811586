/*
 * Wires the phone login view model into this screen. viewState sets the phone code, the flag and
 * the error styling. tertiaryEvents switches the progress button and locks the input while
 * loading. Tapping the country row posts a DirectionEvent on secondaryEvents to open the chooser.
 * The picked country does not come back as a return value: it arrives later through the shared
 * MainViewModel's chooseDataState and is passed on by onItemChosen.
 */
package com.talroren.doctor.presentation.login.phone

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.FragmentPhoneLoginBinding
import app.itemselect.ChooseItemData
import app.message.NavEvent
import avatar.LoadingEvent
import com.raldavo.core.util.listener.onClick
import com.talroren.doctor.R
import com.talroren.doctor.presentation.MainViewModel
import com.talroren.doctor.presentation.core.BaseFragment
import com.talroren.doctor.presentation.login.helper.continueTermsAndConditionsLink
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.Country
import com.talroren.networking.domain.model.emojiFlag
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Sign in with a phone number: the country (preset from the device, or chosen in the country list),
 * the number checked as it is typed, then Next sends the code and opens the code entry screen.
 */
class PhoneLoginFragment : BaseFragment<FragmentPhoneLoginBinding, PhoneLoginViewModel>(R.layout.fragment_phone_login, true) {

    override val viewModel: PhoneLoginViewModel by viewModel()

    /**
     * Koin's sharedViewModel scopes this to the activity, so a choice made on the list screen is
     * still held here when this screen comes back.
     */
    override val sharedViewModel: MainViewModel by sharedViewModel()

    override val screenName: String get() = "Phone Login"

    override fun inflateBinding(view: View): FragmentPhoneLoginBinding = FragmentPhoneLoginBinding.bind(view)

    override fun bindViewModel(viewModel: PhoneLoginViewModel) {
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            if (state != null) {
                // With no country yet only "+" is shown; a phoneCode of "44" gives "+44".
                binding.tvPhoneCode.text = String.format("+%s", state.country?.phoneCode ?: "")
                binding.tvCountryFlag.text = state.country?.countryCode?.emojiFlag()
                // The single isShowPhoneError flag drives the error text, divider, selection state
                // and background together, so all four always match.
                binding.tvPhoneError.visibility =
                    if (!state.isShowPhoneError) View.GONE else View.VISIBLE
                binding.inputPhoneNumber.dividerDrawable = if (state.isShowPhoneError) {
                    ContextCompat.getDrawable(requireContext(), R.drawable.divider_decimal_block_error)
                } else {
                    ContextCompat.getDrawable(requireContext(), R.drawable.divider_decimal_block)
                }
                binding.inputField.isSelected = state.isShowPhoneError
                binding.inputPhoneNumber.setBackgroundResource(
                    if (state.isShowPhoneError) R.drawable.background_input_field_error
                    else R.drawable.background_input_field
                )
            }
        }
        // Button progress/loading
        viewModel.tertiaryEvents.observe(viewLifecycleOwner) { value ->
            val isLoading = value == LoadingEvent.Loading
            // Any value other than Loading, Finished included, stops the progress and enables the
            // input again.
            binding.progressButton.setProgress(isLoading)
            binding.inputField.isEnabled = !isLoading
        }
        // The country picked in the shared list comes back through the main view model.
        sharedViewModel.chooseDataState.observe(viewLifecycleOwner) { onItemChosen(viewModel, it) }
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        binding.inputField.addTextChangedListener(PhoneInputWatcher(this))
        binding.llCountry.onClick {
            // Opens the chooser with a search field and phone codes but no free-text row.
            viewModel.secondaryEvents.value = NavEvent.DirectionEvent(
                ChooseListAction(
                    hasInputField = false,
                    dataType = ChooseDataType.COUNTRY,
                    globalFilter = null,
                    hasSearchField = true,
                    withCountryCode = true,
                    specialization = ""
                )
            )
        }
        // Sends the input's raw text, with any formatting in it, to sendOtp.
        binding.progressButton.onClick { viewModel.sendOtp(binding.inputField.text.toString()) }
        continueTermsAndConditionsLink(binding.tvTerms) { url ->
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    companion object {
        /**
         * A country chosen in the list becomes the login country; other choices are not for this
         * screen.
         */
        fun onItemChosen(viewModel: PhoneLoginViewModel, data: ChooseItemData?) {
            // A null choice or one of another type is ignored. For COUNTRY the item's data is cast
            // to Country, which throws if it holds anything else.
            if (data?.type == ChooseDataType.COUNTRY) {
                viewModel.chooseCountry(data.item.data as Country)
            }
        }
    }
}
