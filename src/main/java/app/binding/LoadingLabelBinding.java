package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldavo.app.view.PDTextView;

import androidx.viewbinding.ViewBinding;

public final class LoadingLabelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final PDTextView textLoadingLabel;

  /**
   * loading comes before textLoadingLabel, and their types differ, so a reversed call does not
   * compile.
   */
  public LoadingLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loading, @NonNull PDTextView textLoadingLabel) {
    this.rootView = rootView;
    this.loading = loading;
    this.textLoadingLabel = textLoadingLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Always the rootView given at construction.
    return rootView;
  }
}
