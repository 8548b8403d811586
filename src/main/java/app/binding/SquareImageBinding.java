package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDLinearLayout;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;

public final class SquareImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PDTextView titleText;

  @NonNull
  public final PDTextView subtitleText;

  /**
   * icon and infoLayout must be passed but are not kept. Only title and subtitle can be reached
   * through fields.
   */
  public SquareImageBinding(@NonNull ConstraintLayout rootView, @NonNull PDSquareImageView icon,
      @NonNull PDLinearLayout infoLayout, @NonNull PDTextView title,
      @NonNull PDTextView subtitle) {
    this.root = rootView;
    this.titleText = title;
    this.subtitleText = subtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
