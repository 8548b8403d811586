/*
 * Binds a ConstraintLayout-rooted option that has an icon, a radio button and a label text. bind
 * looks them up in the order iconImage, radioButton, labelText, which matches the constructor's
 * parameter order. It throws naming the first one missing, and otherwise casts the root and builds
 * the binding.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talroren.doctor.R;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;

import androidx.viewbinding.ViewBinding;

public final class RadioOptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDSquareImageView iconImage;

  /**
   * This field is a PDTextView; the RadioButton itself is radioButton.
   */
  @NonNull
  public final PDTextView labelText;

  /**
   * The actual checkable widget, found by the radioButton id.
   */
  @NonNull
  public final RadioButton radioButton;

  /**
   * radioButton (the radio button) is the third argument and the label the fourth.
   */
  public RadioOptionBinding(@NonNull ConstraintLayout rootView, @NonNull PDSquareImageView iconImage,
      @NonNull RadioButton radioButton, @NonNull PDTextView labelText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    // Assignment is by name, so labelText receives the fourth argument even though it is declared
    // before radioButton.
    this.labelText = labelText;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.iconImage;
      PDSquareImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.radioButton;
      // Found as a RadioButton; a different view type at this id throws ClassCastException during
      // assignment, before the null check.
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.labelText;
      PDTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The argument order here matches the constructor's third and fourth parameters, not the
      // field declaration order.
      return new RadioOptionBinding((ConstraintLayout) rootView, iconImage, radioButton, labelText);
    }
    // For example, if iconImage is found but radioButton is not, id is R.id.radioButton and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
