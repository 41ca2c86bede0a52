/*
 * Holds one Android Context, fixed at construction and never replaced.
 */
package app.analytics;

import android.content.Context;

public final class ContextHolder {

    public final Context context;

    public ContextHolder(Context context) {

        com.google.android.gms.common.internal.J_2.h(context);
        this.context = context;
    }
}
