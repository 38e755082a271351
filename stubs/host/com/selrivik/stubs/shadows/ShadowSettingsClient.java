// Stands in for Google Play services' location settings check (SettingsClient): the device's settings always satisfy the request.
package com.selrivik.stubs.shadows;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** checkLocationSettings: a task completed with a success response; GPS and network usable. */
@Implements(SettingsClient.class)
public class ShadowSettingsClient extends ShadowGoogleApi {

    @Implementation
    protected Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        // Always succeeds, whatever the request; the real check can fail and ask for a resolution.
        LocationSettingsResponse response = new LocationSettingsResponse();
        response.setResult(new LocationSettingsResult(Status.RESULT_SUCCESS,
                new LocationSettingsStates(true, true, false, true, true, false)));
        return Tasks.forResult(response);
    }
}
