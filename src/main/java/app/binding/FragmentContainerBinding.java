package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

/**
 * Binding for a layout whose root holds a single fragment container. a() returns that root.
 */
public final class FragmentContainerBinding implements g2.a_2 {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  public FragmentContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.root = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public View a() {
    return root;
  }
}
