/*
 * One shared instance holds an LruCache built with 20, and find looks up a Composition by string
 * key.
 */
package app.text;

import app.cache.LruCache;

import app.color.Composition;

public final class FontCache {
    public final LruCache cache;
    public static final FontCache INSTANCE = new FontCache();

    public FontCache() {
        this.cache = new LruCache(20);
    }

    public final Composition find(String str) {
        // A null key returns null without touching the cache.
        if (str == null) {
            return null;
        }
        return (Composition) this.cache.get(str);
    }
}
