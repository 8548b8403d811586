/*
 * Gives typed access to a patient list screen: a RecyclerView inside a swipe-to-refresh layout and
 * a title text, under a ConstraintLayout root. bind looks up those three children and stops at the
 * first one missing, throwing with its resource name. Otherwise it calls the twelve-argument
 * constructor, which keeps four of the views. getRoot returns the ConstraintLayout given as root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.talroren.doctor.R;
import androidx.viewbinding.ViewBindings;

import com.raldavo.app.view.PDCardView;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDSwipeRefreshLayout;
import com.raldavo.app.view.PDTextView;
import com.raldavo.core.util.view.StatusBarSizeView;

public final class FragmentPatientListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PDSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final PDTextView titleText;

  /**
   * Of the twelve views passed, formCard, centerGuide, buttonsRow, iconEmail, iconPhone, icon,
   * subtitle and statusBarSpace are not stored. titleText holds the view passed as title.
   */
  public FragmentPatientListBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDCardView formCard, @NonNull Guideline centerGuide,
      @NonNull ConstraintLayout buttonsRow, @NonNull PDImageView iconEmail,
      @NonNull PDImageView iconPhone, @NonNull PDSquareImageView icon,
      @NonNull RecyclerView recyclerView, @NonNull PDSwipeRefreshLayout swipeRefresh,
      @NonNull PDTextView title, @NonNull PDTextView subtitle,
      @NonNull StatusBarSizeView statusBarSpace) {
    this.root = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.titleText = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPatientListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first is reported:
      // recyclerView before swipeRefresh before titleText.
      id = R.id.recyclerView;
      // ViewBindings.findChildViewById searches the root's descendants but not the root itself,
      // and returns null when nothing has the id.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      PDSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.titleText;
      PDTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // fragment_patient_list holds only the stored views; the unstored ones are passed as null.
      return new FragmentPatientListBinding((ConstraintLayout) rootView, null, null, null, null, null, null, recyclerView, swipeRefresh, titleText, null, null);
    }
    // id still holds the id of the failed lookup. For example, with recyclerView found but
    // swipeRefresh missing, it is R.id.swipeRefresh, and getResourceName turns it into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
