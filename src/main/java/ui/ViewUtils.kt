package ui

import android.view.View
import com.talroren.doctor.R

object ViewUtils {

    /**
     * Gives an input field the error frame, or its normal frame back.
     */
    fun setErrorState(view: View, isError: Boolean) {
        view.setBackgroundResource(if (isError) R.drawable.background_input_field_error else R.drawable.background_input_field)
    }
}
