package com.talroren.doctor.presentation.about

import android.os.Bundle
import android.view.View
import browser.open
import com.talroren.doctor.R
import com.talroren.doctor.presentation.MainViewModel
import com.talroren.doctor.presentation.core.BaseFragment
import com.raldavo.core.util.listener.onClick
import databinding.FragmentAboutUsBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Reason
 */
class AboutUsFragment : BaseFragment<AboutUsViewModel, MainViewModel, FragmentAboutUsBinding>(R.layout.fragment_about_us) {

    /**
     * Reason
     */
    private val aboutUsViewModel by viewModel<AboutUsViewModel>()
    private val mainViewModel by sharedViewModel<MainViewModel>()

    override fun getTitle() = "About Us"

    override fun getViewModel() = aboutUsViewModel

    override fun inflateBinding(view: View) = FragmentAboutUsBinding.bind(view)

    override fun getSharedViewModel() = mainViewModel

    override fun observeState(viewModel: AboutUsViewModel) {
        // Type 0 selects the About Us branch of the shared observer. Tying it to
        // viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.viewState.observe(viewLifecycleOwner, ViewStateObserver(this, 0))
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        binding.ivBack.onClick {
            requireActivity().onBackPressed()
        }
        binding.tvTermsOfUse.onClick {
            // Link targets come from string resources; both links pass appBlack as the colour
            // argument.
            open(this, resources.getString(R.string.terms_url), R.color.appBlack)
        }
        binding.tvPrivacyPolicy.onClick {
            open(this, resources.getString(R.string.privacy_url), R.color.appBlack)
        }
    }
}
