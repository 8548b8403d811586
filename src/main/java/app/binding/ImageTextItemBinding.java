package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;

import androidx.viewbinding.ViewBinding;

public final class ImageTextItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDSquareImageView image;

  @NonNull
  public final PDTextView title;

  /**
   * image comes before title, and their types differ, so a reversed call does not compile.
   */
  public ImageTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDSquareImageView image, @NonNull PDTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Always the rootView given at construction.
    return rootView;
  }
}
