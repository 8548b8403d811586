package com.talroren.doctor.presentation.home.add_patient.diagnosis

import androidx.lifecycle.Observer
import app.binding.EditProfileBinding
import avatar.LoadingEvent
import com.talroren.doctor.presentation.profile.edit.EditProfileFragment
import com.raldavo.core.CoreFragment

/**
 * An [Observer] that shows an [EditProfileFragment]'s save in progress. The other kinds this
 * observer once shared (diagnosis render, page events, navigation) are held by their screens.
 *
 * @param owner the fragment, cast to [EditProfileFragment].
 */
public class ObserverAdapter<T>(
    private val owner: CoreFragment<*, *>,
) : Observer<T?> {
    override fun onChanged(value: T?) {
        val f = owner as EditProfileFragment
        val loadingEvent = value as LoadingEvent?

        (f.binding as EditProfileBinding).apply {
            // Progress and enabled are always opposite. A null or any non-Loading event shows the
            // button idle and enabled.
            btnSave.setProgress(loadingEvent == LoadingEvent.Loading)
            btnSave.isEnabled = loadingEvent != LoadingEvent.Loading
        }
    }
}
