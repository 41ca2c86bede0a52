/*
 * Null checks for listener callbacks: each public method throws NullPointerException naming its
 * parameter when given null, and otherwise does nothing. All four share one private check, so the
 * message has the same form for each.
 */
package com.google.android.gms.internal.measurement

/**
 * App helpers that the shrinker placed under this name: the default bodies of the item-listener
 * callbacks, which only check their argument against null.
 */
object P1_2 {

    /** Default onItemClick body: [view] must not be null. */
    @JvmStatic
    fun s(view: Any?) {
        checkNotNullParameter(view, "view")
    }

    /** Default onItemSelected body: [item] must not be null. */
    @JvmStatic
    fun r(item: Any?) {
        checkNotNullParameter(item, "item")
    }

    /** Default onItemChanged body: [item] must not be null. */
    @JvmStatic
    fun t(item: Any?) {
        checkNotNullParameter(item, "item")
    }

    /** Default onItemDropped body: [item] must not be null. */
    @JvmStatic
    fun q(item: Any?) {
        checkNotNullParameter(item, "item")
    }

    /**
     * For example, passing null to r throws with the message "Parameter specified as non-null is
     * null: item".
     */
    private fun checkNotNullParameter(value: Any?, name: String) {
        if (value == null) {
            throw NullPointerException("Parameter specified as non-null is null: $name")
        }
    }
}
