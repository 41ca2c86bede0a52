/*
 * Builds lookup tables when the class loads, each turning an enum constant's ordinal into a small
 * case number that switch statements on SortType, ListViewType, CopyMoveType, ActionType and
 * SortOrder values can branch on. Each table is sized by its enum's constant count, so a slot that
 * is never assigned stays 0. Each assignment sits in its own try that catches NoSuchFieldError, so
 * a constant or companion field missing at run time leaves that slot 0 instead of failing the
 * static initializer. The SortType and ListViewType tables are stored in the public fields once
 * filled.
 */
package app.enums;

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.CopyMoveType;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortOrder;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType;

// Enum switch map class for switch statement optimization
// The compiler generates this pattern for switches on enum values
public abstract class EnumSwitchMap {
  /**
   * Indexed by SortType ordinal: ordinals 0, 1 and 2 hold case numbers 1, 2 and 3, and any further
   * constant reads 0, which matches no numbered case.
   */
  public static final int[] $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$sorting$SortType;
  /**
   * Indexed by ListViewType ordinal in reversed order: ordinal 1 holds case 1 and ordinal 0 holds
   * case 2.
   */
  public static final int[] $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$ListViewType;

  static {
    // Only NoSuchFieldError is caught, so if SortType had fewer than three constants, the write to
    // index 2 would throw ArrayIndexOutOfBoundsException out of the initializer.
    int[] sortTypeMap = new int[SortType.values().length];
    try {
      sortTypeMap[0] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      // Reading the Companion field inside the try means that if the field is absent, only this
      // one slot is skipped.
      SortType.Companion companion = SortType.Companion;
      sortTypeMap[1] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      SortType.Companion companion = SortType.Companion;
      sortTypeMap[2] = 3;
    } catch (NoSuchFieldError e) {}
    int[] sortOrderMap = new int[SortOrder.values().length];
    try {
      sortOrderMap[0] = 1;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$sorting$SortType = sortTypeMap;
    int[] listViewTypeMap = new int[ListViewType.values().length];
    try {
      listViewTypeMap[1] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      ListViewType.Companion companion = ListViewType.Companion;
      listViewTypeMap[0] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$file$manager$file$organizer$file$explorer$manage$files$core$enums$ListViewType = listViewTypeMap;
    // CopyMoveType ordinals 0 through 5 map in order to cases 1 through 6, so this table needs at
    // least six constants.
    int[] copyMoveTypeMap = new int[CopyMoveType.values().length];
    try {
      copyMoveTypeMap[0] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      CopyMoveType type = CopyMoveType.INTERNAL_STORAGE;
      copyMoveTypeMap[1] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      CopyMoveType type = CopyMoveType.INTERNAL_STORAGE;
      copyMoveTypeMap[2] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      CopyMoveType type = CopyMoveType.INTERNAL_STORAGE;
      copyMoveTypeMap[3] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      CopyMoveType type = CopyMoveType.INTERNAL_STORAGE;
      copyMoveTypeMap[4] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      CopyMoveType type = CopyMoveType.INTERNAL_STORAGE;
      copyMoveTypeMap[5] = 6;
    } catch (NoSuchFieldError e) {}
    // ActionType ordinals map out of order, for example ordinal 6 to case 1 and ordinal 11 to case
    // 7; ordinals 0 and 1 stay 0, and at least thirteen constants are needed.
    int[] actionTypeMap = new int[ActionType.values().length];
    try {
      actionTypeMap[6] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      ActionType type = ActionType.EXTRACT_HERE;
      actionTypeMap[2] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      ActionType type = ActionType.EXTRACT_HERE;
      actionTypeMap[3] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      ActionType type = ActionType.EXTRACT_HERE;
      actionTypeMap[4] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      ActionType type = ActionType.EXTRACT_HERE;
      actionTypeMap[5] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      ActionType type = ActionType.EXTRACT_HERE;
      actionTypeMap[7] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      ActionType type = ActionType.EXTRACT_HERE;
      actionTypeMap[11] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      ActionType type = ActionType.EXTRACT_HERE;
      actionTypeMap[12] = 8;
    } catch (NoSuchFieldError e) {}
    try {
      ActionType type = ActionType.EXTRACT_HERE;
      actionTypeMap[8] = 9;
    } catch (NoSuchFieldError e) {}
    try {
      ActionType type = ActionType.EXTRACT_HERE;
      actionTypeMap[9] = 10;
    } catch (NoSuchFieldError e) {}
    try {
      ActionType type = ActionType.EXTRACT_HERE;
      actionTypeMap[10] = 11;
    } catch (NoSuchFieldError e) {}
  }
}
