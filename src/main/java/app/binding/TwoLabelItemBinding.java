package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldavo.app.view.PDTextView;

import androidx.viewbinding.ViewBinding;

public final class TwoLabelItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDTextView subtitle;

  @NonNull
  public final PDTextView title;

  /**
   * subtitle comes before title, and both are PDTextView, so reversing them compiles and swaps the
   * two texts.
   */
  public TwoLabelItemBinding(@NonNull ConstraintLayout rootView, @NonNull PDTextView subtitle,
      @NonNull PDTextView title) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the rootView fixed at construction.
    return rootView;
  }
}
