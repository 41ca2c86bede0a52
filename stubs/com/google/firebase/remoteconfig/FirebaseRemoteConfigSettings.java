// Stand-in for Firebase Remote Config's settings: the minimum time between fetches.
package com.google.firebase.remoteconfig;

/**
 * A negative interval is kept as given here, while Firebase's settings builder rejects it with
 * IllegalArgumentException.
 */
public class FirebaseRemoteConfigSettings {
    private final long fetchIntervalSeconds;

    public FirebaseRemoteConfigSettings(Builder builder) {
        this.fetchIntervalSeconds = builder.fetchIntervalSeconds;
    }

    public long getFetchIntervalSeconds() {
        return fetchIntervalSeconds;
    }

    public static class Builder {
        private long fetchIntervalSeconds = 43200L;

        public long getFetchIntervalSeconds() {
            return fetchIntervalSeconds;
        }

        public void setFetchIntervalSeconds(long seconds) {
            fetchIntervalSeconds = seconds;
        }
    }
}
