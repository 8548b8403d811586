/*
 * Holds typed references to five views of one layout: a ConstraintLayout root, a square image, an
 * indicator image, a badge text and a label text. bind looks up the four children by id in a fixed
 * order and stops at the first one it cannot find, then throws with that id's resource name. When
 * all four are found, it casts the root and passes every view to the constructor. getRoot hands
 * back the same root, so callers attach or reuse the layout through it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;

import androidx.viewbinding.ViewBinding;
import com.talroren.doctor.R;
import androidx.viewbinding.ViewBindings;

public final class AvatarTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIndicator;

  @NonNull
  public final PDSquareImageView ivImage;

  @NonNull
  public final PDTextView tvBadge;

  @NonNull
  public final PDTextView tvLabel;

  /**
   * ivImage comes before ivIndicator. tvBadge comes before tvLabel, and both are PDTextView, so
   * reversing them compiles.
   */
  public AvatarTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDSquareImageView ivImage, @NonNull AppCompatImageView ivIndicator,
      @NonNull PDTextView tvBadge, @NonNull PDTextView tvLabel) {
    this.rootView = rootView;
    this.ivIndicator = ivIndicator;
    this.ivImage = ivImage;
    this.tvBadge = tvBadge;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.ivImage;
      PDSquareImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivIndicator;
      AppCompatImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      PDTextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      PDTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout, even
      // after all four children were found.
      return new AvatarTextBinding((ConstraintLayout) rootView, ivImage, ivIndicator, tvBadge, tvLabel);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a package:type/entry name. For example, if ivImage and ivIndicator are found but
    // tvBadge is not, id is R.id.tvBadge and the message ends with the tvBadge entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
