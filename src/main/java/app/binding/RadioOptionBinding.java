package app.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;

import androidx.viewbinding.ViewBinding;

public final class RadioOptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDSquareImageView image;

  /**
   * This field is a PDTextView; the RadioButton itself is radioButton2.
   */
  @NonNull
  public final PDTextView radioButton;

  @NonNull
  public final RadioButton radioButton2;

  /**
   * radioButton2 is the third argument and radioButton the fourth, unlike the field order.
   */
  public RadioOptionBinding(@NonNull ConstraintLayout rootView, @NonNull PDSquareImageView image,
      @NonNull RadioButton radioButton2, @NonNull PDTextView radioButton) {
    this.rootView = rootView;
    this.image = image;
    this.radioButton = radioButton;
    this.radioButton2 = radioButton2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
