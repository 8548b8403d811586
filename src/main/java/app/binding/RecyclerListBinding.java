package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDRecyclerView;
import com.raldavo.app.view.PDTextView;

public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PDRecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final PDTextView titleText;

  @NonNull
  public final PDTextView emptyText;

  @NonNull
  public final PDTextView footerText;

  /**
   * formCard is required but not stored. footerText holds the view passed as subtitleText.
   */
  public RecyclerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDTextView titleText, @NonNull CardView formCard,
      @NonNull PDRecyclerView recyclerView, @NonNull ScrollView scrollView,
      @NonNull PDTextView subtitleText, @NonNull PDTextView emptyText) {
    this.root = rootView;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.emptyText = emptyText;
    this.footerText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
