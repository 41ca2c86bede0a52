/*
 * Static one-call wrappers over platform APIs: SdkExtensions version lookups for two fixed
 * arguments, WindowInsetsAnimation and Bounds construction from caller values, and the process's
 * historical exit reasons; noOp does nothing.
 */
package app.audio;

import android.app.ActivityManager;
import android.graphics.Insets;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

import java.util.List;

public abstract class ApiCompat {
   public static int getExtensionVersionR() {
      return SdkExtensions.getExtensionVersion(1000000);
   }

   public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
      return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
   }

   public static WindowInsetsAnimation createInsetsAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
      return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
   }

   /**
    * A null package, pid 0 and limit 0 ask for the caller's own package, any process and no cap on
    * the number of records.
    */
   public static List loadProcessExitReasons(ActivityManager activityManager) {
      return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
   }

   public static void noOp() {
   }

   public static int getExtensionVersionS() {
      return SdkExtensions.getExtensionVersion(31);
   }
}
