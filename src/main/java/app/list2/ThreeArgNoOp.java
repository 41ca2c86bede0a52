package app.list2;

import ye.r_2;

/**
 * Unboxes all three arguments, so a null or non-Integer throws.
 */
public final class ThreeArgNoOp implements Ne.d_2 {
   @Override
   public final Object invoke(Object first, Object second, Object third) {
      ((Integer) first).intValue();
      ((Integer) second).intValue();
      ((Integer) third).intValue();
      return r_2.a;
   }
}
