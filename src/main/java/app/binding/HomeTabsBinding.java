package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.talroren.doctor.presentation.home.util.HomeTabView;
import com.raldavo.app.view.PDLinearLayout;

public final class HomeTabsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final HomeTabView homeTab;

  @NonNull
  public final HomeTabView messageTab;

  @NonNull
  public final HomeTabView profileTab;

  /**
   * tabBar is required but not stored. The three tab fields take the last three parameters in the
   * order they are passed.
   */
  public HomeTabsBinding(@NonNull ConstraintLayout rootView, @NonNull PDLinearLayout tabBar,
      @NonNull FragmentContainerView fragmentContainer, @NonNull HomeTabView messageButton,
      @NonNull HomeTabView cartButton, @NonNull HomeTabView accountButton) {
    this.root = rootView;
    this.fragmentContainer = fragmentContainer;
    this.homeTab = messageButton;
    this.messageTab = cartButton;
    this.profileTab = accountButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
