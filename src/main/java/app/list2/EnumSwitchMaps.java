/*
 * Builds lookup tables that turn enum ordinals into small case numbers for switch statements; the
 * sort-type and list-view tables are published as static fields, filled once when the class is
 * first initialised.
 */
package app.list2;

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.CopyMoveType;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortOrder;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType;

// Ordinal lookup tables used by switches over enum values
public abstract class EnumSwitchMaps {
   /**
    * Indexed by SortType ordinal: ordinals 0, 1 and 2 map to cases 1, 2 and 3; any other ordinal
    * holds zero and matches no case.
    */
   public static final int[] $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$sorting$SortType;
   /**
    * Indexed by ListViewType ordinal with the order swapped: ordinal 1 gives case 1 and ordinal 0
    * gives case 2.
    */
   public static final int[] $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$ListViewType;

   static {
      // Sized from values() so every constant has a slot, and Java's zero fill marks constants
      // that have no case.
      int[] sortTypes = new int[SortType.values().length];
      try {
         // Each store sits in its own try, so one failure caught as NoSuchFieldError skips only
         // that entry and the rest still fill.
         sortTypes[0] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         sortTypes[1] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         sortTypes[2] = 3;
      } catch (NoSuchFieldError e) {}
      int[] sortOrders = new int[SortOrder.values().length];
      try {
         sortOrders[0] = 1;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$sorting$SortType = sortTypes;
      // Same pattern for the view type; a switch reading this table sends ordinal 0 to its second
      // case.
      int[] listViewTypes = new int[ListViewType.values().length];
      try {
         listViewTypes[1] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         listViewTypes[0] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$ListViewType = listViewTypes;
      int[] copyMoveTypes = new int[CopyMoveType.values().length];
      try {
         copyMoveTypes[0] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         copyMoveTypes[1] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         copyMoveTypes[2] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         copyMoveTypes[3] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         copyMoveTypes[4] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         copyMoveTypes[5] = 6;
      } catch (NoSuchFieldError e) {}
      int[] actionTypes = new int[ActionType.values().length];
      try {
         actionTypes[6] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         actionTypes[2] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         actionTypes[3] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         actionTypes[4] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         actionTypes[5] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         actionTypes[7] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         actionTypes[8] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         actionTypes[9] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         actionTypes[10] = 9;
      } catch (NoSuchFieldError e) {}
   }
}
