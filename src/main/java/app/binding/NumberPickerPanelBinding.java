/*
 * Binds a ConstraintLayout-rooted dialog. It exposes a confirm button, an image and a number
 * picker, and it also requires five other children that no field keeps. bind looks up all eight
 * children by id in constructor order. After each lookup it checks for null and leaves the labeled
 * block on the first miss, so the exception names that id. When all eight are found, it casts the
 * root and passes every view to the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.talroren.doctor.R;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDMaterialButton;
import com.raldavo.app.view.PDTextView;
import com.raldavo.app.view.PDView;
import com.shawnlin.numberpicker.NumberPicker;

import androidx.viewbinding.ViewBinding;

/**
 * Its constructor signature matches DialogChangeLoadPatientBinding exactly, so a call written for one
 * also compiles against the other.
 */
public final class NumberPickerPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDMaterialButton confirmButton;

  @NonNull
  public final PDImageView imageView;

  @NonNull
  public final NumberPicker numberPicker;

  /**
   * Eight child parameters follow rootView, and only confirmButton, imageView and numberPicker are
   * stored.
   */
  public NumberPickerPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDMaterialButton confirmButton, @NonNull PDView overlay, @NonNull PDImageView imageView,
      @NonNull NestedScrollView rootWrapper, @NonNull PDTextView subtitle,
      @NonNull PDTextView title, @NonNull View toolbarDivider, @NonNull NumberPicker numberPicker) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.imageView = imageView;
    this.numberPicker = numberPicker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds dialog_weight_bearing; fails naming the first required view it lacks. */
  @NonNull
  public static NumberPickerPanelBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still holds the id that was not
    // found.
    int id;
    missingId: {
      id = R.id.confirmButton;
      PDMaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) break missingId;
      id = R.id.overlay;
      PDView overlay = ViewBindings.findChildViewById(rootView, id);
      // overlay must be present too: a layout without it fails bind, although no field keeps the
      // view.
      if (overlay == null) break missingId;
      id = R.id.imageView;
      PDImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) break missingId;
      id = R.id.rootWrapper;
      NestedScrollView rootWrapper = ViewBindings.findChildViewById(rootView, id);
      // rootWrapper, subtitle, title and toolbarDivider are likewise required only for bind to
      // succeed.
      if (rootWrapper == null) break missingId;
      id = R.id.subtitle;
      PDTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) break missingId;
      id = R.id.title;
      PDTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) break missingId;
      id = R.id.toolbarDivider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) break missingId;
      id = R.id.numberPicker;
      // numberPicker is looked up last, so it is reported only when all seven earlier children
      // exist.
      NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) break missingId;
      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new NumberPickerPanelBinding((ConstraintLayout) rootView, confirmButton, overlay, imageView,
          rootWrapper, subtitle, title, toolbarDivider, numberPicker);
    }
    // For example, if confirmButton and overlay are found but imageView is not, id is
    // R.id.imageView and the message ends with that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
