/*
 * Gives typed access to one intro page: an image with a title and a description under a
 * ConstraintLayout root. The one-argument inflate defers to the three-argument one. That inflates
 * layout_intro_page, adds it to the parent if asked, and hands the root to bind. bind checks the
 * three children in turn and either builds the binding or throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talroren.doctor.R;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDTextView;

/**
 * Binding for one onboarding page (layout_intro_page): the personage image, title and description.
 */
public final class LayoutIntroPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PDImageView ivPersonage;

  @NonNull
  public final PDTextView tvDescription;

  @NonNull
  public final PDTextView tvTitle;

  public LayoutIntroPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDImageView ivPersonage, @NonNull PDTextView tvDescription,
      @NonNull PDTextView tvTitle) {
    this.root = rootView;
    this.ivPersonage = ivPersonage;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutIntroPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIntroPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to inflate returns the page root itself; parent, if given, only supplies
    // LayoutParams until the root is added below.
    View root = inflater.inflate(R.layout.layout_intro_page, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIntroPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.ivPersonage;
      PDImageView ivPersonage = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonage == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      PDTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      PDTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutIntroPageBinding((ConstraintLayout) rootView, ivPersonage, tvDescription,
          tvTitle);
    }
    // id is the last id tried, for example R.id.tvTitle when ivPersonage and tvDescription were
    // found, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
