/*
 * Holds a Context strongly and a nullable weak reference that does not keep its referent alive.
 */
package app.ui.support

import android.content.Context
import java.lang.ref.WeakReference

class ContextHolder(val mContext: Context) {
    @kotlin.jvm.JvmField var viewRef: WeakReference<*>? = null
}
