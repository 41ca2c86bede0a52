/*
 * Adapts one platform back-invocation callback to four kinds of target. kind and target are fixed
 * together at construction, and onBackInvoked casts target according to kind before calling it.
 */
package app.compat;

import android.window.OnBackInvokedCallback;

import app.backhandling.BackEventHandler;
import app.functions.Function0;
import app.navigation.BackNavigator;

/**
 * Forwards a back invocation to the target selected by {@link #kind}.
 */
public final class BackInvokeRunner implements OnBackInvokedCallback {
    public final int kind;

    public final Object target;

    public BackInvokeRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override public final void onBackInvoked() {
        switch (kind) {
            case 0: ((Function0) target).invoke(); break;
            case 1: ((BackNavigator) target).handleBack(); break;
            case 2: ((BackEventHandler) target).handleBackEvent(); break;
            // Any kind other than 0, 1 and 2 treats the target as a Runnable. A target of the
            // wrong type throws ClassCastException only when the back event arrives.
            default: ((Runnable) target).run();
        }
    }
}
