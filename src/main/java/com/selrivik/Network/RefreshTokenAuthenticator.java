/*
 * An OkHttp Authenticator that, on a 401, blocks to call getToken through TokenApiInstance's
 * service. If both the HTTP status and the body's "responseCode" equal 200, it saves "authKey"
 * under the preference "refreshTokenWallet" and retries the original request with that value as
 * the "authKey" header. Any other outcome returns null, and OkHttp then hands the 401 back to the
 * caller.
 */
package com.selrivik.Network;

import android.content.Context;

import com.google.gson.JsonObject;
import com.selrivik.Database.MyPreference;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class RefreshTokenAuthenticator implements Authenticator {
    private TokenApiInstance tokenApiInstance;
    private Context context;

    public RefreshTokenAuthenticator(Context context, TokenApiInstance tokenApiInstance) {
        this.context = context;
        this.tokenApiInstance = tokenApiInstance;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        // Without a token client there is no way to obtain a key, so OkHttp is told not to retry.
        if (tokenApiInstance == null) {
            return null;
        }
        if (response.code() == 401) {
            retrofit2.Call<JsonObject> call = tokenApiInstance.getGetSmarteNetworkService().getToken();
            // execute() runs the token request synchronously on the OkHttp thread that is handling
            // the failed response.
            retrofit2.Response<JsonObject> refreshTokenResponse = call.execute();
            if (refreshTokenResponse.code() == 200) {
                JsonObject body = refreshTokenResponse.body();
                int responseCode = body.get("responseCode").getAsInt();
                if (responseCode == 200) {
                    MyPreference myPreference = new MyPreference(context);
                    myPreference.savePreference("refreshTokenWallet", body.get("authKey").getAsString());
                    return response
                            .request()
                            .newBuilder()
                            .header("authKey", body.get("authKey").getAsString())
                            .build();
                }
            }
            return null;
        } else {
            return null;
        }
    }

}
