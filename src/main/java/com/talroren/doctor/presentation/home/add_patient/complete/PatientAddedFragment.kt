/*
 * Shows the confirmation screen after a patient is added. setupViews reads the navigation
 * arguments and the stored user, builds a PatientAddedViewState and assigns it to the view model's
 * viewState. bindViewModel observes that state and fills in the description, income and
 * payout-destination texts. A patient list refresh is launched on the IO dispatcher alongside the
 * state build, and neither waits for the other. The Next button navigates up through
 * PatientAddedClickListener.
 */
package com.talroren.doctor.presentation.home.add_patient.complete

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.talroren.doctor.R
import com.talroren.doctor.presentation.MainViewModel
import android.text.SpannableStringBuilder
import util.SpanUtils
import com.raldavo.app.view.PDConstraintLayout
import com.raldavo.app.view.PDMaterialButton
import com.raldavo.app.view.PDSquareImageView
import com.raldavo.app.view.PDTextView
import com.raldavo.core.CoreFragment
import com.raldavo.core.util.view.StatusBarSizeView
import app.binding.ProfileBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.min

class PatientAddedFragment : CoreFragment<ProfileBinding, PatientAddedViewModel>(R.layout.fragment_patient_added_complete) {

    /**
     * Activity-scoped through Koin's sharedViewModel, so it is the same instance other fragments
     * of the activity get; the sharedViewModel override exposes it to CoreFragment.
     */
    private val mainViewModel: MainViewModel by sharedViewModel()
    private val patientViewModel: PatientAddedViewModel by viewModel()

    private val navArgs by navArgs<PatientAddedFragmentArgs>()

    override val sharedViewModel: MainViewModel
        get() = mainViewModel

    override val viewModel: PatientAddedViewModel
        get() = patientViewModel

    /**
     * Observed with viewLifecycleOwner so the observer is dropped when the view is destroyed.
     */
    override fun bindViewModel(viewModel: PatientAddedViewModel) {
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            state?.let {
                val name = resources.getString(
                    R.string.description_patient_added, state.phone, state.messenger
                )
                val builder = SpannableStringBuilder(name)
                // Offsets are found in the formatted text so the colour spans cover the
                // inserted values.
                val messagerPosition = name.indexOf(it.messenger)
                val phonePosition = name.indexOf(it.phone)
                // Each span runs from the found offset for the value's length: a messenger of
                // length 8 found at 20 is coloured over 20 until 28.
                SpanUtils.withColor(
                    builder,
                    requireContext(),
                    R.color.colorSecondary,
                    messagerPosition,
                    messagerPosition + it.messenger.length
                )
                SpanUtils.withColor(
                    builder,
                    requireContext(),
                    R.color.colorSecondary,
                    phonePosition,
                    phonePosition + it.phone.length
                )
                binding.tvDescription.text = builder
                binding.tvWillSendTo.setText(it.messageSendToResId)
                // Two decimals then the currency code; a null currency falls back to the
                // default currency name.
                val income = String.format(
                    "%.2f %s",
                    it.income.doctorSum,
                    (it.income.currency?.code) ?: resources.getString(R.string.default_currency_name)
                )
                // For example, a doctorSum of 12.5 with currency code USD is shown as 12.50 USD.
                binding.tvIncome.text = income
                binding.tvSentTo.setText(it.sendTo)
            }
        }
    }

    /**
     * If prefs.getUser() yields null, viewState is never assigned here, so the observer never
     * fires and the texts keep their layout values.
     */
    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        val args = navArgs

        patientViewModel.apply {

            // Launched without a dispatcher, so it runs on viewModelScope's main-thread
            // dispatcher, where assigning viewState.value directly is allowed.
            viewModelScope.launch {
                prefs.getUser()?.let {

                    // Last four digits of the first card, if any
                    val cardNumber = if(!it.cards.isNullOrEmpty()) {
                        val cardNumber = it.cards.orEmpty().firstOrNull()?.number

                        // Keeps at most the last four characters: 1234567812345678 gives 5678, and
                        // a two-character number 12 gives substring(0), so 12. A null first card
                        // number gives an empty string.
                        cardNumber?.substring(
                            cardNumber.length - min(4, cardNumber.length)
                        ) ?: ""
                    } else ""

                    // With at least one card, the card label is used and sendTo becomes ****5678.
                    // With no cards, the account label is used and sendTo is the first account's
                    // companyName, or empty when there is no account.
                    viewState.value = PatientAddedViewState(
                        phone = args.phone,
                        messenger = args.messenger.key,
                        messageSendToResId = if(it.cards.isNullOrEmpty()) {
                            R.string.label_will_send_to_account
                        } else {
                            R.string.label_will_send_to_card
                        },
                        income = args.income,
                        sendTo = if(!it.cards.isNullOrEmpty()) "****$cardNumber"
                        else it.accounts.orEmpty().firstOrNull()?.companyName ?: "",
                        buttonActionResId = if(it.hasPaymentMethods()) {
                            R.string.label_great
                        } else {
                            R.string.label_add_later
                        }
                    )
                }
            }


            // The result is not awaited or observed here.
            viewModelScope.launch(Dispatchers.IO) {
                patientRepository.refreshPatients()
            }
        }

        // Type 0 makes the listener cast its target back to this fragment and navigate up.
        binding.btnNext.setOnClickListener(PatientAddedClickListener(this, 0))
    }

    override fun inflateBinding(view: View): ProfileBinding {
        // Throws a NullPointerException naming the missing id's resource name, so a layout without
        // one of these ids fails as soon as it is bound.
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        // Arguments are positional and must follow the ProfileBinding constructor order. The root
        // cast throws if the layout root is not a ConstraintLayout.
        return ProfileBinding(
            view as ConstraintLayout,
            findRequired<PDMaterialButton>(R.id.btnNext),
            findRequired<PDConstraintLayout>(R.id.clIncomeBlock),
            findRequired<PDSquareImageView>(R.id.ivCard),
            findRequired<PDSquareImageView>(R.id.ivCash),
            findRequired<PDSquareImageView>(R.id.ivPersonage),
            findRequired<PDTextView>(R.id.tvDescription),
            findRequired<PDTextView>(R.id.tvIncome),
            findRequired<PDTextView>(R.id.tvSentTo),
            findRequired<PDTextView>(R.id.tvTitle),
            findRequired<PDTextView>(R.id.tvWillSendTo),
            findRequired<PDTextView>(R.id.tvYourIncome),
            findRequired<StatusBarSizeView>(R.id.viewSizeStatusBar),
        )
    }
}
