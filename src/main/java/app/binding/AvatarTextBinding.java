package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Final view references for an avatar with a badge, a title and a subtitle.
 */
public final class AvatarTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final PDSquareImageView image;

  @NonNull
  public final PDTextView subtitle;

  @NonNull
  public final PDTextView title;

  /**
   * image comes before badgeImage. subtitle comes before title, and both are PDTextView, so
   * reversing them compiles.
   */
  public AvatarTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDSquareImageView image, @NonNull AppCompatImageView badgeImage,
      @NonNull PDTextView subtitle, @NonNull PDTextView title) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Always the rootView given at construction.
    return rootView;
  }
}
