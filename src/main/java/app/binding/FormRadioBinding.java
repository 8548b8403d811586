/*
 * Wraps a ConstraintLayout root and ten child views: two edit texts with their input layouts and
 * error texts, a radio group, a scroll view, a classification text and a plain View. bind is the
 * one static factory. It looks the children up one id at a time in a fixed order and stops at the
 * first that is absent, throwing a NullPointerException that names it. Otherwise the constructor
 * stores every view unchanged, and the binding keeps no other state.
 */
package app.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talroren.doctor.R;
import com.raldavo.app.view.PDTextInputEditText;
import com.raldavo.app.view.PDTextInputLayout;
import com.raldavo.app.view.PDTextView;

/**
 * View references of the diagnosis page (fragment_patient_diagnosis): diagnosis and secondary inputs with their
 * errors, the operational / conservative choice and the classification row.
 */
public final class FormRadioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PDTextInputEditText etDiagnosis;

  @NonNull
  public final PDTextInputEditText etDiagnosisSecondary;

  /**
   * Typed only as View, so widget-specific methods need a cast by the caller.
   */
  @NonNull
  public final View inputClassification;

  @NonNull
  public final PDTextInputLayout inputDiagnosis;

  @NonNull
  public final PDTextInputLayout inputDiagnosisSecondary;

  @NonNull
  public final RadioGroup operationalTypeGroup;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final PDTextView tvDiagnosisClassification;

  @NonNull
  public final PDTextView tvDiagnosisError;

  @NonNull
  public final PDTextView tvDiagnosisSecondaryError;

  public FormRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDTextInputEditText etDiagnosis, @NonNull PDTextInputEditText etDiagnosisSecondary,
      @NonNull View inputClassification, @NonNull PDTextInputLayout inputDiagnosis,
      @NonNull PDTextInputLayout inputDiagnosisSecondary, @NonNull RadioGroup operationalTypeGroup,
      @NonNull ScrollView scrollContainer, @NonNull PDTextView tvDiagnosisClassification,
      @NonNull PDTextView tvDiagnosisError, @NonNull PDTextView tvDiagnosisSecondaryError) {
    this.root = rootView;
    this.etDiagnosis = etDiagnosis;
    this.etDiagnosisSecondary = etDiagnosisSecondary;
    this.inputClassification = inputClassification;
    this.inputDiagnosis = inputDiagnosis;
    this.inputDiagnosisSecondary = inputDiagnosisSecondary;
    this.operationalTypeGroup = operationalTypeGroup;
    this.scrollContainer = scrollContainer;
    this.tvDiagnosisClassification = tvDiagnosisClassification;
    this.tvDiagnosisError = tvDiagnosisError;
    this.tvDiagnosisSecondaryError = tvDiagnosisSecondaryError;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FormRadioBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup under way. When a lookup fails, control leaves the labelled block
    // with id still set to that lookup, and this value is what the error message reports.
    int id;
    missingId: {
      // Checks run in this order, so when etDiagnosis and tvDiagnosisError are both absent, the
      // message names etDiagnosis only.
      id = R.id.etDiagnosis;
      // The result type is inferred from the variable. A view of another class under this id
      // therefore fails with ClassCastException at this assignment instead of giving null.
      PDTextInputEditText etDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (etDiagnosis == null) break missingId;
      id = R.id.etDiagnosisSecondary;
      PDTextInputEditText etDiagnosisSecondary = ViewBindings.findChildViewById(rootView, id);
      if (etDiagnosisSecondary == null) break missingId;
      id = R.id.inputClassification;
      // Any View class is accepted under this id, because the variable is a plain View.
      View inputClassification = ViewBindings.findChildViewById(rootView, id);
      if (inputClassification == null) break missingId;
      id = R.id.inputDiagnosis;
      PDTextInputLayout inputDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (inputDiagnosis == null) break missingId;
      id = R.id.inputDiagnosisSecondary;
      PDTextInputLayout inputDiagnosisSecondary = ViewBindings.findChildViewById(rootView, id);
      if (inputDiagnosisSecondary == null) break missingId;
      id = R.id.operationalTypeGroup;
      RadioGroup operationalTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (operationalTypeGroup == null) break missingId;
      id = R.id.scrollContainer;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) break missingId;
      id = R.id.tvDiagnosisClassification;
      PDTextView tvDiagnosisClassification = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagnosisClassification == null) break missingId;
      id = R.id.tvDiagnosisError;
      PDTextView tvDiagnosisError = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagnosisError == null) break missingId;
      id = R.id.tvDiagnosisSecondaryError;
      PDTextView tvDiagnosisSecondaryError = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagnosisSecondaryError == null) break missingId;
      // All ten lookups succeeded by this point. The cast requires the root itself to be a
      // ConstraintLayout.
      return new FormRadioBinding((ConstraintLayout) rootView, etDiagnosis, etDiagnosisSecondary,
          inputClassification, inputDiagnosis, inputDiagnosisSecondary, operationalTypeGroup, scrollContainer,
          tvDiagnosisClassification, tvDiagnosisError, tvDiagnosisSecondaryError);
    }
    // getResourceName turns the stored int into its package:type/entry form. If tvDiagnosisError
    // was the first missing view, the text ends in id/tvDiagnosisError rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
