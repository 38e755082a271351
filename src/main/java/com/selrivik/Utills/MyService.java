package com.selrivik.Utills;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.selrivik.OfflineDriverService.OfflineDriverService;

/**
 * Started by the dashboard and kept running with the app: when the user removes the app's task
 * (swipes it away) a driver on duty goes off duty through OfflineDriverService.
 */
public class MyService extends Service {

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        startService(new Intent(this, OfflineDriverService.class));
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
