// Stands in for Google Play services' map renderer that SupportMapFragment loads through DeferredLifecycleHelper: never loaded; the view is blank.
package com.selrivik.stubs.shadows;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Without the device service the real helper fails in onCreate (MapsInitializer). Here the
 * lifecycle calls do nothing and onCreateView gives an empty FrameLayout, so the fragment lives
 * its normal life; the map itself comes from {@link ShadowSupportMapFragment}.
 */
@Implements(DeferredLifecycleHelper.class)
public class ShadowDeferredLifecycleHelper {

    @Implementation
    protected void onInflate(Activity activity, Bundle attributes, Bundle savedInstanceState) {
    }

    @Implementation
    protected void onCreate(Bundle savedInstanceState) {
    }

    @Implementation
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Implementation
    protected void onStart() {
    }

    @Implementation
    protected void onResume() {
    }

    @Implementation
    protected void onPause() {
    }

    @Implementation
    protected void onStop() {
    }

    @Implementation
    protected void onDestroyView() {
    }

    @Implementation
    protected void onDestroy() {
    }

    /**
     * Saves nothing into outState, unlike the real helper, so no map state survives recreation.
     */
    @Implementation
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Implementation
    protected void onLowMemory() {
    }
}
