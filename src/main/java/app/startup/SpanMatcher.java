/*
 * Tests a start-to-end text range against a DownloadRequest, and getResult returns a result
 * object.
 */
package app.startup;

public interface SpanMatcher {
    boolean matches(CharSequence charSequence, int start, int end, DownloadRequest downloadRequest);

    Object getResult();
}
