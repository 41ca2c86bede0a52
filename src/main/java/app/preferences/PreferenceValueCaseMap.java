/*
 * Builds one table keyed by a DataStore value case's position in values(). It gives nine positions
 * the numbers 1 to 9, out of order: positions 0 and 1 get 1 and 2, position 6 gets 3, positions 2
 * to 5 get 4 to 7, and positions 7 and 8 get 8 and 9. For example, position 6 reads 3, and a
 * position past 8, if the enum has one, reads 0.
 */
package app.preferences;

import androidx.datastore.preferences.PreferencesProto$Value$ValueCase;

public abstract class PreferenceValueCaseMap {
    public static final int[] $SwitchMap$androidx$datastore$preferences$PreferencesProto$Value$ValueCase;

    static {
        int[] valueCaseMap = new int[PreferencesProto$Value$ValueCase.values().length];
        try {
            valueCaseMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            valueCaseMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            valueCaseMap[6] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            valueCaseMap[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            valueCaseMap[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            valueCaseMap[4] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            valueCaseMap[5] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            valueCaseMap[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            valueCaseMap[8] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$datastore$preferences$PreferencesProto$Value$ValueCase = valueCaseMap;
    }
}
