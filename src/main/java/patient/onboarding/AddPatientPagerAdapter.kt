/*
 * Supplies the add-patient pager with a fixed list of step fragments built up front. The patient
 * flow has four steps, starting with contact info. Otherwise only the weeks-count and program
 * steps remain. Each fragment receives its step index and a weak reference to the shared holder
 * listener.
 */
package patient.onboarding

import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talroren.doctor.R
import com.talroren.doctor.domain.strategy.ContactInfoType
import com.talroren.doctor.presentation.home.add_patient.diagnosis.PatientDiagnosisFragment
import com.talroren.doctor.presentation.home.add_patient.program.PatientProgramFragment
import com.talroren.doctor.presentation.home.add_patient.weeks.WeeksCountFragment
import com.talroren.doctor.presentation.login.sign_up.page.contact.ContactInfoFragment
import pager.PageHolderListener
import java.lang.ref.WeakReference

class AddPatientPagerAdapter(
    val isPatientFlow: Boolean,
    resources: Resources,
    fragment: Fragment,
    private val holderListener: PageHolderListener,
) : FragmentStateAdapter(fragment) {

    /**
     * The title and action strings are read once from resources, at construction.
     */
    val stepTitles = resources.getStringArray(R.array.add_patient_step_titles)

    val stepActions = resources.getStringArray(R.array.add_patient_step_actions)

    /**
     * The number passed to each fragment equals its list position, so the indices restart at zero
     * in the shorter flow.
     */
    val fragments = if (isPatientFlow) {
        listOf(
            ContactInfoFragment(0, ContactInfoType.PATIENT).apply { listener = WeakReference(holderListener) },
            PatientDiagnosisFragment(1).apply { listener = WeakReference(holderListener) },
            WeeksCountFragment(2).apply { listener = WeakReference(holderListener) },
            PatientProgramFragment(3).apply { listener = WeakReference(holderListener) },
        )
    } else { // Not patient flow
        listOf(
            WeeksCountFragment(0).apply { listener = WeakReference(holderListener) },
            PatientProgramFragment(1).apply { listener = WeakReference(holderListener) },
        )
    }

    override fun getItemCount(): Int { return fragments.size }

    /**
     * Returns the prebuilt instance at that position rather than creating a new one.
     */
    override fun createFragment(position: Int): Fragment { return fragments[position] }

}
