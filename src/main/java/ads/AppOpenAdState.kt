/*
 * One process-wide flag, false until some code sets it.
 */
package ads

/**
 * Whether an app-open ad may show over the screen; a screen clears it before it goes back.
 */
object AppOpenAdState {
    var enabled: Boolean = false
}
