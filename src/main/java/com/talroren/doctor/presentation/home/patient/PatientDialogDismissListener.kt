/*
 * When the dialog it is attached to closes, asks the fragment's patient adapter to rebind the row
 * at the stored position.
 */
package com.talroren.doctor.presentation.home.patient

import android.content.DialogInterface

class PatientDialogDismissListener(
    private val fragment: PatientListFragment,
    private val position: Int
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        fragment.patientAdapter.notifyItemChanged(position)
    }
}
