package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDEditText;
import com.raldavo.app.view.PDFrameLayout;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDMaterialButton;
import com.raldavo.app.view.PDTextView;
import com.raldavo.core.util.view.StatusBarSizeView;

/**
 * Holds the views of the login form layout.
 */
public final class LoginFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PDImageView avatarImage;

  @NonNull
  public final PDMaterialButton submitButton;

  @NonNull
  public final PDEditText emailInput;

  @NonNull
  public final PDEditText passwordInput;

  @NonNull
  public final PDEditText phoneInput;

  @NonNull
  public final PDEditText codeInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final PDTextView titleText;

  @NonNull
  public final PDTextView hintText;

  @NonNull
  public final PDTextView subtitleText;

  /**
   * Every view must be non-null. formLayout, compatLayout, emailLabel, modeText and statusBarSpace
   * are accepted but not stored, so they cannot be reached through this binding.
   */
  public LoginFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDMaterialButton submitButton, @NonNull PDEditText emailInput,
      @NonNull PDEditText passwordInput, @NonNull PDEditText phoneInput,
      @NonNull PDEditText codeInput, @NonNull PDFrameLayout formLayout,
      @NonNull PDImageView avatarImage, @NonNull LinearLayoutCompat compatLayout,
      @NonNull ProgressBar progressBar, @NonNull PDTextView titleText,
      @NonNull PDTextView subtitleText, @NonNull PDTextView emailLabel,
      @NonNull PDTextView hintText, @NonNull PDTextView modeText, @NonNull StatusBarSizeView statusBarSpace) {
    this.root = rootView;
    this.submitButton = submitButton;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.phoneInput = phoneInput;
    this.codeInput = codeInput;
    this.avatarImage = avatarImage;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
