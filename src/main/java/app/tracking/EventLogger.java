/*
 * Declares a logging sink with three boolean checks keyed by a name, a Config lookup, and four
 * calls that record events, user actions, timings and flags. LazyEventLogger implements it by
 * forwarding each call to a supplied instance.
 */
package app.tracking;

import androidx.annotation.NonNull;

public interface EventLogger {
  boolean isSamplingEnabled(@NonNull String name);

  @NonNull
  Config getConfig(@NonNull String name);

    /**
     * All ten arguments are positional, so implementations may rename them, as LazyEventLogger
     * does, as long as the order is kept.
     */
    void logEvent(
          @NonNull String moduleName,
          int sampleRate,
          @NonNull String shortID,
          int iDescriptionId,
          long numericId,
          long timestampMillis,
          boolean isInternal,
          int source,
          @NonNull String screenId,
          @NonNull String skinId);

    void logUserAction(
          @NonNull String moduleName,
          @NonNull String userId,
          @NonNull String workspaceId,
          @NonNull String sampleRate,
          @NonNull String shortID,
          int iDescriptionId,
          @NonNull String screenId);

  void logTiming(@NonNull String appName, @NonNull String moduleName, long timeTakenMillis);

  void logFlag(@NonNull String appName, @NonNull String projectNumber, @NonNull String ruleText, boolean isBlockMode);

  boolean isDebugEnabled(@NonNull String appName);

  boolean isBlocked(@NonNull String appName);
}
