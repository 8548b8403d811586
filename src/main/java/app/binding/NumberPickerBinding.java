/*
 * Wraps a ConstraintLayout root with an inner ConstraintLayout, a label and a NumberPicker called
 * weeksNumber. bind looks up layout, labelText and weeksNumber in that order and throws a
 * NullPointerException named after the first one not found. The binding exposes the picker
 * alongside the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talroren.doctor.R;

import com.raldavo.app.view.PDTextView;
import com.shawnlin.numberpicker.NumberPicker;

public final class NumberPickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NumberPicker weeksNumber;

  /**
   * layout and labelText are required but not stored. Only the root and the weeks picker are
   * kept.
   */
  public NumberPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull PDTextView labelText,
      @NonNull NumberPicker weeksNumber) {
    this.root = rootView;
    this.weeksNumber = weeksNumber;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /** Binds fragment_patient_weeks_number; fails naming the first required view it lacks. */
  @NonNull
  public static NumberPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is not matched here, since findChildViewById searches only the views below the
      // root. The inner layout must therefore be a descendant carrying this id.
      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) break missingId;
      id = R.id.labelText;
      PDTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) break missingId;
      id = R.id.weeksNumber;
      // The result type is inferred from the NumberPicker variable, so another view class under
      // this id fails with ClassCastException here.
      NumberPicker weeksNumber = ViewBindings.findChildViewById(rootView, id);
      if (weeksNumber == null) break missingId;
      // The cast needs the root to be a ConstraintLayout as well.
      return new NumberPickerBinding((ConstraintLayout) rootView, layout, labelText, weeksNumber);
    }
    // For example, when only labelText is absent, id is still the labelText id here and the
    // message ends in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
