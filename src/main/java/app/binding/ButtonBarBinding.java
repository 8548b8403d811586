/*
 * Binds a ConstraintLayout-rooted layout that has three required children: btnAddPatient, ivEmpty
 * and tvEmpty. bind checks them in that order and throws on the first that is absent. Only the
 * root and btnAddPatient are kept as fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldavo.app.view.PDMaterialButton;
import com.raldavo.app.view.PDTextView;

import androidx.viewbinding.ViewBinding;
import com.talroren.doctor.R;
import androidx.viewbinding.ViewBindings;

public final class ButtonBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDMaterialButton btnAddPatient;

  public ButtonBarBinding(@NonNull ConstraintLayout rootView, @NonNull PDMaterialButton btnAddPatient,
      @NonNull AppCompatImageView ivEmpty, @NonNull PDTextView tvEmpty) {
    this.rootView = rootView;
    this.btnAddPatient = btnAddPatient;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.btnAddPatient;
      PDMaterialButton btnAddPatient = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPatient == null) {
        break missingId;
      }

      // ivEmpty and tvEmpty are looked up and null-checked just like the button. A layout lacking
      // either one therefore still makes bind fail, even though no field exposes them.
      id = R.id.ivEmpty;
      AppCompatImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      PDTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new ButtonBarBinding((ConstraintLayout) rootView, btnAddPatient, ivEmpty, tvEmpty);
    }
    // For example, when btnAddPatient exists but ivEmpty does not, id is R.id.ivEmpty and the
    // exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
