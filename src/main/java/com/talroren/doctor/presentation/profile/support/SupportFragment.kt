/*
 * Shows the support screen, with a header that has a back button and three buttons to call, text
 * or message support over WhatsApp. The view model's state supplies the phone number, which
 * bindViewModel renders into the call button as a label with two styles. setupViews wires each
 * button to a view model action and passes a weak reference to the host activity, so the view
 * model never holds it strongly. Both of these methods read the binding that inflateBinding builds
 * by hand from the inflated layout.
 */
package com.talroren.doctor.presentation.profile.support

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.res.ResourcesCompat
import androidx.legacy.widget.Space
import androidx.viewbinding.ViewBindings
import com.talroren.doctor.R
import com.talroren.doctor.presentation.MainViewModel
import com.talroren.doctor.presentation.core.BaseFragment
import com.talroren.doctor.presentation.util.typeface.CustomTypefaceSpan
import com.raldavo.app.view.PDFrameLayout
import com.raldavo.app.view.PDImageView
import com.raldavo.app.view.PDMaterialButton
import com.raldavo.app.view.PDSquareImageView
import com.raldavo.app.view.PDTextView
import com.raldavo.core.CoreSharedViewModel
import com.raldavo.core.util.listener.onClick
import com.raldavo.core.util.view.StatusBarSizeView
import app.binding.FragmentSupportBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.lang.ref.WeakReference

class SupportFragment : BaseFragment<FragmentSupportBinding, SupportViewModel>(
    R.layout.fragment_support, false
) {
    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Wraps the current activity in a WeakReference. requireActivity throws
         * IllegalStateException if the fragment is not attached, so it is called only from click
         * handlers while the view exists.
         */
        private fun weakActivityRef(fragment: SupportFragment) =
            WeakReference<Activity>(fragment.requireActivity())
    }

    /**
     * Koin's sharedViewModel scopes this to the host activity, so the fragment and its activity
     * share one MainViewModel, which the base class sees as sharedViewModel.
     */
    private val mainViewModel by sharedViewModel<MainViewModel>()

    override val screenName = "Support"
    override val sharedViewModel: CoreSharedViewModel
        get() = mainViewModel
    /**
     * This view model is scoped to the fragment and holds the state observed in bindViewModel.
     */
    override val viewModel: SupportViewModel by viewModel()

    override fun bindViewModel(viewModel: SupportViewModel) {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so binding
        // is not touched after that. A null state is skipped by value?.run.
        viewModel.viewState.observe(viewLifecycleOwner) { value ->
            value?.run {
                val digits = supportPhoneNumber
                // The text is the label, one space and the number. With a 7-character label and a
                // 10-character number the message has 18 characters. The first pair of spans
                // covers 0 until 7 and the second pair covers 7 until 18, so the space takes the
                // number's font and color.
                val message = SpannableStringBuilder()
                val callUs: String = getString(R.string.label_call_us)
                message.append(callUs + " " + digits)
                // The label gets the bold font and its own color. End indexes are exclusive, so
                // these spans stop right before the space.
                message.setSpan(
                    CustomTypefaceSpan(ResourcesCompat.getFont(requireContext(), R.font.manrope_bold)),
                    0, callUs.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                message.setSpan(
                    ForegroundColorSpan(Color.parseColor("#181827")),
                    0, callUs.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                // The space and the number get the medium font and a second color.
                // INCLUSIVE_INCLUSIVE means that text inserted later at either edge would join the
                // span, and at callUs.length both pairs would take it.
                message.setSpan(
                    CustomTypefaceSpan(ResourcesCompat.getFont(requireContext(), R.font.manrope_medium)),
                    callUs.length, message.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                message.setSpan(
                    ForegroundColorSpan(Color.parseColor("#858585")),
                    callUs.length, message.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                // Each emission builds a new builder and replaces the whole button text, so spans
                // do not pile up across updates.
                binding.btnCallUS.text = message
            }
        }
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // Hands back navigation to the activity instead of popping the fragment here.
            ivBack.onClick { requireActivity().onBackPressed() }

            // Each click wraps the activity afresh. If the activity is gone by the time the view
            // model reads the reference, nothing is launched.
            btnWriteWhatsApp.onClick { viewModel.openWhatsApp(weakActivityRef(this@SupportFragment)) }
            btnWriteSmsUS.onClick { viewModel.sendSMS(weakActivityRef(this@SupportFragment)) }
            btnCallUS.onClick { viewModel.callUS(weakActivityRef(this@SupportFragment)) }
        }
    }

    /**
     * Looks up each child of the already inflated view by ID and passes them to the binding's
     * constructor.
     */
    override fun inflateBinding(view: View): FragmentSupportBinding {
        // Every child view is required; a missing one fails with its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val btnCallUS = requireChild<PDMaterialButton>(R.id.btnCallUS)
        val btnWriteSmsUS = requireChild<PDMaterialButton>(R.id.btnWriteSmsUS)
        val btnWriteWhatsApp = requireChild<PDMaterialButton>(R.id.btnWriteWhatsApp)
        val dividerTop = requireChild<View>(R.id.dividerTop)
        val flHeader = requireChild<PDFrameLayout>(R.id.flHeader)
        val guideline = requireChild<Guideline>(R.id.guideline)
        val ivBack = requireChild<PDSquareImageView>(R.id.ivBack)
        val ivHeadOverlay = requireChild<PDImageView>(R.id.ivHeadOverlay)
        val ivPreview = requireChild<PDImageView>(R.id.ivPreview)
        val rootContainer = requireChild<ConstraintLayout>(R.id.rootContainer)
        val scrollContainer = requireChild<ScrollView>(R.id.scrollContainer)
        val spaceTopTitle = requireChild<Space>(R.id.spaceTopTitle)
        val tvSubtitle = requireChild<PDTextView>(R.id.tvSubtitle)
        val tvTitle = requireChild<PDTextView>(R.id.tvTitle)
        val tvWorkTime = requireChild<PDTextView>(R.id.tvWorkTime)
        val viewSizeStatusBar = requireChild<StatusBarSizeView>(R.id.viewSizeStatusBar)

        // The root is cast to ConstraintLayout, so a layout with another root type throws
        // ClassCastException. The arguments are positional and must follow the constructor's
        // parameter order. Several of them share a type, so a swap would still compile.
        return FragmentSupportBinding(
            view as ConstraintLayout,
            btnCallUS,
            btnWriteSmsUS,
            btnWriteWhatsApp,
            dividerTop,
            flHeader,
            guideline,
            ivBack,
            ivHeadOverlay,
            ivPreview,
            rootContainer,
            scrollContainer,
            spaceTopTitle,
            tvSubtitle,
            tvTitle,
            tvWorkTime,
            viewSizeStatusBar
        )
    }
}
