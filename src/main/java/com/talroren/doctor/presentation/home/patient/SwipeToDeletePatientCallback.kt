/*
 * Lets patient rows be swiped toward the start edge, and on a finished swipe asks the fragment to
 * show the delete dialog for that row's position rather than removing anything itself. While a row
 * is being swiped, a delete background is drawn over the strip it uncovers. Rows that are not
 * PatientCell get no movement flags and no drawing, and reordering by drag is disabled.
 */
package com.talroren.doctor.presentation.home.patient

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper
import com.talroren.doctor.R
import com.talroren.doctor.presentation.home.patient.PatientListFragment.Companion.showDeleteDialog
import com.talroren.doctor.presentation.home.patient.cell.PatientCell
import java.util.Locale

class SwipeToDeletePatientCallback(
    private val fragment: PatientListFragment
) : ItemTouchHelper.Callback() {

    private val deleteBackground: Drawable?

    init{
        // Picked once at construction from the default locale: Ukrainian or Russian get one
        // drawable, every other language gets the _us variant, and a later locale change is not
        // picked up.
        deleteBackground =
            if (Locale.getDefault().language == Locale("uk").language
                || Locale.getDefault().language == Locale("ru").language){
                ResourcesCompat.getDrawable(
                    fragment.resources,
                    R.drawable.background_action_delete_patient,
                    null
                )
            } else {
                ResourcesCompat.getDrawable(
                    fragment.resources,
                    R.drawable.background_action_delete_patient_us,
                    null
                )
            }

    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {

        // Only patient rows swipe: the header, add-patient and empty rows get no flags (their positions are not patients).
        if (viewHolder !is PatientCell) {
            return 0
        }

        // START is the left edge in left-to-right layouts and the right edge in right-to-left
        // ones; drag flags are zero.
        val swipeFlags = ItemTouchHelper.START
        return makeMovementFlags(0, swipeFlags)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Moves are refused; with no drag flags none are started anyway.
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // bindingAdapterPosition is the row's index within its own adapter, which the dialog uses
        // to find the patient.
        fragment.showDeleteDialog(viewHolder.bindingAdapterPosition)
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {

        // Rows other than patients cannot be swiped, so they get neither translation nor background.
        if (viewHolder !is PatientCell) {
            return
        } else {
            // super moves the row by dX before the background is drawn into the gap it leaves.
            super.onChildDraw(
                c,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )

            val itemView = viewHolder.itemView

            // Example: swiping 120 px toward the left gives dX = -120, so the bounds run from
            // itemView.right - 120 to itemView.right, exactly the uncovered strip; a positive dX
            // fills from the left edge instead.
            if (dX > 0) {
                deleteBackground?.setBounds(itemView.left, itemView.top, itemView.left + dX.toInt(), itemView.bottom)
            } else if (dX < 0) {
                deleteBackground?.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
            } else {
                // At dX 0 the bounds are empty, so nothing shows once the row is back in place.
                deleteBackground?.setBounds(0, 0, 0, 0)
            }
            deleteBackground?.draw(c)
        }
    }
}
