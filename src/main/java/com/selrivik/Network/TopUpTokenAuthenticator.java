/*
 * Refreshes the top-up authKey on a 401: it posts an empty JSON object through the holder's
 * service, and when both the HTTP status and the body's responseCode are 200 it saves data.authKey
 * under topUpTokenWallet and retries the request with it. Every other outcome returns null, which
 * hands the response to the caller.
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

import retrofit2.Call;

public class TopUpTokenAuthenticator implements Authenticator {

    private Context context;
    private TokenApiInstance tokenApiInstance;
    public TopUpTokenAuthenticator(Context context,TokenApiInstance tokenApiInstance){
        this.context=context;
        this.tokenApiInstance = tokenApiInstance;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {

         if (tokenApiInstance == null) {
            return null;
        }
        if (response.code() == 401) {
            // A retry refused again with the new key is returned to the caller, not refreshed again.
            if (response.priorResponse() != null) {
                return null;
            }

            // Refresh the authKey using a synchronous api request
            Call<JsonObject> call = tokenApiInstance.getGetSmarteNetworkService().getTopUpToken(new JsonObject());
            retrofit2.Response<JsonObject> tokenResponse = call.execute();
            if (tokenResponse.code() == 200) {
                JsonObject body = tokenResponse.body();


                // An HTTP 200 alone is not enough; the body's own responseCode must also be 200.
                if (body.get("responseCode").getAsInt() == 200) {

                    JsonObject data =body.get("data").getAsJsonObject();
                    MyPreference myPreference = new MyPreference(context);
                    myPreference.savePreference("topUpTokenWallet",
                        data.get("authKey").getAsString());
                    // header replaces the authKey the interceptor set on the original request
                    // instead of adding a second one.
                    return response.request().newBuilder()
                        .header("authKey", data.get("authKey").getAsString())
                        .build();
                }
            }
        }
        return null;
    }
}
