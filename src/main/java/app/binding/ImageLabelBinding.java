package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;

import g2.a_2;

public final class ImageLabelBinding implements a_2 {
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
  public View a() {
    // Always the rootView given at construction.
    return rootView;
  }
}
