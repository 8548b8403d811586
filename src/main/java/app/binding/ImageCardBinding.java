/*
 * Wraps a ConstraintLayout root that contains a nested ConstraintLayout card background, an image
 * and a text. bind requires all three in the order cardBackground, ivAddPatient, tvAddPatient, and
 * throws a NullPointerException naming the first absent id. It then hands them to the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.talroren.doctor.R;
import androidx.viewbinding.ViewBindings;

import com.raldavo.app.view.PDTextView;

public final class ImageCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout cardBackground;

  @NonNull
  public final PDTextView tvAddPatient;

  /**
   * ivAddPatient is required but not stored. cardBackground and tvAddPatient are kept as
   * passed.
   */
  public ImageCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAddPatient, @NonNull ConstraintLayout cardBackground,
      @NonNull PDTextView tvAddPatient) {
    this.root = rootView;
    this.cardBackground = cardBackground;
    this.tvAddPatient = tvAddPatient;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ImageCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.cardBackground;
      ConstraintLayout cardBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      // A null result here aborts the bind just as it does for the kept views, and the message
      // then names ivAddPatient.
      id = R.id.ivAddPatient;
      AppCompatImageView ivAddPatient = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPatient == null) {
        break missingId;
      }

      id = R.id.tvAddPatient;
      PDTextView tvAddPatient = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPatient == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with the image before the card, which differs
      // from the lookup order above. The cast requires a ConstraintLayout root.
      return new ImageCardBinding((ConstraintLayout) rootView, ivAddPatient, cardBackground, tvAddPatient);
    }
    // id is still the last id tried. If only tvAddPatient is absent, the message ends with
    // id/tvAddPatient.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
