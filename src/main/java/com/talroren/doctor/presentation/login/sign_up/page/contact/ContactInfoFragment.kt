/*
 * Collects a phone number and a preferred messenger (Telegram or SMS) as one page of a multi-step
 * sign-up, with labels, title, back button and an SMS hint that differ between the doctor and
 * patient flows chosen by whoIs. setupViews passes whoIs to the view model and wires the country
 * picker, the messenger radios and the phone watcher. bindViewModel renders each view state and
 * forwards a country picked in the shared chooser back into the view model. updateState turns the
 * Next button on or off from the phone text and the state's messenger, and save sends the typed
 * phone and checked messenger to the view model.
 */
package com.talroren.doctor.presentation.login.sign_up.page.contact

import android.os.Bundle
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.buildSpannedString
import androidx.core.view.isVisible
import androidx.core.content.ContextCompat
import app.analytics.DocEvents
import app.binding.FragmentContactInfoBinding
import com.talroren.doctor.R
import com.talroren.doctor.domain.strategy.ContactInfoType
import com.talroren.doctor.presentation.MainViewModel
import com.talroren.doctor.presentation.login.sign_up.NextButtonState
import com.talroren.doctor.presentation.login.sign_up.page.BasePageFragment
import com.talroren.doctor.presentation.util.view.IconRadioSelectorView
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.Country
import com.talroren.networking.domain.model.Messenger
import com.raldavo.core.util.listener.onClick
import com.talroren.networking.domain.model.emojiFlag
import extensions.hideKeyboard
import logging.Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import preferences.UserPreferences
import util.SpanUtils

class ContactInfoFragment(
    stepIndex: Int,
    private val whoIs: ContactInfoType
) : BasePageFragment<FragmentContactInfoBinding, ContactInfoViewModel>(R.layout.fragment_contact_info, stepIndex) {

    private val repository: UserPreferences by inject()
    override val viewModel: ContactInfoViewModel by viewModel()
    override val sharedViewModel: MainViewModel by sharedViewModel()
    /**
     * Tags are assigned on first access and are the only link from a radio view to its Messenger;
     * the click handlers, the state restore and save all read them, so each goes through this
     * property rather than the raw binding views.
     */
    private val radioCheckers: Array<IconRadioSelectorView> by lazy {
        with(binding) {
            val telegram = viewTelegram.apply { tag = Messenger.TELEGRAM }
            val sms = viewSms.apply { tag = Messenger.SMS }
            arrayOf(telegram, sms)
        }
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // Runs before any listener is attached, so the view model has its strategy before a click
        // or text change reaches it.
        viewModel.setupStrategy(whoIs)
        with(binding) {
            llCountry.onClick {
                // Does nothing if there is no listener or it yields null; the picked country comes
                // back through sharedViewModel.chooseDataState, observed in bindViewModel.
                listener?.get()?.getActions()?.openCountryList(true)
            }
            viewTelegram.onClick { clickedView ->
                radioCheckers.filter { it != clickedView }.forEach { it.isChecked = false }
                val iconView = clickedView as IconRadioSelectorView
                iconView.isChecked = true
                viewModel.chooseMessenger(iconView.tag as Messenger)
                sharedViewModel.logEvent(DocEvents.SEND_VIA_TELEGRAM)
                hideKeyboard()
            }
            viewSms.onClick { clickedView ->
                radioCheckers.filter { it != clickedView }.forEach { it.isChecked = false }
                val checkView = clickedView as IconRadioSelectorView
                checkView.isChecked = true
                viewModel.chooseMessenger(checkView.tag as Messenger)
                sharedViewModel.logEvent(DocEvents.SEND_VIA_SMS)
                hideKeyboard()
            }
            etPhone.addTextChangedListener(PhoneTextWatcher(this@ContactInfoFragment))
            // Gray color and smaller size for the duration text of the SMS option, patient flow only
            if (!whoIs.isDoctor) {
                val durationText = resources.getString(R.string.description_send_duration_sms)
                val fullText = "${viewSms.title} $durationText"
                // Example: title "SMS" and duration "X" give fullText "SMS X", start 4 and end 5,
                // so only the appended duration is styled.
                val start = fullText.indexOf(durationText)
                val end = fullText.length
                viewSms.title = (
                    buildSpannedString {
                        append(fullText)
                        SpanUtils.withColor(this, requireContext(), R.color.mobileGray, start, end)
                        if (length != 0 && start >= 0 && end >= 0) {
                            // Size is 13 in density-independent units because the second argument
                            // is true; the gray color above is applied before this check runs.
                            setSpan(AbsoluteSizeSpan(13, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        } else {
                            Logger.e("Text is empty, can't setup spannable")
                        }
                    }
                )
            } else {
                Logger.d("Redundant for doctor registration flow")
            }
        }

    }

    /**
     * Compared with DOCTOR directly, while the other whoIs checks use isDoctor.
     */
    override fun getTitleRes(): Int =
        if (whoIs == ContactInfoType.DOCTOR) R.string.title_contacts
        else R.string.title_patient_contacts

    override fun shouldShowBack(): Boolean {
        // No back for Patient flow, back for Doctor flow
        return whoIs.isDoctor
    }

    override val screenName: String
        get() = "Contact Info Page"

    override fun bindViewModel(viewModel: ContactInfoViewModel) {
        super.bindViewModel(viewModel)
        viewModel.viewState.observe(viewLifecycleOwner) { data ->
            val viewState = data ?: return@observe
            binding.apply {
                // Depends on the stored current country in preferences, not on the country in the
                // view state.
                tvDescription.setText(if (repository.currentCountry().isUS()) R.string.description_phone_patientUs else R.string.description_phone_patient)
                tvPhoneError.isVisible = viewState.isShowErrorPhone
                // One error flag drives the error text, divider, selected state and background
                // together.
                inputPhoneNumber.dividerDrawable = if (viewState.isShowErrorPhone) {
                    ContextCompat.getDrawable(inputPhoneNumber.context, R.drawable.divider_work_experience_error)
                } else {
                    ContextCompat.getDrawable(inputPhoneNumber.context, R.drawable.divider_work_experience)
                }
                etPhone.isSelected = viewState.isShowErrorPhone
                inputPhoneNumber.setBackgroundResource(
                    if (viewState.isShowErrorPhone) R.drawable.background_input_field_error else R.drawable.background_input_field
                )
                viewState.phone?.also {
                    // Prefills only an empty field, so a repeated state never replaces what the
                    // user has typed.
                    if (etPhone.text.isNullOrEmpty()) {
                        etPhone.setText(it)
                    }
                }
                viewState.messenger?.also {
                    val checkedView =
                        radioCheckers.firstOrNull { checker -> checker.isChecked }
                    // Restores the saved messenger only when no radio is checked yet, so the
                    // user's current pick wins.
                    if (checkedView == null) {
                        radioCheckers
                            .firstOrNull { checker -> checker.tag == viewState.messenger }
                            ?.apply { isChecked = true }
                    }
                }
                tvLabelAvailableMessenger.isVisible = viewState.isDisplayMessengerSelector
                rgMessengers.isVisible = viewState.isDisplayMessengerSelector
                viewState.country?.also {
                    this.tvFlag.text = it.countryCode.emojiFlag()
                    // Ensures exactly one leading plus: phone code "1" shows "+1", "+44" stays
                    // "+44".
                    if (it.phoneCode.startsWith("+")) {
                        tvPhoneCode.text = String.format("%s", it.phoneCode)
                    } else {
                        tvPhoneCode.text = String.format("+%s", it.phoneCode)
                    }
                    // Only runs when the state has a country, re-evaluating the Next button after
                    // the code changes.
                    updateState()
                }
            }
        }
        // Apply the country picked in the shared item chooser
        sharedViewModel.chooseDataState.observe(viewLifecycleOwner) { chooseItemData ->
            if (chooseItemData?.type == ChooseDataType.COUNTRY) {
                // For COUNTRY items the data is cast to Country; any other type there would throw
                // here.
                val country = chooseItemData.item.data as Country
                viewModel.chooseCountry(country)
            }
        }
    }

    override fun updateState() {
        // Reads the messenger from the view model's state, not from the radio views, so a click
        // enables Next only once chooseMessenger has produced a new state.
        val alreadyFilled = !binding.etPhone.text.isNullOrEmpty() && viewModel.viewState.value?.messenger != null
        dispatchState(if (alreadyFilled) NextButtonState.Enabled else NextButtonState.Disabled)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class inflates the layout, after which binding can be used for the
        // flow-specific labels below.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Set up UI for contact info whoIs
        if (whoIs.isDoctor) {
            binding.tvLabelPhone.setText(R.string.label_phone_number)
            binding.tvLabelAvailableMessenger.setText(R.string.label_prefer_messenger)
            binding.tvDescription.isVisible = false
        } else {
            binding.tvLabelPhone.setText(R.string.label_enter_phone_patient)
            binding.tvLabelAvailableMessenger.setText(R.string.label_patient_available_messenger)
            binding.tvDescription.isVisible = true
        }
        return view
    }

    override fun save() {
        // Yields null when no radio is checked or the tag is not a Messenger.
        val messenger = this.radioCheckers.firstOrNull { it.isChecked }?.tag as? Messenger
        this.viewModel.saveData(this.binding.etPhone.text.toString(), messenger)
    }

    override fun inflateBinding(view: View): FragmentContactInfoBinding {
        // Binds to the view already inflated from fragment_contact_info.
        return FragmentContactInfoBinding.bind(view)
    }

}
