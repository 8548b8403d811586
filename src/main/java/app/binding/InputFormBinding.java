/*
 * Inflates the fragment_page_acquaintance layout, or binds an existing root, and exposes the
 * first-name and last-name edit texts together with their error texts. bind checks eight child ids
 * in a fixed order: both edit texts, both input layouts, the first-name label and error, then the
 * last-name label and error. It throws a NullPointerException naming the first one missing. The
 * constructor receives all eight views.
 */
package app.binding;

import android.view.View;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talroren.doctor.R;

import com.raldavo.app.view.PDTextInputEditText;
import com.raldavo.app.view.PDTextInputLayout;
import com.raldavo.app.view.PDTextView;

public final class InputFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PDTextInputEditText etFirstName;

  @NonNull
  public final PDTextInputEditText etLastName;

  @NonNull
  public final PDTextView tvFirstNameError;

  @NonNull
  public final PDTextView tvLastNameError;

  /**
   * tilFirstName, tilLastName, the tvFirstName parameter and tvLastName are not stored.
   */
  public InputFormBinding(@NonNull ConstraintLayout rootView, @NonNull PDTextInputEditText etFirstName,
      @NonNull PDTextInputEditText etLastName, @NonNull PDTextInputLayout tilFirstName,
      @NonNull PDTextInputLayout tilLastName, @NonNull PDTextView tvFirstName,
      @NonNull PDTextView tvFirstNameError, @NonNull PDTextView tvLastName,
      @NonNull PDTextView tvLastNameError) {
    this.root = rootView;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.tvFirstNameError = tvFirstNameError;
    this.tvLastNameError = tvLastNameError;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static InputFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, then adds the view
    // itself. A non-null parent still provides layout params. With attachToParent true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_page_acquaintance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when bind throws, the root has already been placed in parent.
    return bind(root);
  }

  @NonNull
  public static InputFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // id records the lookup under way, so leaving the block carries the failing id to the message
    // below.
    missingId: {
      // Lookup order decides the message. With etLastName and tilFirstName both absent, etLastName
      // is reported because it is checked first.
      id = R.id.etFirstName;
      PDTextInputEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etLastName;
      PDTextInputEditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      // The input layouts are checked only after both edit texts were found.
      id = R.id.tilFirstName;
      PDTextInputLayout tilFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tilFirstName == null) {
        break missingId;
      }

      id = R.id.tilLastName;
      PDTextInputLayout tilLastName = ViewBindings.findChildViewById(rootView, id);
      if (tilLastName == null) {
        break missingId;
      }

      id = R.id.tvFirstName;
      PDTextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tvFirstNameError;
      PDTextView tvFirstNameError = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNameError == null) {
        break missingId;
      }

      id = R.id.tvLastName;
      PDTextView tvLastName = ViewBindings.findChildViewById(rootView, id);
      if (tvLastName == null) {
        break missingId;
      }

      id = R.id.tvLastNameError;
      PDTextView tvLastNameError = ViewBindings.findChildViewById(rootView, id);
      if (tvLastNameError == null) {
        break missingId;
      }

      // All eight were found by this point. The cast needs the root to be a ConstraintLayout.
      return new InputFormBinding((ConstraintLayout) rootView, etFirstName, etLastName,
          tilFirstName, tilLastName, tvFirstName, tvFirstNameError, tvLastName, tvLastNameError);
    }
    // getResourceName gives the package:type/entry form, so a missing tvLastName reads as
    // id/tvLastName at the end.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
