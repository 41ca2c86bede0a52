// Stand-in for datatransport's CctBackendFactory, the factory of its upload backend (no backend uploads here).
package com.google.android.datatransport.cct;

/**
 * Unlike datatransport's, it implements no BackendFactory and has no create method.
 */
public class CctBackendFactory {
    public CctBackendFactory() {}
}
