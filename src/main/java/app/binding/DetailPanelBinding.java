package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDMaterialButton;
import com.raldavo.app.view.PDTextView;
import com.raldavo.app.view.PDView;
import com.talroren.doctor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The work-place sheet (dialog_work_place): the Done button, the close image and the city and
 * institution inputs. btnSave, tvLocation and tvPlace are other names of btnDone, inputLocation and
 * inputPlace.
 */
public final class DetailPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDMaterialButton btnDone;

  @NonNull
  public final PDMaterialButton btnSave;

  @NonNull
  public final PDImageView ivClose;

  @NonNull
  public final PDTextView inputLocation;

  @NonNull
  public final PDTextView tvLocation;

  @NonNull
  public final PDTextView inputPlace;

  @NonNull
  public final PDTextView tvPlace;

  /**
   * text0ViewWb and text1ViewWb are adjacent PDTextViews, as are subtitle, title and toolbarText.
   * Swapping any of these compiles but binds the wrong view.
   */
  public DetailPanelBinding(@NonNull ConstraintLayout rootView, @NonNull PDMaterialButton button,
      @NonNull PDView overlay, @NonNull PDTextView text0ViewWb, @NonNull PDTextView text1ViewWb,
      @NonNull PDImageView image, @NonNull NestedScrollView rootWrapper,
      @NonNull PDTextView subtitle, @NonNull PDTextView title, @NonNull PDTextView toolbarText) {
    this.rootView = rootView;
    this.btnDone = button;
    this.btnSave = button;
    this.ivClose = image;
    this.inputLocation = text0ViewWb;
    this.tvLocation = text0ViewWb;
    this.inputPlace = text1ViewWb;
    this.tvPlace = text1ViewWb;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the rootView fixed at construction.
    return rootView;
  }

  @NonNull
  public static DetailPanelBinding bind(@NonNull View rootView) {
    return new DetailPanelBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.btnDone),
        ViewBindings.findChildViewById(rootView, R.id.divider),
        ViewBindings.findChildViewById(rootView, R.id.inputLocation),
        ViewBindings.findChildViewById(rootView, R.id.inputPlace),
        ViewBindings.findChildViewById(rootView, R.id.ivClose),
        ViewBindings.findChildViewById(rootView, R.id.nsvContent),
        ViewBindings.findChildViewById(rootView, R.id.tvLabelCity),
        ViewBindings.findChildViewById(rootView, R.id.tvLabelInstitution),
        ViewBindings.findChildViewById(rootView, R.id.tvTitle));
  }
}
