/*
 * Binds a ConstraintLayout root with two text views, tvPickFromGallery and tvTakePicture. bind
 * requires both, throws naming the first it cannot find, and otherwise casts the root and
 * constructs the binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talroren.doctor.R;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldavo.app.view.PDTextView;

import androidx.viewbinding.ViewBinding;

public final class TwoLabelItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDTextView tvPickFromGallery;

  @NonNull
  public final PDTextView tvTakePicture;

  /**
   * tvPickFromGallery comes before tvTakePicture, and both are PDTextView, so reversing them compiles and swaps the
   * two texts.
   */
  public TwoLabelItemBinding(@NonNull ConstraintLayout rootView, @NonNull PDTextView tvPickFromGallery,
      @NonNull PDTextView tvTakePicture) {
    this.rootView = rootView;
    this.tvPickFromGallery = tvPickFromGallery;
    this.tvTakePicture = tvTakePicture;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoLabelItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The gallery text is checked first, so it is the id reported when both texts are missing.
      id = R.id.tvPickFromGallery;
      PDTextView tvPickFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvPickFromGallery == null) {
        break missingId;
      }

      id = R.id.tvTakePicture;
      PDTextView tvTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePicture == null) {
        break missingId;
      }

      // Argument order matches the constructor. The cast fails with ClassCastException if the root
      // is not a ConstraintLayout.
      return new TwoLabelItemBinding((ConstraintLayout) rootView, tvPickFromGallery, tvTakePicture);
    }
    // For example, if tvPickFromGallery exists and tvTakePicture does not, id is
    // R.id.tvTakePicture and the exception ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
