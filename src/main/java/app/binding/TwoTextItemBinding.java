package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Final view references for a row with an image, two texts and a divider.
 */
public final class TwoTextItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final PDSquareImageView image;

  @NonNull
  public final PDTextView subtitle;

  @NonNull
  public final PDTextView title;

  /**
   * subtitle comes before title, and both are PDTextView, so a reversed call compiles and shows
   * each text in the other's place.
   */
  public TwoTextItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull PDSquareImageView image, @NonNull PDTextView subtitle, @NonNull PDTextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the rootView fixed at construction.
    return rootView;
  }
}
