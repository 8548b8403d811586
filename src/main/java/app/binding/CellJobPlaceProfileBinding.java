/*
 * Exposes a job-place row's root and two text views. bind finds five children by id and passes
 * them straight to the constructor by position, with the root cast to ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;
import com.talroren.doctor.R;

public final class CellJobPlaceProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PDTextView titleText;

  @NonNull
  public final PDTextView subtitleText;

  /**
   * logo, imageFirst and imageSecond are required but not stored. Only the title and subtitle
   * texts can be reached through fields.
   */
  public CellJobPlaceProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDSquareImageView logo, @NonNull PDSquareImageView imageFirst,
      @NonNull PDSquareImageView imageSecond, @NonNull PDTextView title,
      @NonNull PDTextView subtitle) {
    this.root = rootView;
    // titleText takes the title argument, which bind finds under R.id.tvTitle.
    this.titleText = title;
    this.subtitleText = subtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CellJobPlaceProfileBinding bind(@NonNull View rootView) {
    // The ids follow parameter order: ivLogo, ivFirst, ivSecond, tvTitle, tvSubtitle.
    // findChildViewById is generic, so each result is cast to its parameter's type, and a view of
    // another class under one of these ids throws ClassCastException.
    return new CellJobPlaceProfileBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.ivLogo),
        ViewBindings.findChildViewById(rootView, R.id.ivFirst),
        ViewBindings.findChildViewById(rootView, R.id.ivSecond),
        ViewBindings.findChildViewById(rootView, R.id.tvTitle),
        ViewBindings.findChildViewById(rootView, R.id.tvSubtitle));
  }
}
