/*
 * Helpers for ripple colours. sanitizeColor turns a null ColorStateList into a transparent one,
 * and warns on API 27 and below when the default colour is fully transparent but the
 * enabled-and-pressed colour is not. hasEnabledAndActiveState tests a state set.
 */
package app.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class RippleUtils {
  @VisibleForTesting
  public static final String TAG = RippleUtils.class.getSimpleName();

  public static final int[] ENABLED_PRESSED_STATES = new int[] {
      android.R.attr.state_enabled, android.R.attr.state_pressed};

  @NonNull
  public static ColorStateList sanitizeColor(@Nullable ColorStateList color) {
    if (color != null) {

      // getColorForState returns the fallback 0 when no state matches. Its alpha is 0, so a list
      // without a pressed colour never logs the warning.
      if (Build.VERSION.SDK_INT <= 27
          && Color.alpha(color.getDefaultColor()) == 0
          && Color.alpha(color.getColorForState(ENABLED_PRESSED_STATES, 0)) != 0) {
        Log.w(
            TAG,
            "Use a non-transparent color for the default color as it will be used to finish"
                + " ripple animations.");
      }
      return color;
    } else {
      return ColorStateList.valueOf(Color.TRANSPARENT);
    }
  }

  /**
   * Returns true only when the set holds state_enabled plus at least one of focused, pressed or
   * hovered. For example, enabled with pressed gives true, while enabled alone, pressed alone or
   * an empty array gives false.
   */
  public static boolean hasEnabledAndActiveState(@NonNull int[] stateSet) {
    boolean hasEnabledState = false;
    boolean hasActiveState = false;
    for (int state : stateSet) {
      if (state == android.R.attr.state_enabled) {
        hasEnabledState = true;
      } else if (state == android.R.attr.state_focused
          || state == android.R.attr.state_pressed
          || state == android.R.attr.state_hovered) {
        hasActiveState = true;
      }
    }
    return hasEnabledState && hasActiveState;
  }
}
