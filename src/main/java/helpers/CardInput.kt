/*
 * Regexes tell a card brand from bare digits, input filters drop typed characters other than
 * digits and one separator, and watchers reformat the text after each edit. Each watcher detaches
 * itself before rewriting the Editable, because the rewrite fires afterTextChanged again and would
 * recurse.
 */
package helpers

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText

// Input helpers of the card number and expiry fields (CreditCardView, ExpCardView).

object CardPatterns {
    /**
     * The patterns are anchored at both ends and match digits only, so the spaces
     * CardNumberWatcher adds must be stripped first. For example, a number starting with 4 matches
     * visa at 13 or 16 digits but not at 14.
     */
    val visa = Regex("^4[0-9]{12}(?:[0-9]{3})?$")
    val masterCard1 = Regex("^5[1-5][0-9]{14}$")
    val masterCard2 = Regex("^222[1-9][0-9]{12}$")
    val masterCard3 = Regex("^2[3-7][0-9]{14}$")
    val amex = Regex("^3[47][0-9]{13}$")
    val discover1 = Regex("^6011[0-9]{12}$")
    val discover2 = Regex("^65[0-9]{14}$")
    val jcb1 = Regex("^(?:2131|1800)[0-9]{11}$")
    val jcb2 = Regex("^35[0-9]{14}$")
    val diners1 = Regex("^30[0-5][0-9]{11}$")
    val diners2 = Regex("^3[68][0-9]{12}$")
}

object CardNumberInputFilter {
    /**
     * Returning null keeps the insertion as typed; returning the filtered copy replaces it, e.g.
     * pasting "41a1" inserts "411".
     */
    val filter = InputFilter { source, start, end, _, _, _ ->
        val kept = source.subSequence(start, end).filter { it.isDigit() || it == ' ' }
        if (kept.length == end - start) null else kept
    }
}

object ExpiryInputFilter {
    val filter = InputFilter { source, start, end, _, _, _ ->
        val kept = source.subSequence(start, end).filter { it.isDigit() || it == '/' }
        if (kept.length == end - start) null else kept
    }
}

/** Groups the digits by four: "41111111" becomes "4111 1111". */
class CardNumberWatcher(private val view: EditText) : TextWatcher {
    /**
     * Only the after-edit hook does any work.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
        // Non-digits are dropped and the digits grouped by four, e.g. "4111 11112" becomes "4111
        // 1111 2".
        val grouped = s.filter { it.isDigit() }.chunked(4).joinToString(" ")
        // Text already in shape is not rewritten.
        if (grouped != s.toString()) {
            // Detached during replace, since replace fires the watchers again.
            view.removeTextChangedListener(this)
            s.replace(0, s.length, grouped)
            view.addTextChangedListener(this)
        }
    }
}

/** Puts the slash after the month: "0827" becomes "08/27". */
class ExpiryWatcher(private val view: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
        val digits = s.filter { it.isDigit() }
        // Up to two digits stay bare, so "08/" becomes "08" and the slash is only added with the
        // third digit, e.g. "082" becomes "08/2".
        val formatted = if (digits.length > 2) "${digits.take(2)}/${digits.drop(2)}" else digits.toString()
        if (formatted != s.toString()) {
            view.removeTextChangedListener(this)
            s.replace(0, s.length, formatted)
            view.addTextChangedListener(this)
        }
    }
}
