// Stands in for Google Play services' client connection (GoogleApi, base of the location, SMS retriever and credentials clients): never connects.
package com.selrivik.stubs.shadows;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The real constructor registers the client with a "GoogleApiHandler" thread that tries to reach
 * the device service; without it that thread dies (or, with the manifest's
 * com.google.android.gms.version meta-data, every call fails), and the next client made in the
 * JVM throws. Here the clients are built without it: the three root constructors do nothing.
 * Each client method the app calls is answered by its own shadow (fused location, settings,
 * geofencing, SMS retriever, credentials).
 */
@Implements(GoogleApi.class)
public class ShadowGoogleApi {

    /**
     * Empty, unlike the real constructor, which keeps the context and api and registers the
     * client.
     */
    @Implementation
    protected void __constructor__(Context context, Api<?> api, Looper looper) {
    }

    @Implementation
    protected void __constructor__(Activity activity, Api<?> api, Api.ApiOptions options, GoogleApi.Settings settings) {
    }

    @Implementation
    protected void __constructor__(Context context, Api<?> api, Api.ApiOptions options, GoogleApi.Settings settings) {
    }
}
