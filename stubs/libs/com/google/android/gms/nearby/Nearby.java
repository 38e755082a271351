// Stands in for Google's Nearby Messages API entry point (com.google.android.gms.nearby.Nearby, served by no registry).
package com.google.android.gms.nearby;

import android.app.Activity;

import com.google.android.gms.nearby.messages.MessagesClient;

public final class Nearby {

    private Nearby() {
    }

    /** A messages client; all clients of this process share one set of subscriptions. */
    public static MessagesClient getMessagesClient(Activity activity) {
        // Needs no Play services connection here.
        return new MessagesClient();
    }
}
