package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDTextView;

/**
 * The root here is a FrameLayout, not a ConstraintLayout like most bindings.
 */
public final class FrameTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final PDTextView text;

  public FrameTextBinding(@NonNull FrameLayout rootView, @NonNull PDTextView text) {
    this.root = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
