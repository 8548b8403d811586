package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldavo.app.view.PDMaterialButton;
import com.raldavo.app.view.PDTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the root and button views; both are final and set once.
 */
public final class ButtonBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDMaterialButton button;

  public ButtonBarBinding(@NonNull ConstraintLayout rootView, @NonNull PDMaterialButton button,
      @NonNull AppCompatImageView image, @NonNull PDTextView text) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Always returns the rootView passed to the constructor.
    return rootView;
  }
}
