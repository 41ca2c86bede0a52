/*
 * Hands out one shared NoticeManager through getInstance; its query just reads the given bar's
 * isShownOrQueued, and the callback extension returns the bar itself for that query.
 */
package app.widget

import com.google.android.material.snackbar.BaseTransientBottomBar

/**
 * Answers whether a notice bar is showing or waiting to show. Material keeps its own bar queue
 * (SnackbarManager) package-private, so the question goes to the bar itself.
 */
class NoticeManager private constructor() {

    /** Taken by callers around [isCurrentOrNext]. */
    val lock = Any()

    /** True while the bar known by [callback] is shown or queued. */
    fun isCurrentOrNext(callback: BaseTransientBottomBar<*>): Boolean = callback.isShownOrQueued

    companion object {
        /**
         * Built when the companion is first loaded; the private constructor keeps it the only
         * instance.
         */
        private val instance = NoticeManager()

        @JvmStatic
        fun getInstance(): NoticeManager = instance
    }
}

/** The token [NoticeManager] knows a bar by: the bar itself. */
val BaseTransientBottomBar<*>.callback: BaseTransientBottomBar<*>
    get() = this
