package extensions

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Hides the soft keyboard from the window of the fragment's view (or of its activity).
 */
fun Fragment.hideKeyboard() {
    val token = (view ?: activity?.currentFocus)?.windowToken ?: return
    val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    inputMethodManager?.hideSoftInputFromWindow(token, 0)
}
