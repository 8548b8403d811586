/*
 * Holds the root, next button, back image, title text and pager of a ConstraintLayout-rooted
 * wizard layout, all set through the constructor. Its parameter list follows
 * ProfileFillPagerBinding's without the progress view and skip text, and it stores the same fields
 * apart from those two.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.talroren.doctor.presentation.util.view.ProgressButton;
import com.raldavo.app.view.PDFrameLayout;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;
import com.raldavo.core.util.view.StatusBarSizeView;

import androidx.viewbinding.ViewBinding;

public final class WizardPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressButton btnNext;

  @NonNull
  public final PDSquareImageView ivBack;

  @NonNull
  public final PDTextView tvTitle;

  /**
   * Set from the fragmentPager argument, the only ViewPager2 parameter.
   */
  @NonNull
  public final ViewPager2 fragmentPager;

  /**
   * rootView and bottomActions are both ConstraintLayout. If they are passed in the wrong order the
   * call still compiles, and getRoot() then returns the other layout.
   */
  public WizardPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bottomActions,
      @NonNull ProgressButton btnNext, @NonNull PDFrameLayout flHeader, @NonNull ViewPager2 fragmentPager,
      @NonNull Guideline guideline, @NonNull PDSquareImageView ivBack,
      @NonNull PDImageView ivHeadOverlay, @NonNull PDTextView tvTitle,
      @NonNull StatusBarSizeView viewSizeStatusBar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.fragmentPager = fragmentPager;
    this.ivBack = ivBack;
    // tvTitle is the only PDTextView parameter, so no other text view can be passed in its place.
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
