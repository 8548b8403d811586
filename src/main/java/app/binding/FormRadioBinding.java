package app.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDTextInputEditText;
import com.raldavo.app.view.PDTextInputLayout;
import com.raldavo.app.view.PDTextView;

/**
 * The individual radio buttons are not kept, so they can only be reached through radioGroup.
 */
public final class FormRadioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PDTextInputEditText nameInput;

  @NonNull
  public final PDTextInputEditText emailInput;

  @NonNull
  public final PDTextView titleText;

  @NonNull
  public final PDTextInputLayout emailLayout;

  @NonNull
  public final PDTextInputLayout phoneLayout;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final PDTextView firstText;

  @NonNull
  public final PDTextView secondText;

  /**
   * Seventeen views are required. reasonHelp, reasonCode, infoBox, subtitleText, footerText,
   * tipText and primaryActionText are not stored. firstText holds noteText, and secondText holds
   * statusText.
   */
  public FormRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDTextInputEditText etName, @NonNull PDTextInputEditText etEmail,
      @NonNull PDTextView titleText, @NonNull PDTextInputLayout tilEmail,
      @NonNull PDTextInputLayout tilPhone, @NonNull RadioGroup rgReason,
      @NonNull AppCompatRadioButton reasonHelp,
      @NonNull AppCompatRadioButton reasonCode, @NonNull ConstraintLayout infoBox,
      @NonNull ScrollView scrollView, @NonNull PDTextView subtitleText,
      @NonNull PDTextView footerText, @NonNull PDTextView noteText, @NonNull PDTextView tipText,
      @NonNull PDTextView statusText, @NonNull PDTextView primaryActionText) {
    this.root = rootView;
    this.nameInput = etName;
    this.emailInput = etEmail;
    this.titleText = titleText;
    this.emailLayout = tilEmail;
    this.phoneLayout = tilPhone;
    this.radioGroup = rgReason;
    this.scrollView = scrollView;
    this.firstText = noteText;
    this.secondText = statusText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
