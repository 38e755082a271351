// Stands in for Google Play services' map behind SupportMapFragment: getMapAsync hands the code a plain map that records what it draws.
package com.selrivik.stubs.shadows;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * getMapAsync: calls onMapReady on the main looper with this fragment's {@link PlainMap} (one
 * map per fragment). The fragment's view is a blank FrameLayout
 * ({@link ShadowDeferredLifecycleHelper}).
 */
@Implements(SupportMapFragment.class)
public class ShadowSupportMapFragment {

    private PlainMap map;

    @Implementation
    protected void getMapAsync(final OnMapReadyCallback callback) {
        final PlainMap plainMap = map();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(plainMap.googleMap());
            }
        });
    }

    private synchronized PlainMap map() {
        if (map == null) {
            map = PlainMap.create();
        }
        return map;
    }

    /** The plain map this fragment handed out, or null before its getMapAsync. */
    public static PlainMap mapOf(SupportMapFragment fragment) {
        ShadowSupportMapFragment shadow = Shadow.extract(fragment);
        synchronized (shadow) {
            return shadow.map;
        }
    }
}
