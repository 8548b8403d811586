package span

import android.text.style.ClickableSpan
import android.view.View

/**
 * A link in a text: a tap on its range runs [onLinkClick].
 */
class LinkClickSpan(private val onLinkClick: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) = onLinkClick()
}
