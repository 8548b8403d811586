/*
 * Keeps a ConstraintLayout root plus one button, one close image and two text views. Each of these
 * is also reachable under a second field name that refers to the same object. bind fetches all
 * nine children with ViewBindings.findChildViewById and passes them straight to the constructor in
 * one call, with no labeled block that stops at the first missing view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDMaterialButton;
import com.raldavo.app.view.PDTextView;
import com.raldavo.app.view.PDView;
import com.talroren.doctor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The work-place sheet (dialog_work_place): the Done button, the close image and the city and
 * institution inputs. btnSave, tvLocation and tvPlace are other names of btnDone, inputLocation and
 * inputPlace.
 */
public final class DetailPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDMaterialButton btnDone;

  /**
   * This field refers to the same object as btnDone, so a listener or a state change made through
   * either name affects that one button.
   */
  @NonNull
  public final PDMaterialButton btnSave;

  @NonNull
  public final PDImageView ivClose;

  @NonNull
  public final PDTextView inputLocation;

  /**
   * This is the same object as inputLocation; the alias neither creates nor looks up a second
   * view.
   */
  @NonNull
  public final PDTextView tvLocation;

  @NonNull
  public final PDTextView inputPlace;

  /**
   * This is the same object as inputPlace.
   */
  @NonNull
  public final PDTextView tvPlace;

  /**
   * inputLocation and inputPlace are adjacent PDTextViews, as are tvLabelCity, tvLabelInstitution
   * and tvTitle. Swapping any of these compiles but binds the wrong view.
   */
  public DetailPanelBinding(@NonNull ConstraintLayout rootView, @NonNull PDMaterialButton btnDone,
      @NonNull PDView divider, @NonNull PDTextView inputLocation, @NonNull PDTextView inputPlace,
      @NonNull PDImageView ivClose, @NonNull NestedScrollView nsvContent,
      @NonNull PDTextView tvLabelCity, @NonNull PDTextView tvLabelInstitution, @NonNull PDTextView tvTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    // Both fields are final and are assigned from one argument, so they stay identical for the
    // binding's whole life.
    this.btnSave = btnDone;
    this.ivClose = ivClose;
    this.inputLocation = inputLocation;
    this.tvLocation = inputLocation;
    this.inputPlace = inputPlace;
    this.tvPlace = inputPlace;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPanelBinding bind(@NonNull View rootView) {
    // The lookups must stay in constructor order. Each findChildViewById result is inferred to its
    // parameter's type, so an id that points at a different view type shows up only as
    // ClassCastException at run time.
    return new DetailPanelBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.btnDone),
        ViewBindings.findChildViewById(rootView, R.id.divider),
        ViewBindings.findChildViewById(rootView, R.id.inputLocation),
        ViewBindings.findChildViewById(rootView, R.id.inputPlace),
        ViewBindings.findChildViewById(rootView, R.id.ivClose),
        ViewBindings.findChildViewById(rootView, R.id.nsvContent),
        ViewBindings.findChildViewById(rootView, R.id.tvLabelCity),
        ViewBindings.findChildViewById(rootView, R.id.tvLabelInstitution),
        ViewBindings.findChildViewById(rootView, R.id.tvTitle));
  }
}
