/*
 * Implements EventLogger by asking a Supplier for the real logger on every call and forwarding to
 * it when the result is non-null. When the supplier yields null, log calls do nothing and queries
 * answer with fixed defaults: sampling and debug report true, blocking reports false, and
 * getConfig returns the shared EmptyConfig. No supplier result is cached, so a logger that becomes
 * available later is used from that call on.
 */
package app.tracking;

import androidx.annotation.NonNull;

public final class LazyEventLogger implements EventLogger {
  /**
   * Returned by getConfig whenever the supplier yields null. One instance is shared across all
   * such calls.
   */
  public static final Config EMPTY_CONFIG = new EmptyConfig();

  /**
   * The supplier itself must be non-null, because every method calls get() on it.
   */
  public final androidx.core.util.Supplier<EventLogger> provider;

  public LazyEventLogger(androidx.core.util.Supplier<EventLogger> provider) {
    this.provider = provider;
  }

  @Override
  public boolean isSamplingEnabled(@NonNull String key) {
    // Each method reads provider.get() once into a local variable, so the null check and the
    // forwarded call use the same instance even if the supplier's answer changes in between.
    EventLogger logger = provider.get();
    if (logger != null) {
      return logger.isSamplingEnabled(key);
    }
    return true;
  }

  @Override
  @NonNull
  public Config getConfig(@NonNull String moduleName) {
    EventLogger logger = provider.get();
    if (logger != null) {
      return logger.getConfig(moduleName);
    }
    return EMPTY_CONFIG;
  }

  @Override
  public void logEvent(@NonNull String screenName,
      int iTitleId,
      @NonNull String apiName,
      int iDescriptionId,
      long elapsedTimeMillis,
      long startTimeMillis,
      boolean includeLaunchId,
      int stopReasonId,
      @NonNull String blockId,
      @NonNull String workspaceId) {
    EventLogger logger = provider.get();
    if (logger != null) {
      // Arguments pass through in the same positions, so the renamed parameters here line up with
      // the interface's. For example, screenName fills moduleName and iTitleId fills sampleRate.
      logger.logEvent(
          screenName,
          iTitleId,
          apiName,
          iDescriptionId,
          elapsedTimeMillis,
          startTimeMillis,
          includeLaunchId,
          stopReasonId,
          blockId,
          workspaceId);
    }
  }

    @Override
    public void logUserAction(
            @NonNull String userAgent,
            @NonNull String packageName,
            @NonNull String fontScale,
            @NonNull String actionId,
            @NonNull String actionTitle,
            int invocationCount,
            @NonNull String cpuAbi) {
        EventLogger logger = provider.get();
        if (logger != null) {
            // Forwarded in interface order, so userAgent fills moduleName and cpuAbi fills
            // screenId.
            logger.logUserAction(
                    userAgent,
                    packageName,
                    fontScale,
                    actionId,
                    actionTitle,
                    invocationCount,
                    cpuAbi);
        }
    }

  @Override
  public void logTiming(
      @NonNull String moduleName, @NonNull String tabName, long timeMillis) {
    EventLogger logger = provider.get();
    if (logger != null) {
      logger.logTiming(moduleName, tabName, timeMillis);
    }
  }

  @Override
  public void logFlag(@NonNull String triggerText, @NonNull String triggerMatchType, @NonNull String restrictedApp, boolean isStrictMode) {
    EventLogger logger = provider.get();
    if (logger != null) {
      logger.logFlag(triggerText, triggerMatchType, restrictedApp, isStrictMode);
    }
  }

  @Override
  public boolean isDebugEnabled(@NonNull String moduleName) {
    EventLogger logger = provider.get();
    if (logger != null) {
      return logger.isDebugEnabled(moduleName);
    }
    // Like isSamplingEnabled, this defaults to true without a logger, while isBlocked below
    // defaults to false.
    return true;
  }

  @Override
  public boolean isBlocked(@NonNull String moduleName) {
    EventLogger logger = provider.get();
    if (logger != null) {
      return logger.isBlocked(moduleName);
    }
    return false;
  }

  /**
   * With no members, this class relies on Config declaring no abstract method.
   */
  public static final class EmptyConfig implements Config {
  }
}
