package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;

import androidx.viewbinding.ViewBinding;

public final class ImageLabelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDSquareImageView image;

  @NonNull
  public final PDTextView imageLabel;

  /**
   * image comes before imageLabel, and their types differ, so a reversed call does not compile.
   */
  public ImageLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDSquareImageView image, @NonNull PDTextView imageLabel) {
    this.rootView = rootView;
    this.image = image;
    this.imageLabel = imageLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Always the rootView given at construction.
    return rootView;
  }
}
