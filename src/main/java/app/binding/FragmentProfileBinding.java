/*
 * Exposes views of a ConstraintLayout-rooted layout under feature-specific field names, while the
 * constructor receives them under generic names. Every field is therefore wired from a differently
 * named argument. Nothing here looks views up by id, so the caller must supply them in the
 * declared parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talroren.doctor.presentation.util.view.ControlScrollView;
import com.raldavo.app.view.PDRecyclerView;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;
import com.raldavo.app.view.PDView;
import com.raldavo.core.util.view.StatusBarSizeView;

import androidx.viewbinding.ViewBinding;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Receives the background argument.
   */
  @NonNull
  public final PDSquareImageView btnAddPhoto;

  @NonNull
  public final LinearLayoutCompat contactsContainer;

  /**
   * Receives headerExtraImage, which comes before headerImage and headerImage2 in the parameter
   * list.
   */
  @NonNull
  public final PDSquareImageView ivAvatar;

  @NonNull
  public final PDSquareImageView ivEditProfile;

  @NonNull
  public final PDSquareImageView ivPhone;

  /**
   * Receives headerScrollView.
   */
  @NonNull
  public final ControlScrollView menuScrollView;

  @NonNull
  public final ProgressBar pbUpload;

  /**
   * Receives mainContentLayout, the second LinearLayoutCompat argument; the first one,
   * contentLayout, goes to contactsContainer.
   */
  @NonNull
  public final LinearLayoutCompat phoneInfo;

  @NonNull
  public final PDRecyclerView rvProfileActions;

  /**
   * Receives subtitle, while tvPhoneNumber receives title. subtitle, title and titleExtra are
   * adjacent PDTextView parameters, so an argument shifted by one still compiles.
   */
  @NonNull
  public final PDTextView tvDoctorName;

  @NonNull
  public final PDTextView tvPhoneNumber;

  @NonNull
  public final View viewHolderWhite;

  @NonNull
  public final PDView viewTopOrder;

  /**
   * background, headerExtraImage, headerImage and headerImage2 are all PDSquareImageView
   * parameters. A reordering among them compiles and only shows up when the wrong image is
   * updated.
   */
  public FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDSquareImageView background, @NonNull LinearLayoutCompat contentLayout,
      @NonNull LinearLayout headerLinearLayout, @NonNull PDSquareImageView headerExtraImage,
      @NonNull PDSquareImageView headerImage, @NonNull PDSquareImageView headerImage2,
      @NonNull ControlScrollView headerScrollView, @NonNull ProgressBar loading,
      @NonNull LinearLayoutCompat mainContentLayout, @NonNull PDRecyclerView recyclerView,
      @NonNull PDTextView subtitle, @NonNull PDTextView title, @NonNull PDTextView titleExtra,
      @NonNull View titleLayoutBackground, @NonNull StatusBarSizeView toolbarSize,
      @NonNull PDView transition) {
    this.rootView = rootView;
    this.btnAddPhoto = background;
    this.contactsContainer = contentLayout;
    this.ivAvatar = headerExtraImage;
    // ivEditProfile comes from the headerImage argument, ivPhone from headerImage2.
    this.ivEditProfile = headerImage;
    this.ivPhone = headerImage2;
    this.menuScrollView = headerScrollView;
    this.pbUpload = loading;
    this.phoneInfo = mainContentLayout;
    this.rvProfileActions = recyclerView;
    this.tvDoctorName = subtitle;
    this.tvPhoneNumber = title;
    this.viewHolderWhite = titleLayoutBackground;
    this.viewTopOrder = transition;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
