package com.talroren.doctor.presentation.profile.job_info

import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talroren.doctor.R
import com.talroren.doctor.presentation.login.sign_up.page.BasePageFragment
import com.talroren.doctor.presentation.login.sign_up.page.expirience.ExperienceInfoFragment
import pager.PageHolderListener
import java.lang.ref.WeakReference

/**
 * The job-info pages: the experience page in edit mode (specialization, position, work places).
 */
class PageAdapter(
    resources: Resources,
    fragment: Fragment,
    holderListener: PageHolderListener,
) : FragmentStateAdapter(fragment) {

    val items: List<BasePageFragment<*, *>> = listOf(
        ExperienceInfoFragment(0, true),
    ).onEach { it.listener = WeakReference(holderListener) }

    /** The holder's title. */
    val title: String = resources.getString(R.string.label_work_info)

    override fun getItemCount(): Int = items.size

    /**
     * Returns the instance built in the constructor, so the holder talks to the page it shows.
     */
    override fun createFragment(position: Int): Fragment = items[position]
}
