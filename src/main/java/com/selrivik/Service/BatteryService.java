package com.selrivik.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Run by the dashboard's 5-minute alarm: tells the dashboard to reload the assigned vehicle and
 * its battery level, then stops.
 */
public class BatteryService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // setPackage keeps this broadcast inside the app.
        sendBroadcast(new Intent("com.driverapp.batterylevel").setPackage(getPackageName()));
        // Stops only if no newer start request has arrived since this one.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
