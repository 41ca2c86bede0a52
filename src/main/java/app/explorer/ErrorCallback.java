/*
 * Kotlin four-argument callback that casts its arguments to Integer, Integer, Boolean and
 * Throwable and returns Unit.INSTANCE; a wrong type throws ClassCastException.
 */
package app.explorer;

import kotlin.Unit;

public final class ErrorCallback implements kotlin.jvm.functions.Function4 {

    @Override
    public final Object invoke(Object obj1, Object obj2, Object obj3, Object obj4) {
        int intValue = ((Integer) obj1).intValue();
        int intValue2 = ((Integer) obj2).intValue();
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        Throwable th = (Throwable) obj4;
        return Unit.INSTANCE;
    }
}
