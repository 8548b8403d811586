/*
 * Keeps a ConstraintLayout root, three buttons and a back image, taken from a long constructor
 * whose parameter names describe a generic sheet layout. Each field is filled from a differently
 * named argument: the buttons cancelAction, deleteAction and primaryAction map, in that order,
 * onto the three fields declared after rootView.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.legacy.widget.Space;

import com.raldavo.app.view.PDFrameLayout;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDMaterialButton;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;
import com.raldavo.core.util.view.StatusBarSizeView;

import androidx.viewbinding.ViewBinding;

public final class FragmentSupportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDMaterialButton btnCallUS;

  @NonNull
  public final PDMaterialButton btnWriteSmsUS;

  @NonNull
  public final PDMaterialButton btnWriteWhatsApp;

  @NonNull
  public final PDSquareImageView ivBack;

  /**
   * The three PDMaterialButton parameters are adjacent, so swapping any two compiles and silently
   * changes which field each button ends up in. imageSheetImage and imageSheetOverlay likewise
   * share the PDImageView type.
   */
  public FragmentSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDMaterialButton cancelAction, @NonNull PDMaterialButton deleteAction,
      @NonNull PDMaterialButton primaryAction, @NonNull View separator,
      @NonNull PDFrameLayout imageSheetContainer, @NonNull Guideline imageSheetGuideline,
      @NonNull PDSquareImageView imageSheetHeader, @NonNull PDImageView imageSheetImage,
      @NonNull PDImageView imageSheetOverlay, @NonNull ConstraintLayout layout4,
      @NonNull ScrollView layout6, @NonNull Space mainSheetActionsSpace,
      @NonNull PDTextView subtitleSheetHeader, @NonNull PDTextView textSheetTitleHeader,
      @NonNull PDTextView titleSheetHeader, @NonNull StatusBarSizeView toolbarSize) {
    this.rootView = rootView;
    // The first button argument, named cancelAction, becomes btnCallUS.
    this.btnCallUS = cancelAction;
    // deleteAction becomes btnWriteSmsUS.
    this.btnWriteSmsUS = deleteAction;
    this.btnWriteWhatsApp = primaryAction;
    // ivBack is the eighth argument, not imageSheetImage or imageSheetOverlay.
    this.ivBack = imageSheetHeader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
