package consent;

/**
 * Provider implementation which creates new object instances.
 */
public final class ObjectProvider implements Provider {
  /**
   * Nothing is cached here; each call returns a new Section.
   */
  @Override
  public final Object provide() {
    return new Section();
  }
}
