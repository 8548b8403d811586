/*
 * Binds a FrameLayout root that holds one required text view, tvTitle. bind throws a
 * NullPointerException naming the id when that view is not found below the root, and a
 * ClassCastException when the root is not a FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talroren.doctor.R;

import com.raldavo.app.view.PDTextView;

public final class FrameTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final PDTextView tvTitle;

  public FrameTextBinding(@NonNull FrameLayout rootView, @NonNull PDTextView tvTitle) {
    this.root = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FrameTextBinding bind(@NonNull View rootView) {
    // Only this one id is checked, so the error can name nothing else.
    int id = R.id.tvTitle;
    PDTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FrameTextBinding((FrameLayout) rootView, tvTitle);
  }
}
