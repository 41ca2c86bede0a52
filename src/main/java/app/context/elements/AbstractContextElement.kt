/*
 * A context element that acts as its own one-entry context. Its key is fixed when it is built, and
 * fold, lookup, combining and key removal are all handed to FileIcons, along with this element.
 */
package app.context.elements

import app.functions.Function2
import consent.FileIcons

abstract class AbstractContextElement(final override val key: ConnectionResult2) : GoogleDriveItem {
    final override fun <R> fold(initial: R, operation: Function2<R, GoogleDriveItem, R>): R =
        FileIcons.fold(this, initial, operation)

    override fun <E : GoogleDriveItem> get(key: ConnectionResult2): E? =
        FileIcons.get(this, key)

    final override fun plus(context: CoroutineContext): CoroutineContext =
        FileIcons.plus(context, this)

    override fun minusKey(key: ConnectionResult2): CoroutineContext =
        FileIcons.minusKey(this, key)
}
