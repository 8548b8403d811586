package binding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.raldavo.app.view.PDSquareImageView
import com.raldavo.app.view.PDTextView

/**
 * View references of the avatar page (fragment_change_avatar). The add/edit button is also read
 * as ivAction (its icon) and btnNext (locked while uploading).
 */
class ChangeAvatarBinding(
    private val rootView: ConstraintLayout,
    val btnAddPhoto: PDSquareImageView,
    val ivAvatar: PDSquareImageView,
    val tvAddPhoto: PDTextView,
    val tvDescription: PDTextView,
) : ViewBinding {

    val ivAction: PDSquareImageView get() = btnAddPhoto

    val btnNext: PDSquareImageView get() = btnAddPhoto

    override fun getRoot(): View = rootView
}
