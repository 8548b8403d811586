/*
 * Navigates MainActivity's fragment container to each Uri value delivered through this LiveData
 * Observer.
 */
package com.talroren.doctor.presentation

import android.net.Uri
import androidx.lifecycle.Observer
import androidx.navigation.findNavController

class NavigateUriObserver(private val activity: MainActivity) : Observer<Any?> {
    /**
     * A null or non-Uri value throws at the cast, so only Uri values may be posted.
     */
    override fun onChanged(value: Any?) {
        (value as Uri).let { uri ->
            activity.apply {
                findNavController(binding.fragmentContainer.id).navigate(uri)
            }
        }
    }
}
