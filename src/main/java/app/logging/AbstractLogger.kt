/*
 * Drops messages below a minimum Level and hands the rest to a subclass's display.
 */
package app.logging

import org.koin.core.logger.Level

abstract class AbstractLogger(val level: Level = Level.INFO) {
  fun debug(msg: String) {
    log(Level.DEBUG, msg)
  }

  fun log(lvl: Level, msg: String) {
    // Enum values compare by declaration order, so with the default INFO threshold, debug calls
    // are dropped.
    if (level <= lvl) {
      display(lvl, msg)
    }
  }

  abstract fun display(lvl: Level, msg: String)
}
