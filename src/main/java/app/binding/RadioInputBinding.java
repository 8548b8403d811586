package app.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDTextInputEditText;
import com.raldavo.app.view.PDTextInputLayout;
import com.raldavo.app.view.PDTextView;

public final class RadioInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PDTextInputEditText textInput;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final PDTextView labelText;

  /**
   * tilLayout is required but not stored. radioButton holds option, and labelText holds titleText.
   */
  public RadioInputBinding(@NonNull ConstraintLayout rootView, @NonNull PDTextInputEditText etInput,
      @NonNull PDTextInputLayout tilLayout, @NonNull RadioButton option,
      @NonNull PDTextView titleText) {
    this.root = rootView;
    this.textInput = etInput;
    this.radioButton = option;
    this.labelText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
