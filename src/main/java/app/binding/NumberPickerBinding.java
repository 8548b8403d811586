package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDTextView;
import com.shawnlin.numberpicker.NumberPicker;

public final class NumberPickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NumberPicker numberPicker;

  /**
   * layout and labelText are required but not stored. Only the root and the number picker are
   * kept.
   */
  public NumberPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull PDTextView labelText,
      @NonNull NumberPicker numberPicker) {
    this.root = rootView;
    this.numberPicker = numberPicker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
