/*
 * Subscribes to Google Nearby messages through the messages client of the given activity and shows
 * a toast for each message found or lost. subscribe builds the options from one shared strategy
 * and registers the single listener. The result arrives asynchronously: success sets isSubscribed,
 * failure posts a retry on the main looper a minute later, and expiry of the strategy's lifetime
 * calls subscribe again. stopSubscribing sets isStopped, cancels a pending retry and unsubscribes
 * a confirmed subscription. The two flags let a stop issued while a subscribe is still in flight
 * be completed when its success arrives.
 */
package com.selrivik.Utills;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.messages.Message;
import com.google.android.gms.nearby.messages.MessageListener;
import com.google.android.gms.nearby.messages.Strategy;
import com.google.android.gms.nearby.messages.SubscribeCallback;
import com.google.android.gms.nearby.messages.SubscribeOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.selrivik.Fragment.HomeFragment;

public class NearbyUtils {
    private static final String TAG = HomeFragment.class.getSimpleName();
    /**
     * Context for every messages-client lookup and every toast, including those shown from the
     * listener's callbacks.
     */
    private FragmentActivity activity;
    private HomeFragment homeFragment;
    /**
     * The lifetime is 60 * 60 * 24 = 86,400 seconds, one day. When it ends, the subscribe
     * callback's onExpired starts a new subscription. The distance type and discovery mode are
     * passed as raw ints.
     */
    private static final Strategy PUB_SUB_STRATEGY = new Strategy.Builder()
            .setTtlSeconds(60 * 60 * 24)
            .setDistanceType(1)
            .setDiscoveryMode(2)
            .build();
    private Message mPubMessage;

    public NearbyUtils(FragmentActivity activity, HomeFragment homeFragment) {
        this.activity = activity;
        this.homeFragment = homeFragment;
    }

    private void getLog(String message) {
    }

    /**
     * The single listener instance is passed to both subscribe and unsubscribe, so stopSubscribing
     * removes the same registration that subscribe created.
     */
    MessageListener mMessageListener = new MessageListener() {
        @Override
        public void onFound(Message message) {
            // The message bytes are turned into text with the platform default charset.
            Toast.makeText(activity,"Found"+ new String(message.getContent()),Toast.LENGTH_LONG).show();
            // Calls unpublish with the message just received. Only the success path shows a toast.
            Nearby.getMessagesClient(activity).unpublish(message).addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Toast.makeText(activity,"Unpublished",Toast.LENGTH_LONG).show();
                }
            });
        }


        @Override
        public void onLost(Message message) {
            Toast.makeText(activity,"Remove"+ new String(message.getContent()),Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Becomes true only when a subscribe call reports success, and goes back to false only when
     * stopSubscribing unsubscribes.
     */
    boolean isSubscribed = false;
    /** Set by stopSubscribing, so a subscribe call still pending then is undone when it lands. */
    boolean isStopped = false;

    /**
     * Bound to the main looper, so delayed retries run subscribe on the main thread.
     */
    private final Handler retryHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept as one Runnable instance because removeCallbacks matches by identity; a new lambda per
     * post could not be cancelled.
     */
    private final Runnable retrySubscribe = this::subscribe;

    /**
     * Starts a subscription that renews itself. When it expires it calls subscribe again at once;
     * after a failure it tries again a minute later, until stopSubscribing.
     */
    public void subscribe() {
        // Cleared first so a subscribe that follows an earlier stop is not undone by its own
        // success callback.
        isStopped = false;
        SubscribeOptions options = new SubscribeOptions.Builder()
                .setStrategy(PUB_SUB_STRATEGY)
                .setCallback(new SubscribeCallback() {
                    @Override
                    public void onExpired() {
                        super.onExpired();
                        // Renews with the same listener and strategy, so one subscribe call keeps
                        // itself alive in one-day periods.
                        subscribe();
                    }
                }).build();
        Nearby.getMessagesClient(activity).subscribe(mMessageListener, options).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Set before the isStopped check, so the stopSubscribing call below sees the
                // confirmed subscription and unsubscribes it.
                isSubscribed = true;
                if (isStopped) {
                    stopSubscribing();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (!isStopped) {
                    // Waits 60 * 1000 = 60,000 ms. No retry is posted once stopSubscribing has
                    // run, which keeps a failure that lands after a stop from restarting the
                    // subscription.
                    retryHandler.postDelayed(retrySubscribe, 60 * 1000);
                }
            }
        });
    }

    /**
     * Drops a retry still waiting. Unsubscribes once a subscription has been confirmed; a stop
     * issued while the subscribe call is still pending unsubscribes when that call succeeds.
     */
    public void stopSubscribing() {
        isStopped = true;
        // Cancels a retry waiting on the handler, which would otherwise call subscribe, clear
        // isStopped and start again.
        retryHandler.removeCallbacks(retrySubscribe);
        if (mMessageListener != null) {
            if (isSubscribed) {
                // Unsubscribes only when a success has been seen. If the call is still pending,
                // its success callback sees isStopped and comes back here.
                Nearby.getMessagesClient(activity).unsubscribe(mMessageListener);
                isSubscribed = false;
            }
        }
    }

}
