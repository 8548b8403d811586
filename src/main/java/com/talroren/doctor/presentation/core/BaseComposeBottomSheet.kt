/*
 * Base for bottom sheets whose content is not an XML layout: it passes -1 as the layout id and
 * makes the view-binding hooks no-ops.
 */
package com.talroren.doctor.presentation.core

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.raldavo.core.CoreViewModel

abstract class BaseComposeBottomSheet<VB : ViewBinding, VM : CoreViewModel<*>>(expanded: Boolean) :
    BaseBottomSheet<VB, VM>(
        // No layout resource: the content is not inflated from XML
        -1, expanded
    ) {

    override fun inflateBinding(view: View): VB {
        // Any call throws NotImplementedError.
        throw NotImplementedError()
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
    }

    override fun bindViewModel(viewModel: VM) {
    }
}
