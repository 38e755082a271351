/*
 * Refreshes the main API's access token when OkHttp reports an auth challenge: it posts the stored
 * refresh token with client credentials, saves the new access and refresh tokens, and retries the
 * request with the new Authorization header. A refresh within a minute of the last one is skipped,
 * and a non-200 answer gets one forced retry before the user is logged out.
 */
package com.selrivik.Network;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.selrivik.Activity.LoginScreenActivity;
import com.selrivik.Database.MyPreference;
import com.selrivik.R;
import com.selrivik.Service.BackgroundLocationService;
import com.selrivik.Service.NewLocationService;
import com.selrivik.model.AccessTokenModel;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import retrofit2.Call;

public class TokenAuthenticator implements Authenticator {

    MyPreference mPreference = null;
    Context context = null;
    GetSmarteNetworkService getSmarteNetworkService = null;
    String token = "";
    /**
     * Set by the first non-200 refresh and cleared by a successful one; a second non-200 in a row
     * logs the user out.
     */
    boolean isFirstTimeApiFail = false;

    public TokenAuthenticator(Context context) {
        this.context = context;
    }

    @Override
    public Request authenticate(Route route, Response response) {
        mPreference = new MyPreference(context);
        // The refresh goes through getService's client, whose interceptor sends oauth/token
        // requests unchanged.
        getSmarteNetworkService = RetrofitInstance.getService(context);
        return getLatestToken(response, false);
    }

    private Request getLatestToken(Response response, boolean isForceCall) {
        // Returning null makes OkHttp give up and hand the 401 response to the caller.
        if (isRecentlyCalled(isForceCall)) {
            return null;
        }
        Call<AccessTokenModel> call = getSmarteNetworkService.getLatestToken(mPreference.getStringFromPreference("REFRESH_TOKEN", ""),
                "refresh_token",
                context.getString(R.string.client_id),
                context.getString(R.string.client_secret));
        try {
            retrofit2.Response<AccessTokenModel> tokenResponse = call.execute();
            if (tokenResponse.code() == 200) {
                isFirstTimeApiFail = false;
                AccessTokenModel model = tokenResponse.body();
                // Saved with the "bearer " prefix so getService's interceptor can send it
                // unchanged.
                token = "bearer " + model.getAccessToken();
                mPreference.saveStringInPreference("ACCESS_TOKEN", token);
                mPreference.saveStringInPreference("REFRESH_TOKEN", model.getRefreshToken());
                mPreference.commitPreference();
                return response.request().newBuilder().header("Authorization", token).build();
            } else {
                if (isFirstTimeApiFail) {
                    logoutUser();
                    return null;
                } else {
                    isFirstTimeApiFail = true;
                    // The forced call skips the one-minute check; e.g. two non-200 answers in a
                    // row set the flag, then log out and return null.
                    return getLatestToken(response, true);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A network failure during refresh logs out at once, without the forced retry.
            logoutUser();
        }
        Log.d("Return", "null");
        return null;
    }

    private void logoutUser() {
        mPreference.saveStringInPreference("LOGIN_TYPE", "");
        mPreference.saveStringInPreference("DRIVER_MOBILE", "");
        mPreference.saveStringInPreference("ACCESS_TOKEN", "Basic TmV1cm9uOk5ldXJvQDQzMjE=");

        mPreference.saveStringInPreference("REFRESH_TOKEN", "");
        mPreference.commitPreference();

        Intent mIntent = new Intent(context, BackgroundLocationService.class);
        context.stopService(mIntent);

        Intent intent = new Intent(context, LoginScreenActivity.class);
        // NEW_TASK lets a non-Activity context start the activity, and CLEAR_TASK drops the
        // existing back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);

        try {
            Intent intentNew = new Intent(context, NewLocationService.class);
            context.stopService(intentNew);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Skips the refresh if one was made within the last minute, unless forced.
    private boolean isRecentlyCalled(boolean isForceCall) {
        // The elapsed time is the absolute difference in milliseconds from the saved timestamp,
        // and only the whole minutes decide: 45000 ms gives 0 and skips an unforced refresh, while
        // 60000 ms gives 1 and proceeds.
        int time = (int) System.currentTimeMillis();
        long d = Math.abs(time - mPreference.getIntFromPreference("REFRESH_TOKEN_TIMESTAMP", 0));
        int days = (int) (d / (1000 * 60 * 60 * 24));
        int hours = (int) ((d - (days * 1000 * 60 * 60 * 24)) / (1000 * 60 * 60));
        int min = (int) (d / (1000 * 60));
        if (min < 1) {
            if (!isForceCall) {
                Log.d("amit", "No need to recall service called last one minute");
                return true;
            }
        }
        // The timestamp is saved whenever the refresh proceeds, forced calls included.
        mPreference.saveIntInPreference("REFRESH_TOKEN_TIMESTAMP", time);
        mPreference.commitPreference();
        return false;
    }
}
