/*
 * Wraps a ConstraintLayout root whose child views are each found by id in a single constructor
 * call. The constructor renames them: its general parameter names map onto fields named after the
 * layout ids. The binding holds seven view fields besides the root.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldavo.app.view.PDRecyclerView;
import com.raldavo.app.view.PDTextView;
import com.talroren.doctor.R;

/**
 * The experience page (fragment_experience_info): specialization and position inputs, the work
 * places list in a card, and their labels.
 */
public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PDRecyclerView rvJobPlace;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final PDTextView titleText;

  @NonNull
  public final PDTextView inputSpecialization;

  @NonNull
  public final PDTextView inputPosition;

  @NonNull
  public final PDTextView tvLabelSpecialization;

  @NonNull
  public final PDTextView tvLabelJobPlace;

  /**
   * formCard is required but not stored. titleText and inputSpecialization are the same view.
   */
  public RecyclerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDTextView titleText, @NonNull PDTextView inputPosition, @NonNull CardView formCard,
      @NonNull PDRecyclerView recyclerView, @NonNull ScrollView scrollView,
      @NonNull PDTextView subtitleText, @NonNull PDTextView emptyText) {
    this.root = rootView;
    // recyclerView is the view that bind finds under the rvJobPlace id.
    this.rvJobPlace = recyclerView;
    this.scrollContainer = scrollView;
    this.titleText = titleText;
    this.inputSpecialization = titleText;
    this.inputPosition = inputPosition;
    // emptyText receives the tvLabelSpecialization lookup and subtitleText receives the
    // tvLabelJobPlace lookup, so each field ends up holding the view with the same-named id.
    this.tvLabelSpecialization = emptyText;
    this.tvLabelJobPlace = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    // Arguments are evaluated left to right, so the ConstraintLayout cast is checked before any
    // lookup. Each lookup's type is inferred from its parameter. For example, mcvJobPlace must be
    // a CardView and rvJobPlace a PDRecyclerView, or the call fails with ClassCastException.
    return new RecyclerListBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.inputSpecialization),
        ViewBindings.findChildViewById(rootView, R.id.inputPosition),
        ViewBindings.findChildViewById(rootView, R.id.mcvJobPlace),
        ViewBindings.findChildViewById(rootView, R.id.rvJobPlace),
        ViewBindings.findChildViewById(rootView, R.id.scrollContainer),
        ViewBindings.findChildViewById(rootView, R.id.tvLabelJobPlace),
        ViewBindings.findChildViewById(rootView, R.id.tvLabelSpecialization));
  }
}
