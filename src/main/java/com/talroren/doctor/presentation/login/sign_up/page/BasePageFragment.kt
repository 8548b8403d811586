package com.talroren.doctor.presentation.login.sign_up.page

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import com.talroren.doctor.presentation.core.BaseFragment
import com.talroren.doctor.presentation.login.sign_up.NextButtonState
import com.talroren.doctor.presentation.login.sign_up.view.BasePageHolderViewModel
import pager.PageFragment
import pager.PageHolderListener
import pager.SignUpPage
import java.lang.ref.WeakReference

/**
 * Base for sign-up pages; pageIndex tells the page holder which page a next-button state belongs
 * to.
 */
abstract class BasePageFragment<VB : ViewBinding, VM : BasePageHolderViewModel<*>>(
    @LayoutRes contentLayoutId: Int,
    private val pageIndex: Int
) : BaseFragment<VB, VM>(contentLayoutId), PageFragment, SignUpPage {

    /**
     * Held weakly so a page never keeps its holder alive; when unset or cleared, state dispatch
     * and extras lookup do nothing.
     */
    var listener: WeakReference<PageHolderListener>? = null

    fun dispatchState(state: NextButtonState) {
        listener?.get()?.onNextButtonState(state, pageIndex)
    }

    abstract fun updateState()

    @StringRes
    abstract fun getTitleRes(): Int

    open fun shouldShowBack(): Boolean = false

    /**
     * Saves the page's input; the holder calls it for Next.
     */
    open fun save() {
    }

    open fun isStepRequired(): Boolean = false

    override fun onNextClick() = save()

    override fun getTitleResId(): Int = getTitleRes()

    override val isSkippable: Boolean
        get() = !isStepRequired()

    /**
     * ViewPager2 resumes only the page on screen, so this sets the page up each time it is shown.
     */
    override fun onResume() {
        super.onResume()
        onSetupPage()
    }

    override fun onSetupPage() {
        super.onSetupPage()
        // Pass the extras held by the page holder on to this page's view model
        viewModel.bundle = listener?.get()?.getActions()?.getExtras()
        // Each page reports its next-button state as soon as it is set up.
        updateState()
    }

    override fun bindViewModel(viewModel: VM) {
        viewModel.events.observe(viewLifecycleOwner) { listener?.get()?.onScreenEvent(it) }
        viewModel.tertiaryEvents.observe(viewLifecycleOwner) { listener?.get()?.onLoadingEvent(it) }
    }
}
