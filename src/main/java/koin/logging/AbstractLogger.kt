/*
 * Filters messages by level so debug and info reach the subclass's log only when enabled.
 */
package koin.logging

import org.koin.core.logger.Level

abstract class AbstractLogger(var minLevel: Level) {

    abstract fun log(level: Level, msg: String)

    fun debug(msg: String) = logIfEnabled(Level.DEBUG, msg)

    fun info(msg: String) = logIfEnabled(Level.INFO, msg)

    fun logIfEnabled(level: Level, msg: String) {
        if(isEnabledFor(level)) {
            log(level, msg)
        }
    }

    /**
     * Uses enum declaration order, so a level passes when it is declared at or after minLevel.
     */
    fun isEnabledFor(lvl: Level): Boolean = minLevel <= lvl
}
