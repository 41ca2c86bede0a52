/*
 * Static helpers kept in one object; its only state is a, the lateinit preferences field, which
 * must be assigned before any read or Kotlin throws UninitializedPropertyAccessException. z
 * clamps, so 3,000,000,000 ms becomes 2147483647. G treats any non-negative index as too large:
 * G(7, 5, "index") gives "index (7) must not be greater than size (5)".
 */
package com.bumptech.glide

import android.content.SharedPreferences
import android.view.View
import java.time.Duration

/**
 * App helpers that the shrinker placed under this name: the default SharedPreferences (set in
 * AppClass.onCreate), view visibility helpers and two small argument helpers.
 */
object d_2 {

    /** The app's default SharedPreferences. */
    @JvmStatic
    lateinit var a: SharedPreferences

    /** Hides [view] (GONE). */
    @JvmStatic
    fun d(view: View) {
        view.visibility = View.GONE
    }

    /** Shows [view] (VISIBLE). */
    @JvmStatic
    fun e(view: View) {
        view.visibility = View.VISIBLE
    }

    /** Shows [view] when [visible], hides it (GONE) otherwise. */
    @JvmStatic
    fun f(view: View, visible: Boolean) {
        // GONE, never INVISIBLE, so a hidden view gives up its layout space; t is false for both
        // GONE and INVISIBLE.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Whether [view] is VISIBLE. */
    @JvmStatic
    fun t(view: View): Boolean = view.visibility == View.VISIBLE

    /** [duration] in milliseconds, clamped to the Int range (socket timeouts take an int). */
    @JvmStatic
    fun z(duration: Duration): Int =
        duration.toMillis().coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt()

    /** The message for a position [index] outside 0..[size]. */
    @JvmStatic
    fun G(index: Int, size: Int, desc: String): String =
        if (index < 0) "$desc ($index) must not be negative"
        else "$desc ($index) must not be greater than size ($size)"
}
