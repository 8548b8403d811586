/*
 * Gives typed access to the phone login screen: a header, a logo, a title, a country picker with
 * flag and dial code, an input field inside a phone number container, error and label texts, a
 * terms text, a progress button and a status bar spacer. The no-parent inflate calls the
 * three-argument inflate. That inflates fragment_phone_login, adds it to the parent if asked, and
 * passes the root to bind. bind requires all thirteen child views and throws on the first one
 * absent. The constructor keeps eight of them plus the root in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talroren.doctor.presentation.util.view.ProgressButton;
import com.raldavo.app.view.PDFrameLayout;
import com.raldavo.app.view.PDLinearLayout;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;
import com.raldavo.core.util.view.StatusBarSizeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talroren.doctor.R;

/**
 * Holds final references to the phone login views (fragment_phone_login), each set once in the
 * constructor and never reassigned; each field is named after its view id.
 */
public final class FragmentPhoneLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDTextView tvPhoneCode;

  @NonNull
  public final LinearLayout llCountry;

  @NonNull
  public final PDLinearLayout inputPhoneNumber;

  @NonNull
  public final PDTextView tvTerms;

  @NonNull
  public final AppCompatEditText inputField;

  @NonNull
  public final PDTextView tvPhoneError;

  @NonNull
  public final ProgressButton progressButton;

  @NonNull
  public final AppCompatTextView tvCountryFlag;

  /**
   * Order matters: tvPhoneCode, tvTitle, tvPhoneError, tvTerms and tvLabelPhone are adjacent
   * PDTextView arguments, so swapping two compiles but binds the wrong view.
   */
  public FragmentPhoneLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressButton progressButton, @NonNull AppCompatEditText inputField,
      @NonNull PDFrameLayout flHeader, @NonNull PDLinearLayout inputPhoneNumber,
      @NonNull PDSquareImageView ivLogo, @NonNull LinearLayout llCountry,
      @NonNull AppCompatTextView tvCountryFlag, @NonNull PDTextView tvPhoneCode,
      @NonNull PDTextView tvTitle, @NonNull PDTextView tvPhoneError,
      @NonNull PDTextView tvTerms, @NonNull PDTextView tvLabelPhone,
      @NonNull StatusBarSizeView viewStatusBar) {
    // @NonNull is not checked at runtime, so a null argument is stored as given.
    this.rootView = rootView;
    // flHeader, ivLogo, tvTitle, tvLabelPhone and viewStatusBar are not kept, so they can be
    // reached only by looking them up from rootView.
    this.progressButton = progressButton;
    this.inputField = inputField;
    this.inputPhoneNumber = inputPhoneNumber;
    this.llCountry = llCountry;
    this.tvCountryFlag = tvCountryFlag;
    this.tvPhoneCode = tvPhoneCode;
    this.tvPhoneError = tvPhoneError;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same rootView on every call.
    return rootView;
  }

  @NonNull
  public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout parameters on the root tag in XML have no container to
    // resolve against and are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the inflated root rather than
    // the parent, which is what bind needs; parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_phone_login, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise addView is called on
      // null and throws NullPointerException.
      parent.addView(root);
    }
    // bind can still throw here, after the view has already been added to parent when
    // attachToParent is true.
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Lookups follow the constructor-argument order, so with both inputField and tvTerms
      // missing, the message names only inputField.
      id = R.id.progressButton;
      ProgressButton progressButton = ViewBindings.findChildViewById(rootView, id);
      if (progressButton == null) {
        break missingId;
      }

      id = R.id.inputField;
      AppCompatEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      // flHeader must be present for bind to succeed even though the constructor drops it; the
      // same holds for ivLogo, tvTitle, tvLabelPhone and viewStatusBar.
      id = R.id.flHeader;
      PDFrameLayout flHeader = ViewBindings.findChildViewById(rootView, id);
      if (flHeader == null) {
        break missingId;
      }

      id = R.id.inputPhoneNumber;
      PDLinearLayout inputPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      PDSquareImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llCountry;
      LinearLayout llCountry = ViewBindings.findChildViewById(rootView, id);
      if (llCountry == null) {
        break missingId;
      }

      id = R.id.tvCountryFlag;
      AppCompatTextView tvCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryFlag == null) {
        break missingId;
      }

      id = R.id.tvPhoneCode;
      PDTextView tvPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCode == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      PDTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvPhoneError;
      PDTextView tvPhoneError = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneError == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      PDTextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tvLabelPhone;
      PDTextView tvLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPhone == null) {
        break missingId;
      }

      id = R.id.viewStatusBar;
      StatusBarSizeView viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentPhoneLoginBinding((ConstraintLayout) rootView, progressButton, inputField,
          flHeader, inputPhoneNumber, ivLogo, llCountry, tvCountryFlag, tvPhoneCode, tvTitle,
          tvPhoneError, tvTerms, tvLabelPhone, viewStatusBar);
    }
    // id holds the failed lookup, for example R.id.tvCountryFlag when llCountry was found but
    // tvCountryFlag was not, and getResourceName gives its package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
