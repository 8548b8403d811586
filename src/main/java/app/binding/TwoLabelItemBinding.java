package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldavo.app.view.PDTextView;

import g2.a_2;

public final class TwoLabelItemBinding implements a_2 {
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
  public View a() {
    // Returns the rootView fixed at construction.
    return rootView;
  }
}
