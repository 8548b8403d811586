/*
 * Holds a ConstraintLayout root, a PDMaterialButton and four text views of a screen whose other
 * views are only handed to the constructor. The class looks nothing up itself. Instances come from
 * calling the constructor with views already found, and getRoot then returns that root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDConstraintLayout;
import com.raldavo.app.view.PDMaterialButton;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;
import com.raldavo.core.util.view.StatusBarSizeView;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PDMaterialButton btnNext;

  @NonNull
  public final PDTextView tvIncome;

  @NonNull
  public final PDTextView tvSentTo;

  @NonNull
  public final PDTextView tvDescription;

  @NonNull
  public final PDTextView tvWillSendTo;

  /**
   * Of the thirteen views of the patient-added screen, only the root, the button and four texts are kept.
   */
  public ProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDMaterialButton btnNext, @NonNull PDConstraintLayout clIncomeBlock,
      @NonNull PDSquareImageView ivCard, @NonNull PDSquareImageView ivCash,
      @NonNull PDSquareImageView ivPersonage, @NonNull PDTextView tvDescription,
      @NonNull PDTextView tvIncome, @NonNull PDTextView tvSentTo,
      @NonNull PDTextView tvTitle, @NonNull PDTextView tvWillSendTo,
      @NonNull PDTextView tvYourIncome, @NonNull StatusBarSizeView viewSizeStatusBar) {
    // Seven arguments, tvTitle and tvYourIncome among them, are read by nothing in this class, so
    // the binding offers no route to those views. The six assignments below are all of its state.
    this.root = rootView;
    this.btnNext = btnNext;
    this.tvDescription = tvDescription;
    this.tvIncome = tvIncome;
    this.tvSentTo = tvSentTo;
    this.tvWillSendTo = tvWillSendTo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
