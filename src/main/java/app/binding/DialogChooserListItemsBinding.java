/*
 * Ties a chooser dialog's root to seven child views kept in final fields. bind checks eight ids in
 * constructor order and turns the first absent one into a NullPointerException naming that
 * resource. When all eight are present, it casts the root and builds the binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDMaterialButton;
import com.raldavo.app.view.PDSwipeRefreshLayout;
import com.raldavo.app.view.PDTextInputEditText;
import com.raldavo.app.view.PDTextInputLayout;
import com.raldavo.app.view.PDTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talroren.doctor.R;

/**
 * Final view references for a refreshable list with a search input, a logo and a button.
 */
public final class DialogChooserListItemsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDMaterialButton btnDone;

  @NonNull
  public final PDTextView tvTitle;

  @NonNull
  public final PDTextInputEditText etSearch;

  @NonNull
  public final PDTextInputLayout inputSearch;

  @NonNull
  public final PDImageView ivClose;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final PDSwipeRefreshLayout swipeRefreshLayout;

  /**
   * tvTitle is the last argument, after swipeRefreshLayout. scrollView is a separate NestedScrollView
   * argument; the rootView field gets the first argument.
   */
  public DialogChooserListItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDMaterialButton btnDone, @NonNull PDTextInputEditText etSearch,
      @NonNull PDTextInputLayout inputSearch, @NonNull PDImageView ivClose,
      @NonNull RecyclerView rvItems, @NonNull NestedScrollView scrollView,
      @NonNull PDSwipeRefreshLayout swipeRefreshLayout, @NonNull PDTextView tvTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.etSearch = etSearch;
    this.inputSearch = inputSearch;
    this.ivClose = ivClose;
    this.rvItems = rvItems;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the ConstraintLayout rootView, not rootView2.
    return rootView;
  }

  /**
   * Each lookup is required. A missing scrollView aborts the bind just as a missing list does,
   * even though the binding keeps no field for it.
   */
  @NonNull
  public static DialogChooserListItemsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.btnDone;
      // findChildViewById is generic, so the variable's type sets the cast. A view of another
      // class under btnDone throws ClassCastException rather than yielding null.
      PDMaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.etSearch;
      PDTextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.inputSearch;
      PDTextInputLayout inputSearch = ViewBindings.findChildViewById(rootView, id);
      if (inputSearch == null) {
        break missingId;
      }

      id = R.id.ivClose;
      PDImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      PDSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      PDTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups succeed. The root cast comes last, so a
      // missing child is reported before a wrong root type.
      return new DialogChooserListItemsBinding((ConstraintLayout) rootView, btnDone, etSearch, inputSearch,
          ivClose, rvItems, scrollView, swipeRefreshLayout, tvTitle);
    }
    // This line is reached only through a break, so id holds the failing id. getResourceName gives
    // its full name in the form package:id/entry, for example ending in id/rvItems when the list
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // If etSearch and tvTitle are both absent, only etSearch is named, since the checks stop at
    // the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
