/*
 * Holds the single MainHandlerProvider that ConsentComponent passes to ConsentManagerImpl.
 */
package consent;

public abstract class HandlerRegistry {
    public static final MainHandlerProvider mainHandlerProvider = new MainHandlerProvider();
}
