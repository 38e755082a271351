/*
 * Builds and caches the Retrofit clients for four base URLs in static fields, each on its first
 * call, and returns a new GetSmarteNetworkService proxy from the cached Retrofit on every call.
 * getService adds an interceptor that sends token requests unchanged, adds client credentials to
 * OTP validation, and adds an Authorization header read from preferences to everything else, with
 * TokenAuthenticator refreshing it on auth challenges. The token, wallet and top-up builders
 * follow one pattern: an interceptor reads a stored key from preferences on each request, an
 * authenticator refreshes it, and a TokenApiInstance holder receives a refresh service built on a
 * copy of the client without that authenticator. The Context passed on the first call is captured
 * by the interceptors and authenticators, so later calls' contexts do not reach an already built
 * client.
 */
package com.selrivik.Network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.selrivik.Database.MyPreference;
import com.selrivik.R;
import com.selrivik.Utills.CommonApi;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitInstance {

    /**
     * Base URL used only by getService.
     */
    private static String BASE_URL = CommonApi.apiMainUrl;
    /**
     * Built once by getService and reused by every later call to it.
     */
    private static Retrofit retrofit;

    /**
     * Shared by getApiClient and getWalletApiClient, whichever builds it first.
     */
    private static Retrofit retrofitTokenInstance = null;
    private static String BASE_TOKEN_URL = CommonApi.BaseTokenUrl;


    /**
     * Wallet client, built by getWalletApiClient on the same OkHttpClient as the token client when
     * it creates that client.
     */
    private static Retrofit retrofitInstance = null;
    private static String BASE_WALLET_URL = CommonApi.BaseWalletUrl;


    /**
     * Top-up client, built by getTopUpApiClient.
     */
    private static Retrofit retrofitTopUpInstance = null;
    private static String BASE_TOP_UP_URL = CommonApi.BaseTopUpUrl;

    /**
     * Returns a service for the main API; the client is only assembled while retrofit is null.
     */
    public static GetSmarteNetworkService getService(Context context) {
        if (retrofit == null) {

            final OkHttpClient.Builder builder = new OkHttpClient.Builder();

            // The preference is read inside intercept, on each request, so a token saved later by
            // TokenAuthenticator is sent with the next request.
            MyPreference mPreference = new MyPreference(context);

            // Connection failures reach the caller instead of being retried silently by OkHttp.
            builder.retryOnConnectionFailure(false);
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {

                    Request original = chain.request();
                    Headers headers = null;

                    Request request;

                    HttpUrl url = original.url();

                    String strUrl = url.toString();
                    // TokenAuthenticator makes its refresh call through this same client, so token
                    // requests go out without an added Authorization header.
                    if (strUrl.contains("oauth/token")) {
                        return chain.proceed(original);
                    } else if (strUrl.contains("api/DriverAccount/DriverValidateOTP")) {
                        headers = original.headers().newBuilder()
                                .add("client_id", context.getString(R.string.client_id))
                                .add("client_secret", context.getString(R.string.client_secret))
                                .build();

                        request = original.newBuilder()
                                .headers(headers)
                                .build();

                    } else {
                        // With no stored token this fixed Basic value is sent; TokenAuthenticator
                        // writes the same value back on logout, and stores a bearer token after a
                        // successful refresh.
                        String accessToken = mPreference.getStringFromPreference("ACCESS_TOKEN",
                                "Basic TmV1cm9uOk5ldXJvQDQzMjE=");

                        headers = original.headers().newBuilder()
                                .add("Authorization", accessToken)
                                .build();
                        request = original.newBuilder()
                                .headers(headers)
                                .build();
                    }

                    return chain.proceed(request);
                }
            });

            // OkHttp calls the authenticator on a 401 and retries with the request it returns, or
            // gives up when it returns null.
            builder.authenticator(new TokenAuthenticator(context));

            retrofit = new Retrofit.Builder().baseUrl(BASE_URL)
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

        }
        return retrofit.create(GetSmarteNetworkService.class);
    }

    /**
     * Posts the toast to the main looper after 1000 ms, so it can be called from OkHttp's
     * background threads.
     */
    private static void ShowToast(final String message, final Context context) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }, 1000);
    }



    /**
     * Returns a service for the token base URL, whose requests carry authKey, user and password
     * headers.
     */
    public static GetSmarteNetworkService getApiClient(final Context context) {
        // One-element holder, filled only when this call builds the client; the authenticator
        // receives it before its service is set, which happens before this method returns.
        final TokenApiInstance[] tokenApiInstance = {null};
        if (retrofitTokenInstance == null) {
            tokenApiInstance[0] = new TokenApiInstance();
              final RefreshTokenAuthenticator refreshTokenAuthenticator = new RefreshTokenAuthenticator(context,tokenApiInstance[0]);
           final MyPreference mPreference = new MyPreference(context);
            final Interceptor headerInterceptor = new Interceptor() {

                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request original = chain.request();
                    Request request;

                    HttpUrl url = original.url();

                    // Read on every request, so a key saved under this name after the client was
                    // built is used from the next request on.
                    String authKey = mPreference.getStringFromPreference("refreshTokenWallet","");
                    String strUrl = url.toString();

                    // OkHttp rejects null header values, so a missing key is sent as an empty
                    // string.
                    if (authKey == null) {
                        authKey = "";
                    }
                    Headers headers = original.headers().newBuilder()
                            .add("authKey", authKey).add("user","YOUR_API_USER").add("password","YOUR_API_PASSWORD")
                            .build();

                    request = original.newBuilder()
                            .headers(headers)
                            .build();
                    return chain.proceed(request);

                }
            };

            // Allows up to 180 seconds each to connect, read and write.
            OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(180, TimeUnit.SECONDS)
                    .readTimeout(180, TimeUnit.SECONDS)
                    .writeTimeout(180, TimeUnit.SECONDS)
                    .addInterceptor(headerInterceptor)
                    .authenticator(refreshTokenAuthenticator)
                    .build();
            if (retrofitTokenInstance == null) {
                retrofitTokenInstance = new Retrofit.Builder()
                        .baseUrl(BASE_TOKEN_URL)
                        .client(okHttpClient)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
            }

            // Fills the holder read by RefreshTokenAuthenticator, so token refreshes go to the
            // token base URL through a copy of the client without the authenticator: a refused
            // refresh ends there instead of refreshing itself again.
            tokenApiInstance[0].setGetSmarteNetworkService(retrofitTokenInstance.newBuilder()
                    .client(okHttpClient.newBuilder().authenticator(Authenticator.NONE).build())
                    .build().create(GetSmarteNetworkService.class));
        }

        // Retrofit.create only makes a proxy, so each call gets a new service over the same cached
        // client.
        return retrofitTokenInstance.create(GetSmarteNetworkService.class);
    }



    /**
     * Returns a service for the wallet base URL, sending the same headers from the same
     * refreshTokenWallet key as getApiClient.
     */
    public static GetSmarteNetworkService getWalletApiClient(final Context context) {
        final TokenApiInstance[] tokenApiInstance = {null};
        if (retrofitInstance == null) {
            tokenApiInstance[0] = new TokenApiInstance();
              final RefreshTokenAuthenticator refreshTokenAuthenticator = new RefreshTokenAuthenticator(context,tokenApiInstance[0]);
           final MyPreference mPreference = new MyPreference(context);
            final Interceptor headerInterceptor = new Interceptor() {

                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request original = chain.request();
                    Request request;

                    HttpUrl url = original.url();

                    String authKey = mPreference.getStringFromPreference("refreshTokenWallet","");
                    String strUrl = url.toString();

                    if (authKey == null) {
                        authKey = "";
                    }
                    Headers headers = original.headers().newBuilder()
                            .add("authKey", authKey).add("user","YOUR_API_USER").add("password","YOUR_API_PASSWORD")
                            .build();

                    request = original.newBuilder()
                            .headers(headers)
                            .build();
                    return chain.proceed(request);

                }
            };

            OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(180, TimeUnit.SECONDS)
                    .readTimeout(180, TimeUnit.SECONDS)
                    .writeTimeout(180, TimeUnit.SECONDS)
                    .addInterceptor(headerInterceptor)
                    .authenticator(refreshTokenAuthenticator)
                    .build();
            // If getApiClient ran first, the existing token client is reused; refreshes go
            // through this client's interceptor without its authenticator (below).
            if (retrofitTokenInstance == null) {
                retrofitTokenInstance = new Retrofit.Builder()
                        .baseUrl(BASE_TOKEN_URL)
                        .client(okHttpClient)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
            }

            // Built on the same OkHttpClient as the token client when this call created that one,
            // so wallet requests share its interceptor, timeouts and authenticator.
            retrofitInstance = new Retrofit.Builder()
                    .baseUrl(BASE_WALLET_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            // Refreshes for wallet requests go to the token Retrofit's base URL, through a copy of
            // this wallet client with no authenticator.
            tokenApiInstance[0].setGetSmarteNetworkService(retrofitTokenInstance.newBuilder()
                    .client(okHttpClient.newBuilder().authenticator(Authenticator.NONE).build())
                    .build().create(GetSmarteNetworkService.class));
        }

        return retrofitInstance.create(GetSmarteNetworkService.class);
    }




    /**
     * Returns a service for the top-up base URL, with its own stored key, credential headers and
     * TopUpTokenAuthenticator.
     */
    public static GetSmarteNetworkService getTopUpApiClient(final Context context){
        final TokenApiInstance[] tokenApiInstance = {null};
        if (retrofitTopUpInstance == null) {
            tokenApiInstance[0] = new TokenApiInstance();
            final TopUpTokenAuthenticator topUpTokenAuthenticator = new TopUpTokenAuthenticator(context,tokenApiInstance[0]);
            final MyPreference mPreference = new MyPreference(context);
            final Interceptor headerInterceptor = new Interceptor() {

                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request original = chain.request();
                    Request request;

                    HttpUrl url = original.url();

                    // TopUpTokenAuthenticator saves the refreshed key under this name, so the next
                    // request carries it.
                    String authKey = mPreference.getStringFromPreference("topUpTokenWallet","");
                    String strUrl = url.toString();

                    if (authKey == null) {
                        authKey = "";
                    }
                    Headers headers = original.headers().newBuilder()
                            .add("authKey", authKey).add("userName","YOUR_TOPUP_USER").add("Password","YOUR_TOPUP_PASSWORD")
                            .build();

                    request = original.newBuilder()
                            .headers(headers)
                            .build();
                    return chain.proceed(request);

                }
            };

            OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(180, TimeUnit.SECONDS)
                    .readTimeout(180, TimeUnit.SECONDS)
                    .writeTimeout(180, TimeUnit.SECONDS)
                    .addInterceptor(headerInterceptor)
                    .authenticator(topUpTokenAuthenticator)
                    .build();


            // The refresh service below is derived from this Retrofit, so top-up refreshes go to
            // the top-up base URL.
            if (retrofitTopUpInstance == null) {
                retrofitTopUpInstance = new Retrofit.Builder()
                        .baseUrl(BASE_TOP_UP_URL)
                        .client(okHttpClient)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
            }
            // The refresh call goes through this client's interceptor but not its authenticator,
            // so a refused refresh is not refreshed again.
            tokenApiInstance[0].setGetSmarteNetworkService(retrofitTopUpInstance.newBuilder()
                    .client(okHttpClient.newBuilder().authenticator(Authenticator.NONE).build())
                    .build().create(GetSmarteNetworkService.class));
        }
        return retrofitTopUpInstance.create(GetSmarteNetworkService.class);
    }
}
