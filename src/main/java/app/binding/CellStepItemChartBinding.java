/*
 * Wraps a FrameLayout root and four children: a progress bar, a divider, a WbChangedView and a
 * WbView. bind performs all four findViewById lookups and builds the binding in a single
 * expression, unlike the labeled-block bind methods elsewhere in the package.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.talroren.doctor.presentation.patient.detail.components.day.views.WbChangedView;
import com.talroren.doctor.presentation.patient.detail.components.day.views.WbView;
import com.raldavo.app.view.PDProgressBar;
import com.talroren.doctor.R;

import androidx.viewbinding.ViewBinding;

public final class CellStepItemChartBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final WbChangedView progressButton;

  @NonNull
  public final PDProgressBar progressDay;

  @NonNull
  public final WbView wbDate;

  public CellStepItemChartBinding(@NonNull FrameLayout rootView, @NonNull PDProgressBar progressDay,
      @NonNull View divider, @NonNull WbChangedView progressButton, @NonNull WbView wbDate) {
    this.rootView = rootView;
    this.divider = divider;
    this.progressButton = progressButton;
    this.progressDay = progressDay;
    this.wbDate = wbDate;
  }

  /**
   * Binds the views of an inflated cell_step_item_chart layout.
   */
  @NonNull
  public static CellStepItemChartBinding bind(@NonNull View rootView) {
    // Arguments follow constructor order, with progressDay before divider, which differs from
    // field order. findViewById is generic, so each result takes the type of the parameter it
    // fills. A view of the wrong type at an id surfaces as ClassCastException at run time.
    return new CellStepItemChartBinding((FrameLayout) rootView, rootView.findViewById(R.id.progressDay),
        rootView.findViewById(R.id.divider), rootView.findViewById(R.id.progressButton),
        rootView.findViewById(R.id.wbDate));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
