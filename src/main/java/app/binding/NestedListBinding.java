/*
 * Wraps a ConstraintLayout root that must contain a frame container, a RecyclerView and a
 * NestedScrollView. bind finds them in the order listContainer, recyclerView, vScrollView. The
 * constructor keeps only the RecyclerView, so the other two are checked for presence and then
 * dropped.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talroren.doctor.R;

public final class NestedListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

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

  /** Binds fragment_patient_program; fails naming the first required view it lacks. */
  @NonNull
  public static NestedListBinding bind(@NonNull View rootView) {
    // id records the lookup under way. With recyclerView and vScrollView both absent, control
    // leaves the block at recyclerView, and only that id is named.
    int id;
    missingId: {
      id = R.id.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) break missingId;
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) break missingId;
      id = R.id.vScrollView;
      NestedScrollView vScrollView = ViewBindings.findChildViewById(rootView, id);
      if (vScrollView == null) break missingId;
      // The cast requires the root itself to be a ConstraintLayout.
      return new NestedListBinding((ConstraintLayout) rootView, listContainer, recyclerView, vScrollView);
    }
    // The resource name, not the raw int, goes into the message, for example one ending in
    // id/vScrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
