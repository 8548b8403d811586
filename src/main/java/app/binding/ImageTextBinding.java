package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;

public final class ImageTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PDTextView titleText;

  @NonNull
  public final PDTextView descriptionText;

  /**
   * icon is required but not stored. Only the title and description views can be reached through
   * fields.
   */
  public ImageTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDSquareImageView icon, @NonNull PDTextView title,
      @NonNull PDTextView description) {
    this.root = rootView;
    this.titleText = title;
    this.descriptionText = description;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
