/*
 * Takes the country flag that EditProfileFragment loads with Coil and sets it at the start of the
 * country input, with the drop-down arrow kept at the end.
 */
package com.talroren.doctor.presentation.profile.edit

import android.graphics.drawable.Drawable
import coil.target.Target
import com.talroren.doctor.R
import androidx.appcompat.content.res.AppCompatResources

class FlagLoadTarget(private val fragment: EditProfileFragment) : Target {

    override fun onStart(placeholder: Drawable?) {
    }

    override fun onSuccess(result: Drawable) {
        val binding = fragment.binding

        // Применяем загруженный флаг для `inputCountry`
        binding.inputCountry.setCompoundDrawablesWithIntrinsicBounds(
            result, null,
            AppCompatResources.getDrawable(fragment.requireContext(), R.drawable.ic_drop_down), null
        )
    }

    /**
     * A failed load leaves the country input's current drawables as they are.
     */
    override fun onError(error: Drawable?) {
    }
}
