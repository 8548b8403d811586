package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talroren.doctor.presentation.util.view.ProgressButton;
import com.raldavo.app.view.PDFrameLayout;
import com.raldavo.app.view.PDLinearLayout;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;
import com.raldavo.core.util.view.StatusBarSizeView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds final references to the login form views, each set once in the constructor and never
 * reassigned.
 */
public final class LoginFormBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDTextView explain;

  @NonNull
  public final LinearLayout forgotPasswordWrapper;

  @NonNull
  public final PDLinearLayout formContainer;

  @NonNull
  public final PDTextView goToSignUp;

  @NonNull
  public final AppCompatEditText password;

  @NonNull
  public final PDTextView phoneNumberView;

  @NonNull
  public final ProgressButton progressButton;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * Order matters: explain, signin, phoneNumberView, goToSignUp and extraTextView are adjacent
   * PDTextView arguments, so swapping two compiles but binds the wrong view.
   */
  public LoginFormBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ProgressButton progressButton, @NonNull AppCompatEditText password,
      @NonNull PDFrameLayout frameContainer, @NonNull PDLinearLayout formContainer,
      @NonNull PDSquareImageView persian, @NonNull LinearLayout forgotPasswordWrapper,
      @NonNull AppCompatTextView textView, @NonNull PDTextView explain,
      @NonNull PDTextView signin, @NonNull PDTextView phoneNumberView,
      @NonNull PDTextView goToSignUp, @NonNull PDTextView extraTextView,
      @NonNull StatusBarSizeView toolbarSize) {
    // @NonNull is not checked at runtime, so a null argument is stored as given.
    this.rootView = rootView;
    this.progressButton = progressButton;
    this.password = password;
    this.formContainer = formContainer;
    this.forgotPasswordWrapper = forgotPasswordWrapper;
    this.textView = textView;
    this.explain = explain;
    this.phoneNumberView = phoneNumberView;
    this.goToSignUp = goToSignUp;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same rootView on every call.
    return rootView;
  }
}
