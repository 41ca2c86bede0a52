/*
 * Ignores its key and returns a new empty HashSet on each call; a non-String argument fails the
 * cast with ClassCastException.
 */
package app.net.tls;

import java.util.HashSet;
import java.util.function.Function;
import java.util.regex.Pattern;

public final class HashSetFunction implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object str) {
        String key = (String) str;
        Pattern pattern = FtpConnection.REPLY_PATTERN;
        return new HashSet();
    }
}
