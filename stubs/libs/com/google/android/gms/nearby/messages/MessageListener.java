// Stands in for Google's Nearby Messages API listener (com.google.android.gms.nearby.messages.MessageListener, served by no registry).
package com.google.android.gms.nearby.messages;

public abstract class MessageListener {

    /** A message published near this device was found. */
    public void onFound(Message message) {
    }

    /** A message found before is no longer published. */
    public void onLost(Message message) {
    }
}
