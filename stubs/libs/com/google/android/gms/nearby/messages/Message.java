// Stands in for Google's Nearby Messages API message (com.google.android.gms.nearby.messages.Message, served by no registry).
package com.google.android.gms.nearby.messages;

public class Message {

    private final byte[] content;

    public Message(byte[] content) {
        // No null or size check here, unlike the real class.
        this.content = content;
    }

    public byte[] getContent() {
        return content;
    }
}
