/*
 * Wraps only the root view: bind looks up no children and simply casts the given view to
 * ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View references of the registration-complete screen (fragment_complete_reg); only the root is read.
 */
public final class CompleteRegBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public CompleteRegBinding(@NonNull ConstraintLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CompleteRegBinding bind(@NonNull View rootView) {
    // A view of any other class makes this cast throw ClassCastException.
    return new CompleteRegBinding((ConstraintLayout) rootView);
  }
}
