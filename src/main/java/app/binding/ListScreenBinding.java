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

/**
 * Final view references for a screen with a header, a scroll area and a recycler list, each set
 * once in the constructor.
 */
public final class ListScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDSquareImageView background;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final PDSquareImageView headerExtraImage;

  @NonNull
  public final PDSquareImageView headerImage;

  @NonNull
  public final ControlScrollView headerScrollView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayoutCompat mainContentLayout;

  @NonNull
  public final PDRecyclerView recyclerView;

  @NonNull
  public final PDTextView subtitle;

  @NonNull
  public final PDTextView title;

  @NonNull
  public final PDView transition;

  /**
   * Argument order must match exactly. headerExtraImage, headerImage and headerImage2 are adjacent
   * PDSquareImageViews, and subtitle, title and titleExtra are adjacent PDTextViews, so a swap
   * compiles but binds the wrong view.
   */
  public ListScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDSquareImageView background, @NonNull LinearLayoutCompat contentLayout,
      @NonNull LinearLayout headerLinearLayout, @NonNull PDSquareImageView headerExtraImage,
      @NonNull PDSquareImageView headerImage, @NonNull PDSquareImageView headerImage2,
      @NonNull ControlScrollView headerScrollView, @NonNull ProgressBar loading,
      @NonNull LinearLayoutCompat mainContentLayout, @NonNull PDRecyclerView recyclerView,
      @NonNull PDTextView subtitle, @NonNull PDTextView title, @NonNull PDTextView titleExtra,
      @NonNull View titleLayoutBackground, @NonNull StatusBarSizeView toolbarSize,
      @NonNull PDView transition) {
    this.rootView = rootView;
    this.background = background;
    this.contentLayout = contentLayout;
    this.headerExtraImage = headerExtraImage;
    // headerImage comes from the headerImage argument, not headerImage2.
    this.headerImage = headerImage;
    this.headerScrollView = headerScrollView;
    this.loading = loading;
    this.mainContentLayout = mainContentLayout;
    this.recyclerView = recyclerView;
    this.subtitle = subtitle;
    this.title = title;
    this.transition = transition;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the rootView fixed at construction.
    return rootView;
  }
}
