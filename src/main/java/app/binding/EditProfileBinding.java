/*
 * Builds the edit-profile view references only through bind, since the constructor is private.
 * bind looks up nine child ids in a fixed order and throws with the resource name of the first one
 * it cannot find. Otherwise it casts the root and passes the root and all nine views to the
 * constructor in the same order.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldavo.app.view.PDSquareImageView;
import com.talroren.doctor.R;
import com.talroren.doctor.presentation.util.view.ProgressButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of the edit-profile screen (fragment_edit_profile): names, phone, country and Save.
 */
public final class EditProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDSquareImageView ivClose;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etPhone;

  /**
   * Typed TextView although its id names an input, so any TextView or subclass under that id
   * binds.
   */
  @NonNull
  public final TextView inputCountry;

  @NonNull
  public final TextView tvLastNameError;

  @NonNull
  public final TextView tvFirstNameError;

  @NonNull
  public final TextView tvPhoneError;

  @NonNull
  public final ProgressButton btnSave;

  /**
   * The constructor is private, so only bind calls it. Its parameters must keep the order of the
   * lookups in bind. Adjacent EditText and TextView parameters share types, so a swapped pair
   * still compiles.
   */
  private EditProfileBinding(@NonNull ConstraintLayout rootView, @NonNull PDSquareImageView ivClose,
      @NonNull EditText etLastName, @NonNull EditText etFirstName, @NonNull EditText etPhone,
      @NonNull TextView inputCountry, @NonNull TextView tvLastNameError,
      @NonNull TextView tvFirstNameError, @NonNull TextView tvPhoneError, @NonNull ProgressButton btnSave) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.etLastName = etLastName;
    this.etFirstName = etFirstName;
    this.etPhone = etPhone;
    this.inputCountry = inputCountry;
    this.tvLastNameError = tvLastNameError;
    this.tvFirstNameError = tvFirstNameError;
    this.tvPhoneError = tvPhoneError;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Last name is checked before first name, and the constructor takes them in that order too.
      id = R.id.ivClose;
      PDSquareImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.etLastName;
      EditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }
      id = R.id.etFirstName;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }
      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }
      id = R.id.inputCountry;
      TextView inputCountry = ViewBindings.findChildViewById(rootView, id);
      if (inputCountry == null) {
        break missingId;
      }
      id = R.id.tvLastNameError;
      TextView tvLastNameError = ViewBindings.findChildViewById(rootView, id);
      if (tvLastNameError == null) {
        break missingId;
      }
      id = R.id.tvFirstNameError;
      TextView tvFirstNameError = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNameError == null) {
        break missingId;
      }
      id = R.id.tvPhoneError;
      TextView tvPhoneError = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneError == null) {
        break missingId;
      }
      // btnSave is looked up last. The variable's type sets the ProgressButton cast, so a
      // different view class under this id throws ClassCastException.
      id = R.id.btnSave;
      ProgressButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }
      // All nine children exist by this point. The root cast runs last, so a root that is not a
      // ConstraintLayout throws ClassCastException only after every child was found.
      return new EditProfileBinding((ConstraintLayout) rootView, ivClose, etLastName, etFirstName,
          etPhone, inputCountry, tvLastNameError, tvFirstNameError, tvPhoneError, btnSave);
    }
    // id still holds the id that failed, because each step assigns id before its lookup; for a
    // missing tvPhoneError, the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
