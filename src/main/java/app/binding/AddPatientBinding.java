/*
 * Holds the add-patient screen's views as eleven final fields, counting the root that getRoot
 * returns. The class has no bind method, so the public constructor is the only way to build one.
 * The caller supplies every view, each marked @NonNull, in parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.talroren.doctor.presentation.login.sign_up.view.ProfileFillProgressView;
import com.talroren.doctor.presentation.util.view.ProgressButton;
import com.raldavo.app.view.PDFrameLayout;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;
import com.raldavo.core.util.view.StatusBarSizeView;

/**
 * View references of the add-patient wizard (fragment_add_patient_holder): header with back, title and progress,
 * the page pager, and the bottom bar with the program duration and cost and the Next button. Built by
 * AddPatientHolderFragment.inflateBinding; container is the root.
 */
public final class AddPatientBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout bottomBar;

  @NonNull
  public final ProgressButton btnNext;

  @NonNull
  public final View divider;

  @NonNull
  public final ViewPager2 fragmentPager;

  @NonNull
  public final PDSquareImageView ivBack;

  @NonNull
  public final ProfileFillProgressView profileTabProgress;

  @NonNull
  public final PDTextView tvTitle;

  /**
   * Only the cost value is kept; the cost title comes in as tvTotalCostTitle and is dropped, while
   * the duration title tvTotalDuringTitle is kept.
   */
  @NonNull
  public final PDTextView tvTotalCostValue;

  @NonNull
  public final PDTextView tvTotalDurationValue;

  @NonNull
  public final PDTextView tvTotalDuringTitle;

  /**
   * Of the seventeen parameters, bottomActions, flHeader, guideline, ivHeadOverlay,
   * tvTotalCostTitle and viewSizeStatusBar are taken but not assigned, so those views cannot be
   * reached through the binding. The rest map one to one, with rootView going into container.
   */
  public AddPatientBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bottomActions,
      @NonNull FrameLayout bottomBar, @NonNull ProgressButton btnNext, @NonNull View divider,
      @NonNull PDFrameLayout flHeader, @NonNull ViewPager2 fragmentPager, @NonNull Guideline guideline,
      @NonNull PDSquareImageView ivBack, @NonNull PDImageView ivHeadOverlay,
      @NonNull ProfileFillProgressView profileTabProgress, @NonNull PDTextView tvTitle,
      @NonNull PDTextView tvTotalCostTitle, @NonNull PDTextView tvTotalCostValue,
      @NonNull PDTextView tvTotalDurationValue, @NonNull PDTextView tvTotalDuringTitle,
      @NonNull StatusBarSizeView viewSizeStatusBar) {
    this.container = rootView;
    this.bottomBar = bottomBar;
    this.btnNext = btnNext;
    this.divider = divider;
    this.fragmentPager = fragmentPager;
    this.ivBack = ivBack;
    this.profileTabProgress = profileTabProgress;
    this.tvTitle = tvTitle;
    this.tvTotalCostValue = tvTotalCostValue;
    this.tvTotalDurationValue = tvTotalDurationValue;
    this.tvTotalDuringTitle = tvTotalDuringTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // container holds the rootView argument, so this returns the same view the caller passed
    // first.
    return container;
  }
}
