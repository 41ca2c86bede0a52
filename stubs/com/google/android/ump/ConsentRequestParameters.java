// Stand-in for Google UMP's ConsentRequestParameters: the (here empty) settings of a consent info update.
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters() {}

    /**
     * No setters here, unlike UMP's Builder.
     */
    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
