/*
 * Handle from MusicServiceManager.bind; its wrapper keys the stored connection.
 */
package app.music.binding

import android.content.ContextWrapper

class ServiceBinding(
    val mWrappedContext: ContextWrapper
)
