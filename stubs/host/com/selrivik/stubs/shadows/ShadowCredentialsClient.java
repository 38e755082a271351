// Stands in for Google Play services' phone-number hint picker (CredentialsClient.getHintPickerIntent): a picker that never answers.
package com.selrivik.stubs.shadows;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.credentials.HintRequest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * getHintPickerIntent: a PendingIntent for an activity intent with action
 * {@link #ACTION_HINT_PICKER}, which nothing handles: startIntentSenderForResult records it and
 * no result ever comes, so the user types the number.
 */
@Implements(CredentialsClient.class)
public class ShadowCredentialsClient extends ShadowGoogleApi {

    public static final String ACTION_HINT_PICKER = "com.selrivik.stubs.PHONE_NUMBER_HINT_PICKER";

    /**
     * The HintRequest is ignored; the real client opens the phone-number picker.
     */
    @Implementation
    protected PendingIntent getHintPickerIntent(HintRequest request) {
        Context context = RuntimeEnvironment.getApplication();
        return PendingIntent.getActivity(context, 0, new Intent(ACTION_HINT_PICKER), PendingIntent.FLAG_IMMUTABLE);
    }
}
