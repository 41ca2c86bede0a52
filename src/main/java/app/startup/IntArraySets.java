/*
 * Exposes AnalyticsTracker.createIntArraySet as a static factory for sets of int arrays.
 */
package app.startup;

import consent.AnalyticsTracker;

import java.util.Set;

public abstract class IntArraySets {
    public static Set<int[]> newIntArraySet() {
        return AnalyticsTracker.createIntArraySet();
    }
}
