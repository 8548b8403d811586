package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talroren.doctor.presentation.home.patient.view.PatientStatusView;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;
import com.raldavo.app.view.PDView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds final view references for one patient status row; each is set once in the constructor and
 * never reassigned.
 */
public final class PatientStatusItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final PDSquareImageView image;

  @NonNull
  public final PatientStatusView status;

  @NonNull
  public final PDTextView title;

  /**
   * Arguments are positional and several share a type, so a swapped pair still compiles but binds
   * the wrong view.
   */
  public PatientStatusItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView image, @NonNull ConstraintLayout layout4,
      @NonNull PDView overlayContainer, @NonNull PDSquareImageView profileImageView,
      @NonNull PatientStatusView status, @NonNull PDTextView title) {
    this.rootView = rootView;
    this.divider = divider;
    // The image field holds profileImageView, not the image argument.
    this.image = profileImageView;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Always the rootView given at construction.
    return rootView;
  }
}
