package com.selrivik.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BatteryService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
