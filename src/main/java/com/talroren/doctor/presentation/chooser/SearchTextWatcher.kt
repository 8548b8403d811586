/*
 * Reruns the chooser query after each edit of the search text. It uses the data type and global
 * filter from the fragment's navigation args. Only afterTextChanged acts; the other two callbacks
 * do nothing.
 */
package com.talroren.doctor.presentation.chooser

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchTextWatcher(
    val fragment: ChooseListFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // ignore
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // ignore
    }

    override fun afterTextChanged(editable: Editable?) {
        val viewModel = fragment.viewModel
        val type = fragment.args.dataType
        val itemSelection = editable.toString()
        val filter = fragment.args.globalFilter

        // Empty text loads the whole list again (findAll), keeping only the global filter.
        if (itemSelection.isNotEmpty()) {
            // Each edit launches a separate coroutine on the IO dispatcher in the view model's
            // scope. Earlier launches are not cancelled here, and the view model scope ends all of
            // them when it is cleared.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.findData(type, itemSelection, filter)
            }
        } else {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.findAll(type, filter)
            }
        }
    }
}
