/*
 * Holds the binding ids of the base adapters module; only _all, set to 0, is defined.
 */
package androidx.databinding.library.baseAdapters;

/** Data binding's BR ids of the base adapters module, as its generator writes them. */
public class BR {
  public static final int _all = 0;
}
