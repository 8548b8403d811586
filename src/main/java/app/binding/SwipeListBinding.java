package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDCardView;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDSwipeRefreshLayout;
import com.raldavo.app.view.PDTextView;
import com.raldavo.core.util.view.StatusBarSizeView;

public final class SwipeListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PDSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final PDTextView titleText;

  /**
   * Of the twelve views passed, formCard, centerGuide, buttonsRow, iconEmail, iconPhone, icon,
   * subtitle and statusBarSpace are not stored. titleText holds the view passed as title.
   */
  public SwipeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDCardView formCard, @NonNull Guideline centerGuide,
      @NonNull ConstraintLayout buttonsRow, @NonNull PDImageView iconEmail,
      @NonNull PDImageView iconPhone, @NonNull PDSquareImageView icon,
      @NonNull RecyclerView recyclerView, @NonNull PDSwipeRefreshLayout swipeRefresh,
      @NonNull PDTextView title, @NonNull PDTextView subtitle,
      @NonNull StatusBarSizeView statusBarSpace) {
    this.root = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.titleText = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
