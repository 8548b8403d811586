/*
 * Inflates the fragment_intro layout, or binds an existing root, and finds seven required
 * children: a register button, a card, a dots indicator, a background image, a logo, a ViewPager
 * and a status-bar-sized view. Both inflate overloads end in bind. bind checks the ids in a fixed
 * order and throws a NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talroren.doctor.R;

import com.raldavo.app.view.PDCardView;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDMaterialButton;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.core.util.view.StatusBarSizeView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class ViewPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PDMaterialButton btnRegister;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final ViewPager pagerIntro;

  /**
   * cardContainer, ivBackground, ivLogo and viewSizeStatusBar must be passed but are not
   * stored.
   */
  public ViewPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDMaterialButton btnRegister, @NonNull PDCardView cardContainer,
      @NonNull DotsIndicator dotsIndicator, @NonNull PDImageView ivBackground,
      @NonNull PDSquareImageView ivLogo, @NonNull ViewPager pagerIntro,
      @NonNull StatusBarSizeView viewSizeStatusBar) {
    this.root = rootView;
    this.btnRegister = btnRegister;
    this.dotsIndicator = dotsIndicator;
    this.pagerIntro = pagerIntro;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, then adds the view by
    // hand. A non-null parent still supplies layout params. With attachToParent true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if it throws, the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static ViewPagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // id records the lookup under way. Leaving the block keeps it for the message.
    missingId: {
      // With both dotsIndicator and pagerIntro absent, dotsIndicator is reported, because it is
      // checked earlier.
      id = R.id.btnRegister;
      PDMaterialButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      PDCardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.dotsIndicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      PDImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      PDSquareImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.pagerIntro;
      // The type is inferred from the ViewPager variable, so a different class under pagerIntro
      // fails with ClassCastException here rather than giving null.
      ViewPager pagerIntro = ViewBindings.findChildViewById(rootView, id);
      if (pagerIntro == null) {
        break missingId;
      }

      id = R.id.viewSizeStatusBar;
      StatusBarSizeView viewSizeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewSizeStatusBar == null) {
        break missingId;
      }

      // The arguments follow the constructor's order. The cast requires the root to be a
      // ConstraintLayout.
      return new ViewPagerBinding((ConstraintLayout) rootView, btnRegister, cardContainer,
          dotsIndicator, ivBackground, ivLogo, pagerIntro, viewSizeStatusBar);
    }
    // For example, when only viewSizeStatusBar is absent, id still holds its id and the message
    // ends with id/viewSizeStatusBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
