/*
 * Streams the driver's position to the server while the service lives. On creation it subscribes
 * to high-accuracy fused location updates on the main looper. Each delivered fix is sent with
 * trackDriverLocation, together with the route id, route order and geofence state the dashboard
 * stored in preferences, and the distance from the previous fix. Replies are only logged. Updates
 * are removed in onDestroy, so stopping the service is what ends tracking.
 */
package com.selrivik.Service;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.selrivik.Database.MyPreference;
import com.selrivik.Network.RetrofitInstance;
import com.selrivik.Utills.Utils;
import com.selrivik.model.TrackDriverResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Live tracking of the driver on duty: every fix of the fused location provider goes to the
 * server with the route progress the dashboard stored, until the service is stopped (duty off,
 * logout).
 */
public class BackgroundLocationService extends Service {

    private FusedLocationProviderClient mFusedLocationClient;
    private LocationCallback mLocationCallback;
    private MyPreference mPreference;
    /**
     * Last fix seen; used only to measure the distance sent with the next one. It is null until
     * the first fix arrives.
     */
    private Location mPreviousLocation;
    /**
     * Formats fix times in the device's zone. SimpleDateFormat is not thread-safe, but every use
     * here runs on the main looper.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    @Override
    public void onCreate() {
        super.onCreate();
        mPreference = new MyPreference(this);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                trackDriverLocation(locationResult.getLastLocation());
            }
        };
        // Updates come about every 10 s, but can arrive as often as every 5 s when another app
        // requests faster ones.
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Subscribing in onCreate means tracking begins once the service exists, whether or not a
        // start command arrives. The callback runs on the main thread, so mPreviousLocation is
        // never touched concurrently.
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.getMainLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system recreates the service after killing it, and onCreate then subscribes again;
        // mPreviousLocation starts as null, so the first send after that reports distance 0.
        return START_STICKY;
    }

    private void trackDriverLocation(Location location) {
        // Straight-line metres from the previous fix, truncated to an int: 12.7 m is sent as 12,
        // and the very first fix sends 0.
        int distance = mPreviousLocation == null ? 0 : (int) mPreviousLocation.distanceTo(location);
        // Stored before the call is made, so the next distance is measured from this fix even if
        // this upload fails.
        mPreviousLocation = location;
        // Route values the dashboard has not stored yet go out as route id 0 and empty strings.
        // Bearing and accuracy are truncated to whole numbers.
        Call<TrackDriverResponse> call = RetrofitInstance.getService(this).trackDriverLocation(location.getLatitude(), location.getLongitude(),
                mPreference.getIntFromPreference(MyPreference.DRIVER_SELECTED_ROUTE_ID, 0),
                mPreference.getStringFromPreference(MyPreference.CURRENT_ROUTE_STATUS_POS_OR_NEG, ""),
                location.getSpeed(), simpleDateFormat.format(new Date(location.getTime())),
                mPreference.getStringFromPreference(MyPreference.DRIVER_ROUTE_ORDER, ""),
                mPreference.getStringFromPreference(MyPreference.DRIVER_GEOFESING_IN_OUT, ""),
                mPreference.getStringFromPreference(MyPreference.PRESENT_ROUTE_ORDER_VALUE, ""),
                mPreference.getStringFromPreference(MyPreference.PREVIOUS_ROUTE_ORDER_VALUE, ""),
                mPreference.getStringFromPreference(MyPreference.FROM_WHERE_CONDITION, ""),
                (int) location.getBearing(), (int) location.getAccuracy(), distance);
        call.enqueue(new Callback<TrackDriverResponse>() {
            @Override
            public void onResponse(Call<TrackDriverResponse> call, Response<TrackDriverResponse> response) {
                // An HTTP error has no parsed body, so the status code, such as 500, is logged
                // instead of a message.
                Utils.showLogs("TrackDriverLocation", response.body() == null ? "" + response.code() : response.body().getMessage());
            }

            @Override
            public void onFailure(Call<TrackDriverResponse> call, Throwable t) {
                Utils.showLogs("TrackDriverLocation", t.getMessage());
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unsubscribing before super stops the callback from firing again after the service is
        // gone.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
