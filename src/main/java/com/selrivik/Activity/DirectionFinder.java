package com.selrivik.Activity;

import android.content.Context;

public class DirectionFinder {

    public DirectionFinder(DirectionFinderListener listener, String originLat, String originLng, String destLat, String destLng, Context context) {
    }

    public void execute() {
    }
}
