/*
 * Binds a ConstraintLayout root with an edit area, an edit icon and two text views. bind looks up
 * the four children in constructor order, leaves the labeled block at the first one that is
 * missing, and throws with that id's resource name. Otherwise it casts the root and passes all
 * four children to the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talroren.doctor.R;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Final view references for a program week row (cell_stage_config_item): edit area, icon, load and week texts.
 */
public final class TwoTextItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any widget carrying the btnEdit id is accepted.
   */
  @NonNull
  public final View btnEdit;

  @NonNull
  public final PDSquareImageView ivEdit;

  @NonNull
  public final PDTextView tvPercentLoad;

  @NonNull
  public final PDTextView tvStageNumber;

  /**
   * tvPercentLoad comes before tvStageNumber, and both are PDTextView, so a reversed call compiles and shows
   * each text in the other's place.
   */
  public TwoTextItemBinding(@NonNull ConstraintLayout rootView, @NonNull View btnEdit,
      @NonNull PDSquareImageView ivEdit, @NonNull PDTextView tvPercentLoad, @NonNull PDTextView tvStageNumber) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.ivEdit = ivEdit;
    this.tvPercentLoad = tvPercentLoad;
    this.tvStageNumber = tvStageNumber;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoTextItemBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress; after a break it names the first missing child.
    int id;
    missingId: {
      id = R.id.btnEdit;
      // btnEdit is looked up first, so it is reported when several children are absent.
      View btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }
      id = R.id.ivEdit;
      PDSquareImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }
      id = R.id.tvPercentLoad;
      PDTextView tvPercentLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentLoad == null) {
        break missingId;
      }
      id = R.id.tvStageNumber;
      PDTextView tvStageNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvStageNumber == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new TwoTextItemBinding((ConstraintLayout) rootView, btnEdit, ivEdit, tvPercentLoad, tvStageNumber);
    }
    // For example, if btnEdit and ivEdit are found but tvPercentLoad is not, id is
    // R.id.tvPercentLoad and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
