/*
 * Holds one process-wide flag, which starts false.
 */
package state

/**
 * The value of the premium screen's FTP switch, stored by its listener before it opens the FTP
 * client or server screen.
 */
object AppState {
    /**
     * Exposed as a plain static field for Java callers.
     */
    @JvmField
    var switchState: Boolean = false
}
