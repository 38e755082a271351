package com.selrivik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the oauth/token refresh answer. The keys are the OAuth2 snake_case names.
 */
public class AccessTokenModel {

    /**
     * Both tokens are null if the answer lacks these keys, as an error body would.
     */
    @SerializedName("access_token")
    @Expose
    private String accessToken;
    @SerializedName("refresh_token")
    @Expose
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

}
