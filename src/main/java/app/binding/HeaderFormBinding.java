/*
 * Holds a ConstraintLayout root, a logo image and three text views of a header form. All of them
 * come from a twelve-argument constructor in which every parameter besides these is accepted but
 * not stored. Field names match their parameter names, yet callers still pass arguments by
 * position.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.raldavo.app.view.PDFrameLayout;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;
import com.raldavo.core.util.view.StatusBarSizeView;

import androidx.viewbinding.ViewBinding;

public final class HeaderFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDSquareImageView logo;

  @NonNull
  public final PDTextView subTitle;

  @NonNull
  public final PDTextView title;

  @NonNull
  public final PDTextView titleFormExtra;

  /**
   * rootView and layout4 are both ConstraintLayout. subTitle, title, titleFormExtra and titleForm
   * are four adjacent PDTextView parameters, so any swap among them compiles and binds a field to
   * another view.
   */
  public HeaderFormBinding(@NonNull ConstraintLayout rootView, @NonNull PDFrameLayout root,
      @NonNull Guideline topButtonGuideline, @NonNull PDSquareImageView logo,
      @NonNull PDImageView topImage, @NonNull LinearLayoutCompat layout,
      @NonNull ConstraintLayout layout4, @NonNull PDTextView subTitle, @NonNull PDTextView title,
      @NonNull PDTextView titleFormExtra, @NonNull PDTextView titleForm,
      @NonNull StatusBarSizeView toolbarSize) {
    // getRoot() returns this first argument.
    this.rootView = rootView;
    this.logo = logo;
    this.subTitle = subTitle;
    this.title = title;
    this.titleFormExtra = titleFormExtra;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
