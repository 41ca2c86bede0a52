package consent;

/** Provider implementation which delegates to a provider assigned after construction. */
public final class LazyProvider implements Provider {
  /**
   * Must be assigned before the first provide call, or provide throws IllegalStateException.
   */
  public SingletonProvider delegate;

  @Override
  public final Object provide() {
    SingletonProvider provider = delegate;
    if (provider != null) {
      return provider.provide();
    }
    throw new IllegalStateException();
  }
}
