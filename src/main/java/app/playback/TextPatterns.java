/*
 * Holds a shared pattern matching a single whitespace or newline character.
 */
package app.playback;

import kotlin.text.Regex;

public abstract class TextPatterns {
    public static final Regex whitespace = new Regex("\\s|\\n");
}
