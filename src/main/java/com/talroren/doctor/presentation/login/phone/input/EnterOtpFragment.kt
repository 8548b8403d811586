/*
 * Collects a four-digit code in four single-character fields, shows where the code was sent and a
 * resend countdown, and hands the code to EnterOtpViewModel. setupViews first seeds the view
 * model's token, phone and initial state from the navigation arguments, then wires clicks, keys
 * and text watchers. bindViewModel renders viewState, locks the fields while a loading event is
 * active, and installs otpDigitsReceiver so the view model can fill the fields itself. Text
 * watchers move focus forward on entry and back on clearing, and a filled fourth field submits the
 * code. A delete key in any field clears all four.
 */
package com.talroren.doctor.presentation.login.phone.input

import app.analytics.DocEvents
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.talroren.doctor.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.talroren.doctor.presentation.MainViewModel
import com.talroren.doctor.presentation.core.BaseFragment
import com.raldavo.core.util.listener.onClick
import app.binding.FragmentEnterOtpBinding
import app.message.NavEvent
import app.view.elevateSelf
import avatar.LoadingEvent
import util.SpanUtils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class EnterOtpFragment : BaseFragment<FragmentEnterOtpBinding, EnterOtpViewModel>(R.layout.fragment_enter_otp, true) {

    /**
     * Holds the watchers added in setupViews so a later call can detach them before adding a new
     * set; otherwise each field would carry duplicate watchers that move focus and submit more
     * than once.
     */
    private val textWatchers = mutableListOf<TextWatcher>()

    val navArgs: EnterOtpFragmentArgs by navArgs()

    override val viewModel: EnterOtpViewModel by viewModel()

    override val sharedViewModel: MainViewModel by sharedViewModel()

    override fun inflateBinding(view: View): FragmentEnterOtpBinding {
        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> findRequired(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Arguments are positional and must follow the binding constructor's order; the root cast
        // throws if the layout root is not a ConstraintLayout.
        return FragmentEnterOtpBinding(
            view as ConstraintLayout,
            findRequired(R.id.btnSupport),
            findRequired(R.id.etDigit1),
            findRequired(R.id.etDigit2),
            findRequired(R.id.etDigit3),
            findRequired(R.id.etDigit4),
            findRequired(R.id.flHeader),
            findRequired(R.id.ivBack),
            findRequired(R.id.llInputsOtp),
            findRequired(R.id.pbProcessing),
            findRequired(R.id.tvPhoneInfo),
            findRequired(R.id.tvSendAgain),
            findRequired(R.id.tvSendAgainInfo),
            findRequired(R.id.tvTimer),
            findRequired(R.id.tvTitle),
            findRequired(R.id.viewStatusBar)
        )
    }


    override val screenName: String get() = "Enter OTP"

    override fun bindViewModel(viewModel: EnterOtpViewModel) {
        with(viewModel) {
            viewState.observe(viewLifecycleOwner) { value ->
                if (value != null) {
                    with(binding) {
                        val phone = value.phone
                        val text = resources.getString(R.string.label_send_otp_to_phone, phone)
                        // Finds the phone inside the formatted sentence so only it gets the bold
                        // font; for example, if "+15551234" starts at index 20, the span covers 20
                        // to 29.
                        val start = text.indexOf(phone)
                        val builder = SpannableStringBuilder()
                        builder.append(text)
                        SpanUtils.setFont(
                            builder,
                            requireContext(),
                            R.font.manrope_extra_bold,
                            start,
                            phone.length + start,
                        )
                        tvPhoneInfo.text = SpannedString(builder)

                        tvTimer.text = resources.getString(
                            R.string.label_available_after_format,
                            value.timer,
                        )
                        // INVISIBLE rather than GONE keeps the view's space, so the surrounding
                        // layout does not shift as the timer and resend link swap.
                        tvTimer.visibility = if (value.isVisibleTimer) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }
                        tvSendAgain.visibility = if (value.isVisibleResend) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }
                    }
                }
            }
            // Only LoadingEvent.Loading counts as busy; any other event re-enables the fields and
            // restores full opacity.
            tertiaryEvents.observe(viewLifecycleOwner) {
                val isLoading = it == LoadingEvent.Loading
                val alpha = if (isLoading) 0.5f else 1f
                binding.apply {
                    pbProcessing.visibility = if (isLoading) View.VISIBLE else View.GONE
                    pbProcessing.elevateSelf()
                    etDigit1.isEnabled = !isLoading
                    etDigit2.isEnabled = !isLoading
                    etDigit3.isEnabled = !isLoading
                    etDigit4.isEnabled = !isLoading

                    etDigit1.alpha = alpha
                    etDigit2.alpha = alpha
                    etDigit3.alpha = alpha
                    etDigit4.alpha = alpha
                }
            }
            // setText fires the text watchers, so a filled fourth field ends in enterDigits and
            // submits the received code without user input.
            otpDigitsReceiver = { d1, d2, d3, d4 ->
                binding.etDigit1.setText(d1)
                binding.etDigit2.setText(d2)
                binding.etDigit3.setText(d3)
                binding.etDigit4.setText(d4)
            }
        }
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        with(viewModel) {
            accessToken = navArgs.verifyOtpToken
            phone = navArgs.phone
            // The phone is shown with a leading plus, so "15551234" becomes "+15551234"; the other
            // values are positional and follow EnterOtpViewState's constructor.
            viewState.value = EnterOtpViewState("", "+${navArgs.phone}", false, true)
        }
        // SMSBroadcastReceiver only gets the code SMS while a retriever is listening for it.
        SmsRetriever.getClient(requireContext()).startSmsRetriever()
        binding.btnSupport.setOnClickListener {
            viewModel.secondaryEvents.value =
                NavEvent.DirectionEvent(ActionOnlyNavDirections(R.id.action_enterOtpFragment_to_supportFragment))
            sharedViewModel.logEvent(DocEvents.OPEN_HELP_OTP)
        }
        binding.tvSendAgain.onClick { viewModel.resendOtp(navArgs.countryCode) }
        binding.ivBack.onClick { viewModel.secondaryEvents.value = NavEvent.BackEvent }
        // Returning false leaves the key unconsumed, so the field still handles it normally after
        // handleKeyEvent runs.
        binding.etDigit1.setOnKeyListener { v, keyCode, event ->
            handleKeyEvent(keyCode, event)
            false
        }
        binding.etDigit2.setOnKeyListener { v, keyCode, event -> handleKeyEvent(keyCode, event); false }
        binding.etDigit3.setOnKeyListener { v, keyCode, event -> handleKeyEvent(keyCode, event); false }
        binding.etDigit4.setOnKeyListener { v, keyCode, event -> handleKeyEvent(keyCode, event); false }
        // Submits only when an Enter key event comes with the action; actions with a null event do
        // nothing, yet every action is consumed by returning true.
        binding.etDigit4.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (keyEvent?.keyCode == KeyEvent.KEYCODE_ENTER)
                enterDigits()
            true
        }
        // Detaches the previous set before adding a new one; see textWatchers.
        for (watcher in textWatchers){
            binding.etDigit1.removeTextChangedListener(watcher)
            binding.etDigit2.removeTextChangedListener(watcher)
            binding.etDigit3.removeTextChangedListener(watcher)
            binding.etDigit4.removeTextChangedListener(watcher)
        }

        textWatchers.apply {
            // Focus chain: typing into a field moves on to the next, and emptying it moves back,
            // e.g. clearing etDigit2 focuses etDigit1.
            add(binding.etDigit1.doAfterTextChanged {
                if (it.isNullOrEmpty()) binding.etDigit1.requestFocus()
                else binding.etDigit2.requestFocus()
            })

            add(binding.etDigit2.doAfterTextChanged {
                if (it.isNullOrEmpty()) binding.etDigit1.requestFocus()
                else binding.etDigit3.requestFocus()
            })

            add(binding.etDigit3.doAfterTextChanged {
                if (it.isNullOrEmpty()) binding.etDigit2.requestFocus()
                else binding.etDigit4.requestFocus()
            })

            // A non-empty fourth field is the completion signal and submits at once.
            add(binding.etDigit4.doAfterTextChanged {
                if (it.isNullOrEmpty()) binding.etDigit3.requestFocus()
                else enterDigits()
            })
        }
    }

    /**
     * Any delete press, on key down or up, wipes the whole code rather than one digit.
     */
    fun handleKeyEvent(keyCode: Int, event: KeyEvent?) {
        if (keyCode == KeyEvent.KEYCODE_DEL || event?.keyCode == KeyEvent.KEYCODE_DEL) {
            clearOtp()
            // Needed because clearOtp's setText calls fire the watchers in order, which leaves
            // focus on etDigit3.
            binding.etDigit1.requestFocus()
        }
    }

    fun clearOtp() {
        binding.etDigit1.setText("")
        binding.etDigit2.setText("")
        binding.etDigit3.setText("")
        binding.etDigit4.setText("")
    }


    /**
     * Only the fourth field is checked; the texts are joined in order, so "1", "2", "3", "4" gives
     * "1234". clearOtp is passed as a callback that the view model can use to wipe the fields.
     */
    internal fun enterDigits() {
        if (!binding.etDigit4.text.isNullOrEmpty()) {
            val securityCode = "${binding.etDigit1.text}" +
                    "${binding.etDigit2.text}" +
                    "${binding.etDigit3.text}" +
                    "${binding.etDigit4.text}"
            viewModel.acceptOtp(securityCode, ::clearOtp)
        }
    }

}
