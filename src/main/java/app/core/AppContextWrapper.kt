/*
 * Wraps a Context and delegates every call to it unchanged.
 */
package app.core

import android.content.Context
import android.content.ContextWrapper

class AppContextWrapper(context: Context) : ContextWrapper(context)
