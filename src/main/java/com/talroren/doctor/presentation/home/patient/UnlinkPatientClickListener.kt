/*
 * Handles a dialog button by unlinking the held user through the fragment's view model, then
 * closing the dialog.
 */
package com.talroren.doctor.presentation.home.patient

import android.content.DialogInterface
import com.talroren.networking.domain.model.User

class UnlinkPatientClickListener(
    private val fragment: PatientListFragment,
    private val user: User?
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.viewModel.unlinkPatient(user)
        dialog.dismiss()
    }
}
