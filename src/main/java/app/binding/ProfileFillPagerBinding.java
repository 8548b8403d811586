/*
 * Binds the views of the fragment_sign_up_holder layout: a ConstraintLayout root, a bottom actions
 * layout, a next button, a header frame, a ViewPager2, a guideline, a back image, a header
 * overlay, a progress view, skip and title texts, and a status-bar spacer. inflate inflates that
 * layout and optionally adds it to a parent, then hands the new root to bind. bind checks all
 * eleven children by id in constructor order and throws on the first one missing. When all are
 * found, it casts the root and keeps six of the children in fields.
 */
package app.binding;

import android.view.View;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import androidx.viewbinding.ViewBindings;

import com.talroren.doctor.R;

public final class ProfileFillPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressButton btnNext;

  @NonNull
  public final PDSquareImageView ivBack;

  @NonNull
  public final PDTextView tvSkip;

  @NonNull
  public final PDTextView tvTitle;

  @NonNull
  public final ProfileFillProgressView profileTabProgress;

  @NonNull
  public final ViewPager2 fragmentPager;

  /**
   * Positional: rootView and bottomActions are both ConstraintLayout, and tvSkip and
   * tvTitle are both PDTextView, so swapping either pair compiles but binds the wrong
   * view.
   */
  public ProfileFillPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomActions, @NonNull ProgressButton btnNext,
      @NonNull PDFrameLayout flHeader, @NonNull ViewPager2 fragmentPager,
      @NonNull Guideline guideline, @NonNull PDSquareImageView ivBack,
      @NonNull PDImageView ivHeadOverlay, @NonNull ProfileFillProgressView profileTabProgress,
      @NonNull PDTextView tvSkip, @NonNull PDTextView tvTitle,
      @NonNull StatusBarSizeView viewSizeStatusBar) {
    // rootView, not bottomActions, is what getRoot() returns.
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.fragmentPager = fragmentPager;
    this.ivBack = ivBack;
    this.profileTabProgress = profileTabProgress;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise.
   */
  @NonNull
  public static ProfileFillPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToParent false lets the inflater give root layout params
    // from parent while still returning root itself rather than parent.
    View root = inflater.inflate(R.layout.fragment_sign_up_holder, parent, false);
    if (attachToParent) {
      // addView appends root as the last child of parent.
      parent.addView(root);
    }
    // If a required child is missing, bind throws after root may already have been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ProfileFillPagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // bottomActions is checked first, so it is the id reported when several children are
      // missing.
      id = R.id.bottomActions;
      ConstraintLayout bottomActions = ViewBindings.findChildViewById(rootView, id);
      if (bottomActions == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ProgressButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.flHeader;
      PDFrameLayout flHeader = ViewBindings.findChildViewById(rootView, id);
      if (flHeader == null) {
        break missingId;
      }

      id = R.id.fragmentPager;
      ViewPager2 fragmentPager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPager == null) {
        break missingId;
      }

      // The guideline must be present as well, although only bind uses it.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivBack;
      PDSquareImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivHeadOverlay;
      PDImageView ivHeadOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadOverlay == null) {
        break missingId;
      }

      id = R.id.profileTabProgress;
      ProfileFillProgressView profileTabProgress = ViewBindings.findChildViewById(rootView, id);
      if (profileTabProgress == null) {
        break missingId;
      }

      // tvSkip is looked up before tvTitle, matching their constructor order.
      id = R.id.tvSkip;
      PDTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      PDTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewSizeStatusBar;
      // The status-bar spacer is checked last, so it is reported only when every earlier child was
      // found.
      StatusBarSizeView viewSizeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewSizeStatusBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated or supplied root is not a
      // ConstraintLayout.
      return new ProfileFillPagerBinding((ConstraintLayout) rootView, bottomActions, btnNext, flHeader, fragmentPager, guideline, ivBack, ivHeadOverlay, profileTabProgress, tvSkip, tvTitle, viewSizeStatusBar);
    }
    // For example, if bottomActions through flHeader are found but fragmentPager is not, id is
    // R.id.fragmentPager and the exception message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
