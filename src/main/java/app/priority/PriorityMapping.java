/*
 * Two-way mapping between three Priority values and the integers 0, 1 and 2. The static block
 * fills the forward HashMap first and then builds the reverse SparseArray from it, so the two
 * always agree. Lookups that miss throw instead of returning a default.
 */
package app.priority;

import android.util.SparseArray;

import com.google.android.datatransport.Priority;
import com.google.android.gms.internal.measurement.P2_2;

import java.util.HashMap;

public final class PriorityMapping {
    public static final SparseArray<Priority> valueToPriority = new SparseArray<>();
    public static final HashMap<Priority, Integer> priorityToValue = new HashMap<>();

    static {
        priorityToValue.put(Priority.DEFAULT, 0);
        priorityToValue.put(Priority.VERY_LOW, 1);
        priorityToValue.put(Priority.HIGHEST, 2);
        SparseArray<Priority> sparseArray = valueToPriority;
        // HashMap order is unspecified, but SparseArray.append still places an out-of-order key
        // correctly, so the order of keys does not matter here.
        for (Priority priority : priorityToValue.keySet()) {
            sparseArray.append(priorityToValue.get(priority).intValue(), priority);
        }
    }

    /**
     * A Priority other than DEFAULT, VERY_LOW or HIGHEST throws IllegalStateException.
     */
    public static int toValue(Priority priority) {
        Integer num = priorityToValue.get(priority);
        if (num != null) {
            return num.intValue();
        }
        throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }

    /**
     * Only 0, 1 and 2 resolve. For example, 3 or -1 throws IllegalArgumentException.
     */
    public static Priority fromValue(int value) {
        Priority priority = valueToPriority.get(value);
        if (priority != null) {
            return priority;
        }
        throw new IllegalArgumentException(P2_2.k(value, "Unknown Priority for value "));
    }
}
