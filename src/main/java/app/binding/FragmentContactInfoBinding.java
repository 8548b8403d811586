/*
 * Holds the contact page's root and twelve child views. The root field is private and reached only
 * through getRoot, while the twelve children are public fields. bind checks each child id in
 * constructor order and stops at the first absent one, throwing with its resource name. If all
 * exist, it casts the root and calls the public constructor.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talroren.doctor.R;
import com.talroren.doctor.presentation.util.view.IconRadioSelectorView;
import com.raldavo.app.view.PDTextView;

/**
 * View references of the contact page (fragment_contact_info): phone with country, messenger choice.
 */
public final class FragmentContactInfoBinding implements ViewBinding {
  /**
   * Private, unlike the other fields, so callers get the root only via getRoot, typed as View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout inputPhoneNumber;

  @NonNull
  public final LinearLayout llCountry;

  /**
   * Typed LinearLayout, so any subclass of it under this id binds, a RadioGroup included.
   */
  @NonNull
  public final LinearLayout rgMessengers;

  @NonNull
  public final PDTextView tvDescription;

  @NonNull
  public final PDTextView tvFlag;

  @NonNull
  public final PDTextView tvLabelAvailableMessenger;

  @NonNull
  public final PDTextView tvLabelPhone;

  @NonNull
  public final PDTextView tvPhoneCode;

  @NonNull
  public final PDTextView tvPhoneError;

  @NonNull
  public final IconRadioSelectorView viewSms;

  @NonNull
  public final IconRadioSelectorView viewTelegram;

  /**
   * All thirteen parameters are assigned to fields. Six PDTextViews sit in a row, as do three
   * LinearLayouts and two IconRadioSelectorViews, so a swap inside any of those runs still
   * compiles.
   */
  public FragmentContactInfoBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etPhone,
      @NonNull LinearLayout inputPhoneNumber, @NonNull LinearLayout llCountry,
      @NonNull LinearLayout rgMessengers, @NonNull PDTextView tvDescription,
      @NonNull PDTextView tvFlag, @NonNull PDTextView tvLabelAvailableMessenger,
      @NonNull PDTextView tvLabelPhone, @NonNull PDTextView tvPhoneCode,
      @NonNull PDTextView tvPhoneError, @NonNull IconRadioSelectorView viewSms,
      @NonNull IconRadioSelectorView viewTelegram) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.inputPhoneNumber = inputPhoneNumber;
    this.llCountry = llCountry;
    this.rgMessengers = rgMessengers;
    this.tvDescription = tvDescription;
    this.tvFlag = tvFlag;
    this.tvLabelAvailableMessenger = tvLabelAvailableMessenger;
    this.tvLabelPhone = tvLabelPhone;
    this.tvPhoneCode = tvPhoneCode;
    this.tvPhoneError = tvPhoneError;
    this.viewSms = viewSms;
    this.viewTelegram = viewTelegram;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the private rootView, the same view bind received.
    return rootView;
  }

  @NonNull
  public static FragmentContactInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // etPhone is checked first, so it is the one named when every child is absent.
      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.inputPhoneNumber;
      LinearLayout inputPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputPhoneNumber == null) {
        break missingId;
      }

      id = R.id.llCountry;
      LinearLayout llCountry = ViewBindings.findChildViewById(rootView, id);
      if (llCountry == null) {
        break missingId;
      }

      id = R.id.rgMessengers;
      LinearLayout rgMessengers = ViewBindings.findChildViewById(rootView, id);
      if (rgMessengers == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      PDTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvFlag;
      PDTextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tvLabelAvailableMessenger;
      PDTextView tvLabelAvailableMessenger = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAvailableMessenger == null) {
        break missingId;
      }

      id = R.id.tvLabelPhone;
      PDTextView tvLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPhone == null) {
        break missingId;
      }

      id = R.id.tvPhoneCode;
      PDTextView tvPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCode == null) {
        break missingId;
      }

      id = R.id.tvPhoneError;
      PDTextView tvPhoneError = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneError == null) {
        break missingId;
      }

      id = R.id.viewSms;
      IconRadioSelectorView viewSms = ViewBindings.findChildViewById(rootView, id);
      if (viewSms == null) {
        break missingId;
      }

      id = R.id.viewTelegram;
      IconRadioSelectorView viewTelegram = ViewBindings.findChildViewById(rootView, id);
      if (viewTelegram == null) {
        break missingId;
      }

      // This line is reached only when all twelve lookups return views. The arguments follow the
      // lookup order, and the root cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentContactInfoBinding((ConstraintLayout) rootView, etPhone, inputPhoneNumber, llCountry, rgMessengers, tvDescription, tvFlag, tvLabelAvailableMessenger, tvLabelPhone, tvPhoneCode, tvPhoneError, viewSms, viewTelegram);
    }
    // This line runs only after a break. id is the last value assigned, which is the id that
    // failed, for example viewTelegram's id when only that selector is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed text with the resource name, which getResourceName returns in
    // the form package:id/entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
