/*
 * Creates PathTaskCallback objects from a Frame built at start and the caller's ApiResult; every
 * callback shares one static MultiSource.
 */
package app.io;

import app.analytics.MultiSource;

import app.category.PathTaskCallback;

import app.frame.Frame;

public abstract class StreamFactory {
    public static final MultiSource cache = new MultiSource(24);

    public static PathTaskCallback create(int start, ApiResult api) {
        Frame frame = new Frame(start);

        return new PathTaskCallback(frame, api, cache, 28, false);
    }
}
