/*
 * Declares the three network-state callbacks that NetworkChangeReceiver forwards to its caller.
 */
package com.selrivik.Utills;

import android.net.Network;

public interface NetworkCallback {
    void onAvailable(Network network);
    void onLost(Network network);
    void onUnavailable();
}
