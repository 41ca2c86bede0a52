/*
 * Puts directories before files by comparing the second item's directory flag with the first's;
 * equal flags give zero.
 */
package app.list2;

import app.model.StorageItem;

import java.util.Comparator;

public final class AscendingItemComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      return kotlin.comparisons.ComparisonsKt.compareValues(((StorageItem) second).isDirectory, ((StorageItem) first).isDirectory);
   }
}
