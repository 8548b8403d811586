/*
 * Binds one ConstraintLayout-rooted item that has a delete action area, a delete icon, a content
 * layout, an overlay, a profile image, a status view and a name text. bind checks all seven
 * children in constructor order and throws naming the first one it cannot find. Only the delete
 * views, the status view and the name text are kept as fields.
 */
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
import com.talroren.doctor.R;
import androidx.viewbinding.ViewBindings;

public final class PatientStatusItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up as a plain View, so any widget carrying the actionDelete id satisfies the lookup.
   */
  @NonNull
  public final View actionDelete;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final PatientStatusView statusView;

  @NonNull
  public final PDTextView tvPatientName;

  /**
   * rootView and layoutContent are both ConstraintLayout, so passing one in the other's place
   * compiles, and getRoot would then return the inner layout.
   */
  public PatientStatusItemBinding(@NonNull ConstraintLayout rootView, @NonNull View actionDelete,
      @NonNull AppCompatImageView ivDelete, @NonNull ConstraintLayout layoutContent,
      @NonNull PDView overlayContainer, @NonNull PDSquareImageView profileImageView,
      @NonNull PatientStatusView statusView, @NonNull PDTextView tvPatientName) {
    this.rootView = rootView;
    this.actionDelete = actionDelete;
    this.ivDelete = ivDelete;
    this.statusView = statusView;
    this.tvPatientName = tvPatientName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientStatusItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.actionDelete;
      // findChildViewById is generic, so the result is cast to the declared local type. A view of
      // another type at that id throws ClassCastException here rather than reaching the null
      // check.
      View actionDelete = ViewBindings.findChildViewById(rootView, id);
      if (actionDelete == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // layoutContent, overlayContainer and profileImageView are required for bind to succeed,
      // even though no field keeps them.
      id = R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.overlayContainer;
      PDView overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.profileImageView;
      PDSquareImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.statusView;
      PatientStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tvPatientName;
      PDTextView tvPatientName = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientName == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout.
      return new PatientStatusItemBinding((ConstraintLayout) rootView, actionDelete, ivDelete, layoutContent, overlayContainer, profileImageView, statusView, tvPatientName);
    }
    // For example, if all views up to profileImageView are found but statusView is not, id is
    // R.id.statusView and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
