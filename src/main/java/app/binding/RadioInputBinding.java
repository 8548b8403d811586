/*
 * Wraps a ConstraintLayout root with an edit text, its input layout, a RadioButton and an error
 * text. bind looks them up in the order etValue, tilValue, rbToogle, tvValueError and throws a
 * NullPointerException naming the first one not found. On success the constructor exposes the edit
 * text, the radio button and the error text.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talroren.doctor.R;

import com.raldavo.app.view.PDTextInputEditText;
import com.raldavo.app.view.PDTextInputLayout;
import com.raldavo.app.view.PDTextView;

public final class RadioInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PDTextInputEditText etValue;

  @NonNull
  public final RadioButton rbToogle;

  @NonNull
  public final PDTextView tvValueError;

  /**
   * tilValue is required but not stored.
   */
  public RadioInputBinding(@NonNull ConstraintLayout rootView, @NonNull PDTextInputEditText etValue,
      @NonNull PDTextInputLayout tilValue, @NonNull RadioButton rbToogle,
      @NonNull PDTextView tvValueError) {
    this.root = rootView;
    this.etValue = etValue;
    this.rbToogle = rbToogle;
    this.tvValueError = tvValueError;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static RadioInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // id records the lookup under way, and leaving the block keeps it for the message below.
    missingId: {
      // With rbToogle and tvValueError both absent, the message names rbToogle, because it is
      // checked first.
      id = R.id.etValue;
      PDTextInputEditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.tilValue;
      PDTextInputLayout tilValue = ViewBindings.findChildViewById(rootView, id);
      if (tilValue == null) {
        break missingId;
      }

      id = R.id.rbToogle;
      // The result type is inferred from the RadioButton variable, so another class under rbToogle
      // fails with ClassCastException at this assignment.
      RadioButton rbToogle = ViewBindings.findChildViewById(rootView, id);
      if (rbToogle == null) {
        break missingId;
      }

      id = R.id.tvValueError;
      PDTextView tvValueError = ViewBindings.findChildViewById(rootView, id);
      if (tvValueError == null) {
        break missingId;
      }

      // All four lookups succeeded by this point. The cast requires the root to be a
      // ConstraintLayout.
      return new RadioInputBinding((ConstraintLayout) rootView, etValue, tilValue, rbToogle,
          tvValueError);
    }
    // For example, a missing tvValueError yields a message ending in id/tvValueError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
