package com.talroren.doctor.presentation.login.sign_up

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talroren.doctor.domain.strategy.ContactInfoType
import com.talroren.doctor.presentation.login.sign_up.page.AcquaintanceFragment
import com.talroren.doctor.presentation.login.sign_up.page.BasePageFragment
import com.talroren.doctor.presentation.login.sign_up.page.avatar.ChangeAvatarFragment
import com.talroren.doctor.presentation.login.sign_up.page.contact.ContactInfoFragment
import com.talroren.doctor.presentation.login.sign_up.page.expirience.ExperienceInfoFragment
import pager.PageHolderListener
import java.lang.ref.WeakReference

/**
 * The sign-up wizard's pages: names, photo, contacts, experience. Each page's index argument equals
 * its position here.
 */
class SignUpPagerAdapter(
    fragment: Fragment,
    private val holderListener: PageHolderListener,
) : FragmentStateAdapter(fragment) {

    val pages: List<BasePageFragment<*, *>> = listOf(
        AcquaintanceFragment(),
        ChangeAvatarFragment(),
        ContactInfoFragment(2, ContactInfoType.DOCTOR),
        ExperienceInfoFragment(3, false),
    ).onEach { it.listener = WeakReference(holderListener) }

    override fun getItemCount(): Int = pages.size

    /**
     * Returns the instance built in the constructor, so the holder talks to the page it shows.
     */
    override fun createFragment(position: Int): Fragment = pages[position]
}
