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

/**
 * Final view references for a refreshable list with a search input, a logo and a button.
 */
public final class SwipeListBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDMaterialButton button;

  @NonNull
  public final PDTextView description;

  @NonNull
  public final PDTextInputEditText editText;

  @NonNull
  public final PDTextInputLayout layout;

  @NonNull
  public final PDImageView logo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PDSwipeRefreshLayout swipeRefresh;

  /**
   * description is the last argument, after swipeRefresh. rootView2 is a separate NestedScrollView
   * argument; the rootView field gets the first argument.
   */
  public SwipeListBinding2(@NonNull ConstraintLayout rootView,
      @NonNull PDMaterialButton button, @NonNull PDTextInputEditText editText,
      @NonNull PDTextInputLayout layout, @NonNull PDImageView logo,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView rootView2,
      @NonNull PDSwipeRefreshLayout swipeRefresh, @NonNull PDTextView description) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.layout = layout;
    this.logo = logo;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.description = description;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the ConstraintLayout rootView, not rootView2.
    return rootView;
  }
}
