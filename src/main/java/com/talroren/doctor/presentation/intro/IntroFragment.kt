/*
 * Runs the onboarding pager. setupViews connects the adapter, dots, page listener, register button
 * and back handling. It seeds viewState with two string-array resource ids only when it is empty,
 * and it preloads countries in the background. bindViewModel observes viewState and turns those
 * arrays into title and page pairs for the adapter.
 */
package com.talroren.doctor.presentation.intro

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.viewModelScope
import com.talroren.doctor.R
import com.talroren.doctor.presentation.MainViewModel
import com.talroren.doctor.presentation.core.BaseFragment
import com.raldavo.core.CoreSharedViewModel
import app.binding.ViewPagerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.intro.IntroPagerAdapter

class IntroFragment : BaseFragment<ViewPagerBinding, IntroViewModel>(R.layout.fragment_intro) {

    override val viewModel: IntroViewModel by viewModel()
    override val sharedViewModel: CoreSharedViewModel by sharedViewModel<MainViewModel>()

    /**
     * The adapter is created lazily because requireContext only works once the fragment is
     * attached.
     */
    internal val adapter by lazy { IntroPagerAdapter(requireContext()) }

    override fun bindViewModel(viewModel: IntroViewModel) {

        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            if (state != null) {
                val pages = adapter.context.resources.getStringArray(state.pagesArrayId)
                val titles = adapter.context.resources.getStringArray(state.pagesTitleArrayId)
                // Pair each page with its title at the same index
                adapter.pages = pages.mapIndexed { index, page -> Pair(titles[index], page) }.toMutableList()
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        binding.pagerIntro.adapter = adapter
        // Keeps up to two pages on each side of the current one built.
        binding.pagerIntro.offscreenPageLimit = 2
        binding.pagerIntro.addOnPageChangeListener(IntroPageChangeListener(this))
        binding.dotsIndicator.setViewPager(binding.pagerIntro)
        binding.btnRegister.setOnClickListener(IntroButtonClickListener(this))


        // Back goes to the previous page; on the first page it closes the activity
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // On the first page item is -1, so the activity finishes.
            val item = binding.pagerIntro.currentItem - 1
            if (item < 0) {
                requireActivity().finish()
            } else {
                binding.pagerIntro.setCurrentItem(item, true)
            }
        }

        viewModel.apply {
            // Seeding only when empty keeps the state already held by the view model when the view
            // is created again.
            if(viewState.value == null){
                viewState.value = PagesViewState(false, R.array.on_boarding_info, R.array.on_boarding_info_title)
            }

            // The countries load runs off the main thread, and only its size is logged.
            viewModelScope.launch(Dispatchers.Default) {
                countriesStorage.loadCountries().also {
                    Logger.instance.debug("Preload countries: ${it.size}")
                }
            }
        }
    }

    override fun inflateBinding(view: View): ViewPagerBinding = ViewPagerBinding.bind(view)

    override val screenName : String get() = "Doc: Duration <Onboarding>"

}
