/*
 * Binds a ConstraintLayout root with an icon and a name text. bind requires both children, reports
 * the first one it cannot find by resource name, and otherwise passes them to the constructor
 * along with the cast root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;
import com.talroren.doctor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDSquareImageView ivIcon;

  @NonNull
  public final PDTextView tvName;

  /**
   * ivIcon comes before tvName, and their types differ, so a reversed call does not compile.
   */
  public ImageTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDSquareImageView ivIcon, @NonNull PDTextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The icon is checked before the name, which decides which id is reported when both are
      // absent.
      id = R.id.ivIcon;
      PDSquareImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }
      id = R.id.tvName;
      PDTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      // Reaching this line means both lookups returned non-null views. The cast can still fail if
      // the root is not a ConstraintLayout.
      return new ImageTextItemBinding((ConstraintLayout) rootView, ivIcon, tvName);
    }
    // For example, if ivIcon is missing, the break happens before id changes, so the message names
    // ivIcon even when tvName is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
