/*
 * A logger whose log discards every message, with minLevel set to NONE.
 */
package koin.logging

import org.koin.core.logger.Level

class EmptyLogger : AbstractLogger(Level.NONE) {
    override fun log(level: Level, msg: String) { }
}
