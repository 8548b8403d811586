/*
 * Holds the save button, close icon and number picker of a ConstraintLayout-rooted dialog, all set
 * through the constructor. The constructor takes eight child views and keeps three of them under
 * new names: button becomes btnSave, icon becomes ivClose, and numberPicker becomes
 * weightBearingPicker.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDMaterialButton;
import com.raldavo.app.view.PDTextView;
import com.raldavo.app.view.PDView;
import com.shawnlin.numberpicker.NumberPicker;

import androidx.viewbinding.ViewBinding;

public final class DialogChangeLoadPatientBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Set from the constructor's button argument.
   */
  @NonNull
  public final PDMaterialButton btnSave;

  /**
   * Set from the icon argument, which follows the PDView overlay.
   */
  @NonNull
  public final PDImageView ivClose;

  /**
   * Set from numberPicker, the only NumberPicker parameter, so no other argument can be passed
   * here by mistake.
   */
  @NonNull
  public final NumberPicker weightBearingPicker;

  public DialogChangeLoadPatientBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDMaterialButton button, @NonNull PDView overlay, @NonNull PDImageView icon,
      @NonNull NestedScrollView rootWrapper, @NonNull PDTextView subtitle,
      @NonNull PDTextView title, @NonNull View toolbarDivider, @NonNull NumberPicker numberPicker) {
    this.rootView = rootView;
    this.btnSave = button;
    this.ivClose = icon;
    this.weightBearingPicker = numberPicker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
