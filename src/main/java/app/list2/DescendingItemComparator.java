/*
 * Orders directories ahead of files; two directories or two files compare equal, so a stable sort
 * keeps their existing order.
 */
package app.list2;

import app.model.StorageItem;

import java.util.Comparator;

public final class DescendingItemComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      return kotlin.comparisons.ComparisonsKt.compareValues(((StorageItem) second).isDirectory, ((StorageItem) first).isDirectory);
   }
}
