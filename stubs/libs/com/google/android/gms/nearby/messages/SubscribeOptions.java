// Stands in for Google's Nearby Messages API subscribe options (com.google.android.gms.nearby.messages.SubscribeOptions, served by no registry).
package com.google.android.gms.nearby.messages;

public class SubscribeOptions {

    private final Strategy strategy;
    private final SubscribeCallback callback;

    private SubscribeOptions(Strategy strategy, SubscribeCallback callback) {
        this.strategy = strategy;
        this.callback = callback;
    }

    Strategy getStrategy() {
        return strategy;
    }

    SubscribeCallback getCallback() {
        return callback;
    }

    public static class Builder {
        private Strategy strategy = new Strategy.Builder().build();
        private SubscribeCallback callback;

        public Builder setStrategy(Strategy strategy) {
            this.strategy = strategy;
            return this;
        }

        public Builder setCallback(SubscribeCallback callback) {
            this.callback = callback;
            return this;
        }

        public SubscribeOptions build() {
            return new SubscribeOptions(strategy, callback);
        }
    }
}
