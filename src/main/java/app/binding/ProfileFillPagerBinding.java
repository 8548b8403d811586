package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.talroren.doctor.presentation.login.sign_up.view.ProfileFillProgressView;
import com.talroren.doctor.presentation.util.view.ProgressButton;
import com.raldavo.app.view.PDFrameLayout;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;
import com.raldavo.core.util.view.StatusBarSizeView;

import androidx.viewbinding.ViewBinding;

/**
 * Final view references for a paged profile form with a header, a progress view and a button.
 */
public final class ProfileFillPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressButton button;

  @NonNull
  public final PDSquareImageView headerImage;

  @NonNull
  public final PDTextView headerTitle;

  @NonNull
  public final PDTextView headerTitleExtra;

  @NonNull
  public final ProfileFillProgressView progress;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Positional: rootView and layout4 are both ConstraintLayout, and headerTitle and
   * headerTitleExtra are both PDTextView, so swapping either pair compiles but binds the wrong
   * view.
   */
  public ProfileFillPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout4, @NonNull ProgressButton button,
      @NonNull PDFrameLayout root, @NonNull ViewPager2 viewPager,
      @NonNull Guideline topButtonGuideline, @NonNull PDSquareImageView headerImage,
      @NonNull PDImageView topImage, @NonNull ProfileFillProgressView progress,
      @NonNull PDTextView headerTitle, @NonNull PDTextView headerTitleExtra,
      @NonNull StatusBarSizeView toolbarSize) {
    // rootView, not layout4, is what getRoot() returns.
    this.rootView = rootView;
    this.button = button;
    this.viewPager = viewPager;
    this.headerImage = headerImage;
    this.progress = progress;
    this.headerTitle = headerTitle;
    this.headerTitleExtra = headerTitleExtra;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
