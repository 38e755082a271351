// Stands in for Google's Nearby Messages API subscribe callback (com.google.android.gms.nearby.messages.SubscribeCallback, served by no registry).
package com.google.android.gms.nearby.messages;

public abstract class SubscribeCallback {

    /** The subscription ended because its strategy's time-to-live ran out. */
    public void onExpired() {
    }
}
