/*
 * Shared ObjectProvider; each provide() on it still builds a new Section.
 */
package consent;

public abstract class ProviderRegistry {
    public static final ObjectProvider providerFactory = new ObjectProvider();
}
