/*
 * Contract for types that expose a Koin Scope through getStream.
 */
package app.provider;

import org.koin.core.scope.Scope;

public interface ContentProvider {

    Scope getStream();
}
