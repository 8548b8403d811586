package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDTextInputEditText;
import com.raldavo.app.view.PDTextInputLayout;
import com.raldavo.app.view.PDTextView;

public final class InputFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PDTextInputEditText nameInput;

  @NonNull
  public final PDTextInputEditText emailInput;

  @NonNull
  public final PDTextView labelText;

  @NonNull
  public final PDTextView hintText;

  /**
   * tilName, tilEmail, the hintText parameter and subtitleText are not stored. labelText holds
   * titleText, and hintText holds footerText.
   */
  public InputFormBinding(@NonNull ConstraintLayout rootView, @NonNull PDTextInputEditText etName,
      @NonNull PDTextInputEditText etEmail, @NonNull PDTextInputLayout tilName,
      @NonNull PDTextInputLayout tilEmail, @NonNull PDTextView hintText,
      @NonNull PDTextView titleText, @NonNull PDTextView subtitleText,
      @NonNull PDTextView footerText) {
    this.root = rootView;
    this.nameInput = etName;
    this.emailInput = etEmail;
    this.labelText = titleText;
    this.hintText = footerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
