/*
 * Handles the Done button by asking the view model to apply the typed "other" value. For job
 * positions it also logs a screen-time event.
 */
package com.talroren.doctor.presentation.chooser

import androidx.lifecycle.viewModelScope
import app.analytics.Event
import android.view.View
import com.talroren.networking.domain.model.ChooseDataType
import kotlinx.coroutines.launch

internal class ApplyOtherClickListener(
    private val fragment: ChooseListFragment
): View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.viewModel.viewModelScope.launch {
            // applyOther runs inside the coroutine and calls back with a type and selection, which
            // the fragment then chooses.
            fragment.viewModel.applyOther { type, selection ->
                fragment.chooseItemData(type, selection)
            }
        }
        // The event is logged on every click of this type, whether or not applyOther ends up
        // choosing anything.
        if (fragment.args.dataType == ChooseDataType.JOB_POSITION)
            fragment.sharedViewModel.logEvent(
                Event.ScreenTimeEvent("Doc: Duration <Workplace>", false)
            )
    }
}
