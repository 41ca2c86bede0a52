/*
 * Encodes a PatternLockView pattern as a string of dot indices; a null pattern gives an empty
 * string.
 */
package app.lock;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public abstract class PatternHelper {

	public static String dotsToString(PatternLockView patternLockView, List<PatternLockView.Dot> pattern) {
		if (pattern == null) {
			return "";
		}

		final int patternSize = pattern.size();
		StringBuilder patternString = new StringBuilder();
		for (int j = 0; j < patternSize; j++) {
			// With getDotCount() of 3, row 1 column 2 writes 5; digits join unseparated, so dots
			// 0, 4, 8 give "048".
			PatternLockView.Dot dot = pattern.get(j);
			// Each dot is written as its index in the row-major grid
			patternString.append(dot.row * patternLockView.getDotCount() + dot.column);
		}
		return patternString.toString();
	}
}
