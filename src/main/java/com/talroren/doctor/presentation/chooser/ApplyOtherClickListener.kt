package com.talroren.doctor.presentation.chooser

import analytics.AnalyticsEvent
import android.view.View
import com.talroren.networking.domain.model.ChooseDataType

internal class ApplyOtherClickListener(
    private val fragment: ChooseListFragment
): View.OnClickListener {
    override fun onClick(view: View?) {
        // applyOther decides whether a selection is produced. The JOB_POSITION event is logged
        // whether or not the callback ran.
        fragment.createViewModel().applyOther { type, selection ->
            fragment.chooseItemData(type, selection)
        }
        if (fragment.args.dataType == ChooseDataType.JOB_POSITION)
            fragment.obtainSharedViewModel().logEvent(
                AnalyticsEvent.Custom("Doc: Duration <Workplace>", false)
            )
    }
}
