package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDConstraintLayout;
import com.raldavo.app.view.PDMaterialButton;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;
import com.raldavo.core.util.view.StatusBarSizeView;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PDMaterialButton button;

  @NonNull
  public final PDTextView ageText;

  @NonNull
  public final PDTextView cityText;

  @NonNull
  public final PDTextView nameText;

  @NonNull
  public final PDTextView phoneText;

  /**
   * Of the thirteen views passed, only the root, the button and four texts are kept. ageText,
   * cityText and phoneText take emailText, phoneText and statusText, in that order.
   */
  public ProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDMaterialButton logoutButton, @NonNull PDConstraintLayout infoLayout,
      @NonNull PDSquareImageView avatarImage, @NonNull PDSquareImageView iconEmail,
      @NonNull PDSquareImageView iconPhone, @NonNull PDTextView nameText,
      @NonNull PDTextView emailText, @NonNull PDTextView phoneText,
      @NonNull PDTextView subtitleText, @NonNull PDTextView statusText,
      @NonNull PDTextView hintText, @NonNull StatusBarSizeView statusBarSizeView) {
    this.root = rootView;
    this.button = logoutButton;
    this.nameText = nameText;
    this.ageText = emailText;
    this.cityText = phoneText;
    this.phoneText = statusText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
