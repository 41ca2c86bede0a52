/*
 * Takes three Integer arguments, unboxes each without using it, and returns Unit; a null or
 * non-Integer argument throws.
 */
package app.list2;

import kotlin.Unit;

public final class ThreeArgNoOp implements kotlin.jvm.functions.Function3 {
   @Override
   public final Object invoke(Object first, Object second, Object third) {
      ((Integer) first).intValue();
      ((Integer) second).intValue();
      ((Integer) third).intValue();
      return Unit.INSTANCE;
   }
}
