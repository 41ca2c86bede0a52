/*
 * Caches the first result of a wrapped provider using double-checked locking. The UNSET sentinel
 * marks "not yet created", so even a null result is cached. After creation, the wrapped provider
 * is released.
 */
package consent;

/** Provider implementation which lazily creates a single value. */
public final class SingletonProvider implements Provider {
  public static final Object UNSET = new Object();
  /**
   * volatile so the unlocked read sees a fully published value.
   */
  public volatile Object instance;
  public volatile Provider provider;

  public static SingletonProvider of(final Provider provider) {
    // An existing SingletonProvider is returned as is, so wrapping twice never adds a second cache
    // layer.
    if (provider instanceof SingletonProvider) {
      return (SingletonProvider) provider;
    }

    SingletonProvider singletonProvider = new SingletonProvider();
    singletonProvider.instance = UNSET;
    singletonProvider.provider = provider;
    return singletonProvider;
  }

  @Override
  public final Object provide() {
    Object instance4 = instance;
    Object obj = UNSET;
    if (instance4 == obj) {
      Object created;
      synchronized (this) {
        Object instance3 = instance;
        if (instance3 != obj) {
          return instance3;
        }
        created = provider.provide();
        // A reentrant call on the same thread may already have stored a value; a different result
        // means the same dependency was built twice.
        Object instance2 = instance;
        if (instance2 != obj && instance2 != created) {
          throw new IllegalStateException(
              "Scoped provider was invoked recursively returning different "
                  + "results: "
                  + instance2
                  + " & "
                  + created
                  + ". This is likely due to a circular "
                  + "dependency.");
        }
        instance = created;
        provider = null;
      }
      return created;
    }
    return instance4;
  }
}
