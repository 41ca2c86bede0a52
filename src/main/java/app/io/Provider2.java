/*
 * Declares one no-argument method that returns a ValueHolder; implementations choose its source.
 */
package app.io;

public interface Provider2 {
    ValueHolder provide();
}
