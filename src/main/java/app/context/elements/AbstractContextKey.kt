package app.context.elements

import app.functions.Callback

/**
 * topKey is resolved once, at construction.
 */
abstract class AbstractContextKey(
    baseKey: ConnectionResult2,
    val safeCast: Callback,
) : ConnectionResult2 {
    // A key derived from another derived key points at the same outermost base key
    val topKey: ConnectionResult2 =
        if (baseKey is AbstractContextKey) baseKey.topKey else baseKey
}
