package app.provider;

import scope.Scope2;

public interface ContentProvider {

    /**
     * Implementations supply their content as a Scope2.
     */
    Scope2 getStream();
}
