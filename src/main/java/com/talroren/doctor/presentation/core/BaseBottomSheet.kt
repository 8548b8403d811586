/*
 * Base for bottom sheets built from a layout resource, passing the layout id and expanded flag
 * straight to CoreBottomSheet.
 */
package com.talroren.doctor.presentation.core

import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.talroren.doctor.presentation.MainViewModel
import com.raldavo.core.CoreBottomSheet
import com.raldavo.core.CoreViewModel

abstract class BaseBottomSheet<VB : ViewBinding, VM: CoreViewModel<*>>(@LayoutRes layoutId: Int, expanded: Boolean = true) :
        CoreBottomSheet<VB, VM>(layoutId, expanded) {
    /**
     * Narrowed to MainViewModel, so subclasses must supply that type.
     */
    abstract override val sharedViewModel: MainViewModel
}
