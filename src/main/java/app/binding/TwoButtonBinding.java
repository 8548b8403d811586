/*
 * Binds a layout whose root is itself a PDMaterialButton. bind passes that one button twice, so
 * rootView, positiveButton and negativeButton all refer to the same view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDMaterialButton;

public final class TwoButtonBinding implements ViewBinding {
  @NonNull
  public final PDMaterialButton rootView;

  @NonNull
  public final PDMaterialButton positiveButton;

  @NonNull
  public final PDMaterialButton negativeButton;

  /**
   * If called with two different buttons, negativeButton takes the first and positiveButton the
   * second.
   */
  public TwoButtonBinding(@NonNull PDMaterialButton rootView, @NonNull PDMaterialButton button2) {
    this.rootView = rootView;
    this.positiveButton = button2;
    this.negativeButton = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A single-button layout: the root is the only button.
   */
  @NonNull
  public static TwoButtonBinding bind(@NonNull PDMaterialButton rootView) {
    return new TwoButtonBinding(rootView, rootView);
  }
}
