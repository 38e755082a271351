package com.selrivik.Utills;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.Snackbar;

/**
 * Network Change Callback class.
 * <p>
 * < uses-permission android:name = "android.permission.INTERNET" />
 * < uses-permission android:name = "android.permission.ACCESS_NETWORK_STATE" />
 * < uses-permission android:name = "android.permission.CHANGE_NETWORK_STATE" />
 */

public class NetworkChangeReceiver extends ConnectivityManager.NetworkCallback {
    /**
     * Context used to get the connectivity service.
     */
    Context mContext = null;
    /**
     * Instance of ConnectivityManager class.
     */
    ConnectivityManager connectivityManager = null;
    /**
     * Describes the requirements for a network and is passed to ConnectivityManager.registerNetworkCallback(android.net.NetworkRequest, android.app.PendingIntent) when the caller is interested in information about a network which matches certain criteria.
     */
    final NetworkRequest networkRequest;

    /**
     * NetworkCallback class for network callback object provide to calling activity or fragment.
     */
    NetworkCallback networkCallback;
    /**
     * Internet status snackbar.
     */
    Snackbar snackbar=null;

    /**
     * A request with several transport types matches a network that has any one of them, so both
     * cellular and Wi-Fi networks trigger the callbacks.
     */
    public NetworkChangeReceiver() {
        // needed NetWorks
       networkRequest = new NetworkRequest.Builder()
               .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
               .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build();
    }

    /**
     * Enable internet connectivity manager callback request.
     *
     * @param context         calling activity or fragment context.
     * @param networkCallback calling activity Or Fragment internet handle object interface.
     * @param frameLayout     layout that shows the internet status snackbar, may be null.
     */
    public void enable(Context context, NetworkCallback networkCallback, FrameLayout frameLayout) {
        // Registers this object with the connectivity service. Each call to enable needs a
        // matching call to disable.
        mContext = context;
        // create the connectivity manager service instance.
        connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        // connectivity manager service register the internet request callback.
        connectivityManager.registerNetworkCallback(networkRequest, this);

        //setup the NetworkCallback object for the return call back status to calling activity.
        this.networkCallback = networkCallback;

        // With no layout there is no snackbar, and only the callback reports status changes.
        if(frameLayout!=null)
            this.snackbar=Snackbar.make(frameLayout, "कृपया इंटरनेट चालू करें", Snackbar.LENGTH_INDEFINITE);

        // Registration does not report the current state, so the snackbar is shown here at once if
        // no network is connected at start.
        if(!checkInternetIsAvailable()&&snackbar!=null){
            snackbar.show();
        }
    }
    /**
     * Checks whether any network is connected.
     */
    private boolean checkInternetIsAvailable() {
        if (connectivityManager != null) {
            // Any connected network of any type counts, not only the cellular or Wi-Fi ones in the
            // request. An empty or null list counts as offline.
            NetworkInfo[] networks = connectivityManager.getAllNetworkInfo();
            if (networks != null)
                for (int i = 0; i < networks.length; i++) {
                    if (networks[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }

        }
        return false;
    }

    /**
     * Disable the internet connectivity manager callback.
     */
    public void disable() {
        // This does nothing when enable was never called.
        if(connectivityManager!=null){
            connectivityManager.unregisterNetworkCallback(this);
        }
    }

    @Override
    public void onAvailable(Network network) {

        if(networkCallback!=null){
            networkCallback.onAvailable(network);
        }
        if(snackbar!=null){
            snackbar.dismiss();
        }
    }



    @Override
    public void onLost(Network network) {
        super.onLost(network);
        if(networkCallback!=null){
            networkCallback.onLost(network);
        }
        // Losing one network does not mean the device is offline. The snackbar is shown only if no
        // other network is still connected.
        if(!checkInternetIsAvailable()&&snackbar!=null){
            snackbar.show();
        }

    }

    @Override
    public void onUnavailable() {
        super.onUnavailable();
        if(networkCallback!=null){
            networkCallback.onUnavailable();
        }
        // Unlike onLost, this shows the snackbar without checking the other networks.
        if(snackbar!=null){
            snackbar.show();
        }
    }
}
