/*
 * Binds a ConstraintLayout root with a progress bar and a text. bind finds them by the ids
 * progressBar and labelText, throws naming the first that is missing, and otherwise constructs the
 * binding.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talroren.doctor.R;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldavo.app.view.PDTextView;

import androidx.viewbinding.ViewBinding;

public final class LoadingLabelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the constructor's loading argument.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Filled from the textLoadingLabel argument.
   */
  @NonNull
  public final PDTextView labelText;

  /**
   * progressBar comes before labelText, and their types differ, so a reversed call does not
   * compile.
   */
  public LoadingLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loading, @NonNull PDTextView textLoadingLabel) {
    this.rootView = rootView;
    this.progressBar = loading;
    this.labelText = textLoadingLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLabelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The progress bar is checked first, so it is the one reported when both children are
      // missing.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.labelText;
      PDTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new LoadingLabelBinding((ConstraintLayout) rootView, progressBar, labelText);
    }
    // For example, if the progress bar exists but labelText does not, id is R.id.labelText and the
    // exception message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
