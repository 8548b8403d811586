/*
 * Wraps a ConstraintLayout root holding a fragment container, three HomeTabView tabs and a tab
 * bar. bind checks the five ids in the order container, home, message, profile, tabBar and throws
 * on the first one missing. The constructor keeps the container and the tabs. It receives tabBar
 * without storing it, so the bar must exist but cannot be reached through the binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import com.talroren.doctor.R;
import androidx.viewbinding.ViewBindings;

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
   * The parameter order differs from the lookup order: tabBar is the second argument here but is
   * looked up last in bind.
   */
  public HomeTabsBinding(@NonNull ConstraintLayout rootView, @NonNull PDLinearLayout tabBar,
      @NonNull FragmentContainerView fragmentContainer, @NonNull HomeTabView homeTab,
      @NonNull HomeTabView messageTab, @NonNull HomeTabView profileTab) {
    this.root = rootView;
    this.fragmentContainer = fragmentContainer;
    this.homeTab = homeTab;
    this.messageTab = messageTab;
    this.profileTab = profileTab;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static HomeTabsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // id records the lookup under way, so on exit from the block it identifies the first view that
    // was not found.
    missingId: {
      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.homeTab;
      HomeTabView homeTab = ViewBindings.findChildViewById(rootView, id);
      if (homeTab == null) {
        break missingId;
      }

      id = R.id.messageTab;
      HomeTabView messageTab = ViewBindings.findChildViewById(rootView, id);
      if (messageTab == null) {
        break missingId;
      }

      id = R.id.profileTab;
      HomeTabView profileTab = ViewBindings.findChildViewById(rootView, id);
      if (profileTab == null) {
        break missingId;
      }

      // Looked up last, so tabBar is named in the error only when the container and all three tabs
      // were found.
      id = R.id.tabBar;
      PDLinearLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with tabBar second. The cast needs the root to
      // be a ConstraintLayout.
      return new HomeTabsBinding((ConstraintLayout) rootView, tabBar, fragmentContainer, homeTab, messageTab, profileTab);
    }
    // For example, when messageTab is absent, id holds its id and the message ends with
    // id/messageTab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
