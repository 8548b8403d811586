package app.task;

import androidx.annotation.NonNull;

/**
 * Subclasses handle one action each. The base class adds no behavior.
 */
public abstract class ActionHandler {
  public abstract void handle(@NonNull x1.b_2 action);
}
