/*
 * Holds the single ExecutorProvider that ConsentComponent passes to its factories.
 */
package consent;

public abstract class ExecutorRegistry {
    public static final ExecutorProvider executorProvider =
            new ExecutorProvider();
}
