/*
 * Keeps one ConsentComponent reference, fixed at construction.
 */
package consent;

/**
 * Holds a consent component.
 */
public final class ComponentHolder {
  public final ConsentComponent component;

  public ComponentHolder(ConsentComponent component) {
    this.component = component;
  }
}
