package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDMaterialButton;
import com.raldavo.app.view.PDTextView;
import com.raldavo.app.view.PDView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the panel button and image, plus two text views named text0ViewWb and text1ViewWb.
 */
public final class DetailPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDMaterialButton button;

  @NonNull
  public final PDImageView image;

  @NonNull
  public final PDTextView text0ViewWb;

  @NonNull
  public final PDTextView text1ViewWb;

  /**
   * text0ViewWb and text1ViewWb are adjacent PDTextViews, as are subtitle, title and toolbarText.
   * Swapping any of these compiles but binds the wrong view.
   */
  public DetailPanelBinding(@NonNull ConstraintLayout rootView, @NonNull PDMaterialButton button,
      @NonNull PDView overlay, @NonNull PDTextView text0ViewWb, @NonNull PDTextView text1ViewWb,
      @NonNull PDImageView image, @NonNull NestedScrollView rootWrapper,
      @NonNull PDTextView subtitle, @NonNull PDTextView title, @NonNull PDTextView toolbarText) {
    this.rootView = rootView;
    this.button = button;
    this.image = image;
    this.text0ViewWb = text0ViewWb;
    this.text1ViewWb = text1ViewWb;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the rootView fixed at construction.
    return rootView;
  }
}
