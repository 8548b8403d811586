/*
 * Builds the About us view references through bind alone, as the constructor is private. bind
 * requires four children, checking ivBack, tvAppVersion, tvTermsOfUse and tvPrivacyPolicy in that
 * order. It reports the first absent one as a NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldavo.app.view.PDSquareImageView;
import com.talroren.doctor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of the About us screen (fragment_about_us): back, version label, terms and privacy links.
 */
public final class FragmentAboutUsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDSquareImageView ivBack;

  /**
   * Any TextView subclass satisfies this field, since the matching variable in bind is typed
   * TextView.
   */
  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvTermsOfUse;

  @NonNull
  public final TextView tvPrivacyPolicy;

  /**
   * Argument order matches the lookups in bind. The three TextView parameters sit together, so
   * swapping two of them would still compile.
   */
  private FragmentAboutUsBinding(@NonNull ConstraintLayout rootView, @NonNull PDSquareImageView ivBack,
      @NonNull TextView tvAppVersion, @NonNull TextView tvTermsOfUse,
      @NonNull TextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvAppVersion = tvAppVersion;
    this.tvTermsOfUse = tvTermsOfUse;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.ivBack;
      PDSquareImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.tvAppVersion;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }
      id = R.id.tvTermsOfUse;
      TextView tvTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfUse == null) {
        break missingId;
      }
      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }
      // The binding is built only after all four lookups pass. The root cast comes last, so a
      // wrong root type surfaces only when every child exists.
      return new FragmentAboutUsBinding((ConstraintLayout) rootView, ivBack, tvAppVersion,
          tvTermsOfUse, tvPrivacyPolicy);
    }
    // If both tvTermsOfUse and tvPrivacyPolicy are absent, the message names tvTermsOfUse, the
    // earlier check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
