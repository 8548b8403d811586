package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.raldavo.app.view.PDCardView;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDMaterialButton;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.core.util.view.StatusBarSizeView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class ViewPagerBinding implements g2.a_2 {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PDMaterialButton button;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * cardView, bgImageView, icon and statusBarSizeView must be passed but are not stored. The
   * button field holds the view passed as loginButton.
   */
  public ViewPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDMaterialButton loginButton, @NonNull PDCardView cardView,
      @NonNull DotsIndicator dotsIndicator, @NonNull PDImageView bgImageView,
      @NonNull PDSquareImageView icon, @NonNull ViewPager viewPager,
      @NonNull StatusBarSizeView statusBarSizeView) {
    this.root = rootView;
    this.button = loginButton;
    this.dotsIndicator = dotsIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View a() {
    return root;
  }
}
