/*
 * Binds a ConstraintLayout root with an indicator image and a status text. bind looks up both
 * children by id, throws with the resource name of the first one missing, and otherwise casts the
 * root and builds the binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;

import androidx.viewbinding.ViewBinding;
import com.talroren.doctor.R;
import androidx.viewbinding.ViewBindings;

public final class ImageLabelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDSquareImageView ivIndicator;

  @NonNull
  public final PDTextView tvStatusName;

  /**
   * ivIndicator comes before tvStatusName, and their types differ, so a reversed call does not compile.
   */
  public ImageLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDSquareImageView ivIndicator, @NonNull PDTextView tvStatusName) {
    this.rootView = rootView;
    this.ivIndicator = ivIndicator;
    this.tvStatusName = tvStatusName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageLabelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // ivIndicator is checked first, so when both children are missing the exception names
      // ivIndicator.
      id = R.id.ivIndicator;
      PDSquareImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.tvStatusName;
      PDTextView tvStatusName = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ImageLabelBinding((ConstraintLayout) rootView, ivIndicator, tvStatusName);
    }
    // For example, with ivIndicator present and tvStatusName absent, id is R.id.tvStatusName and
    // the message ends with that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
