/*
 * Wraps a country-choice cell: a ConstraintLayout root with a flag text view and a title text
 * view. bind looks up the flag first and the title second, then either builds the binding or
 * throws a NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talroren.doctor.R;
import com.raldavo.app.view.PDTextView;

public final class CellChooseCountryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PDTextView flag;

  @NonNull
  public final PDTextView title;

  public CellChooseCountryBinding(@NonNull ConstraintLayout rootView, @NonNull PDTextView tvFlag,
      @NonNull PDTextView tvTitle) {
    this.root = rootView;
    this.flag = tvFlag;
    this.title = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CellChooseCountryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.tvFlag;
      PDTextView tvFlag = (PDTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      PDTextView tvTitle = (PDTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast throws ClassCastException unless
      // rootView is a ConstraintLayout.
      return new CellChooseCountryBinding((ConstraintLayout) rootView, tvFlag, tvTitle);
    }
    // id still holds the lookup that failed. For example, when only the title is absent it is the
    // tvTitle id, so the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
