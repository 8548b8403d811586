/*
 * Wraps a ConstraintLayout root with a square icon, a linear layout and two text views. bind
 * checks ivIcon, llInfo, tvTitle and tvSubTitle in that order and throws a NullPointerException
 * naming the first absent one. On success the constructor is given all four.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talroren.doctor.R;

import com.raldavo.app.view.PDLinearLayout;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;

public final class SquareImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PDTextView tvTitle;

  @NonNull
  public final PDTextView tvSubTitle;

  /**
   * ivIcon and llInfo must be passed but are not kept. Only tvTitle and tvSubTitle can be reached
   * through fields.
   */
  public SquareImageBinding(@NonNull ConstraintLayout rootView, @NonNull PDSquareImageView ivIcon,
      @NonNull PDLinearLayout llInfo, @NonNull PDTextView tvTitle,
      @NonNull PDTextView tvSubTitle) {
    this.root = rootView;
    this.tvTitle = tvTitle;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static SquareImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // id records the lookup under way, and leaving the block carries it to the error below.
    missingId: {
      // With llInfo and tvSubTitle both absent, the failing lookup is llInfo, so only llInfo is
      // named.
      id = R.id.ivIcon;
      PDSquareImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llInfo;
      PDLinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      PDTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      PDTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout.
      return new SquareImageBinding((ConstraintLayout) rootView, ivIcon, llInfo, tvTitle, tvSubTitle);
    }
    // getResourceName turns the stored int id into its package:type/entry form, so the text reads
    // like id/llInfo rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
