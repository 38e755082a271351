// Stands in for Google's Nearby Messages API client (com.google.android.gms.nearby.messages.MessagesClient, served by no registry): subscriptions held in this process.
package com.google.android.gms.nearby.messages;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * The only peers are in this process, and nothing here publishes, so a subscriber finds no
 * message. subscribe keeps the listener until unsubscribe or until its strategy's time-to-live
 * runs out; then the subscription ends and the callback's onExpired is called on the main
 * looper. unpublish ends a publication this process does not have. Every call gives a completed
 * task.
 */
public class MessagesClient {

    private static final Map<MessageListener, Runnable> subscriptions = new IdentityHashMap<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MessagesClient() {
    }

    public Task<Void> subscribe(final MessageListener listener, SubscribeOptions options) {
        unsubscribe(listener);
        final SubscribeCallback callback = options.getCallback();
        Runnable expiry = new Runnable() {
            @Override
            public void run() {
                synchronized (subscriptions) {
                    if (subscriptions.get(listener) != this) {
                        return;
                    }
                    subscriptions.remove(listener);
                }
                if (callback != null) {
                    callback.onExpired();
                }
            }
        };
        synchronized (subscriptions) {
            subscriptions.put(listener, expiry);
        }
        // A zero or negative time-to-live, which the real builder refuses, expires here at once.
        int ttlSeconds = options.getStrategy().getTtlSeconds();
        if (ttlSeconds != Integer.MAX_VALUE) {
            mainHandler.postDelayed(expiry, ttlSeconds * 1000L);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribe(MessageListener listener) {
        Runnable expiry;
        synchronized (subscriptions) {
            expiry = subscriptions.remove(listener);
        }
        if (expiry != null) {
            mainHandler.removeCallbacks(expiry);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> unpublish(Message message) {
        return Tasks.forResult(null);
    }
}
