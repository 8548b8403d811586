/*
 * Gives typed access to an OTP entry screen: a back icon, a support button, four digit boxes, a
 * progress bar and phone, timer and resend texts. Callers build it through the constructor, which
 * keeps eleven of the sixteen views it receives in final fields. getRoot returns the
 * ConstraintLayout passed first.
 */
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
 * Holds the views of the OTP entry layout (fragment_enter_otp); each field is named after its view id.
 */
public final class FragmentEnterOtpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PDImageView ivBack;

  @NonNull
  public final PDMaterialButton btnSupport;

  @NonNull
  public final PDEditText etDigit1;

  @NonNull
  public final PDEditText etDigit2;

  @NonNull
  public final PDEditText etDigit3;

  @NonNull
  public final PDEditText etDigit4;

  @NonNull
  public final ProgressBar pbProcessing;

  @NonNull
  public final PDTextView tvPhoneInfo;

  @NonNull
  public final PDTextView tvTimer;

  @NonNull
  public final PDTextView tvSendAgain;

  /**
   * Every view must be non-null. formLayout, compatLayout, emailLabel, modeText and statusBarSpace
   * are accepted but not stored, so they cannot be reached through this binding.
   */
  public FragmentEnterOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDMaterialButton submitButton, @NonNull PDEditText emailInput,
      @NonNull PDEditText passwordInput, @NonNull PDEditText phoneInput,
      @NonNull PDEditText codeInput, @NonNull PDFrameLayout formLayout,
      @NonNull PDImageView avatarImage, @NonNull LinearLayoutCompat compatLayout,
      @NonNull ProgressBar progressBar, @NonNull PDTextView titleText,
      @NonNull PDTextView subtitleText, @NonNull PDTextView emailLabel,
      @NonNull PDTextView hintText, @NonNull PDTextView modeText, @NonNull StatusBarSizeView statusBarSpace) {
    this.root = rootView;
    this.btnSupport = submitButton;
    // The four PDEditText arguments fill etDigit1 to etDigit4 in the order given, so the caller's
    // argument order alone decides which box holds which digit.
    this.etDigit1 = emailInput;
    this.etDigit2 = passwordInput;
    this.etDigit3 = phoneInput;
    this.etDigit4 = codeInput;
    // ivBack takes avatarImage, the only PDImageView argument.
    this.ivBack = avatarImage;
    this.pbProcessing = progressBar;
    // Of the five PDTextView arguments, the first goes to tvPhoneInfo, the second to tvSendAgain
    // and the fourth to tvTimer, so tvTimer is set from hintText, not subtitleText.
    this.tvPhoneInfo = titleText;
    this.tvSendAgain = subtitleText;
    this.tvTimer = hintText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
