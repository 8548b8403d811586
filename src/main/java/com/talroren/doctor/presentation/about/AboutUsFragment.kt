/*
 * Shows the About screen, where the version label follows the state of AboutUsViewModel and taps
 * on back, terms of use or privacy policy either go back through the host activity or open a web
 * page. The base class receives the binding factory, both view models and the two setup hooks
 * through overrides. The screen-scoped model supplies the state, and the shared one is only handed
 * on.
 */
package com.talroren.doctor.presentation.about

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.binding.FragmentAboutUsBinding
import com.talroren.doctor.R
import com.talroren.doctor.presentation.MainViewModel
import com.talroren.doctor.presentation.core.BaseFragment
import com.raldavo.core.util.listener.onClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AboutUsFragment : BaseFragment<FragmentAboutUsBinding, AboutUsViewModel>(R.layout.fragment_about_us) {

    /**
     * Koin scopes this model to the fragment.
     */
    private val aboutUsViewModel by viewModel<AboutUsViewModel>()
    /**
     * Koin's sharedViewModel takes this from the host activity, so other screens there get the
     * same instance.
     */
    private val mainViewModel by sharedViewModel<MainViewModel>()

    override val screenName = "About Us"

    override val viewModel: AboutUsViewModel get() = aboutUsViewModel

    override fun inflateBinding(view: View) = FragmentAboutUsBinding.bind(view)

    override val sharedViewModel: MainViewModel get() = mainViewModel

    override fun bindViewModel(viewModel: AboutUsViewModel) {
        // Tying it to viewLifecycleOwner stops updates once the view is destroyed. A null state
        // leaves the views unchanged.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            state?.let {
                // The version is put into a format string, so a state of "3.1.0" appears inside
                // that label's wording.
                binding.tvAppVersion.text = resources.getString(R.string.label_app_version, state.version)
            }
        }
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        binding.ivBack.onClick {
            // The back icon goes through the activity's back handling rather than closing the
            // fragment itself.
            requireActivity().onBackPressed()
        }
        binding.tvTermsOfUse.onClick {
            open(this, resources.getString(R.string.terms_url), R.color.appBlack)
        }
        binding.tvPrivacyPolicy.onClick {
            open(this, resources.getString(R.string.privacy_url), R.color.appBlack)
        }
    }
}

/** Opens [url] in a browser, asking for a toolbar in [toolbarColor] where the browser offers one. */
private fun open(fragment: Fragment, url: String, @ColorRes toolbarColor: Int) {
    // requireContext throws if the fragment is not attached, so this only runs from a live screen.
    val context = fragment.requireContext()
    // The colour resource is turned into a colour int before it goes into the Custom Tabs toolbar
    // extra. Browsers without that support just open the plain URL.
    fragment.startActivity(
        Intent(Intent.ACTION_VIEW, Uri.parse(url))
            .putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(context, toolbarColor))
    )
}
