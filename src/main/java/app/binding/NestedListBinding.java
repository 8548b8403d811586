package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class NestedListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * listContainer and vScrollView are required but not stored. Only the list itself is kept.
   */
  public NestedListBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout listContainer,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView vScrollView) {
    this.root = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
