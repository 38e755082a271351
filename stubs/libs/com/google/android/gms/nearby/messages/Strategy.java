// Stands in for Google's Nearby Messages API strategy (com.google.android.gms.nearby.messages.Strategy, served by no registry).
package com.google.android.gms.nearby.messages;

public class Strategy {

    private final int ttlSeconds;

    private Strategy(int ttlSeconds) {
        this.ttlSeconds = ttlSeconds;
    }

    int getTtlSeconds() {
        return ttlSeconds;
    }

    /** Distance type and discovery mode are kept by no one here: the only peers are in this process. */
    public static class Builder {
        private int ttlSeconds = 300;

        public Builder setTtlSeconds(int ttlSeconds) {
            // Unchecked here; the real builder allows only 1 to 86400, or infinite.
            this.ttlSeconds = ttlSeconds;
            return this;
        }

        public Builder setDistanceType(int distanceType) {
            return this;
        }

        public Builder setDiscoveryMode(int discoveryMode) {
            return this;
        }

        public Strategy build() {
            return new Strategy(ttlSeconds);
        }
    }
}
