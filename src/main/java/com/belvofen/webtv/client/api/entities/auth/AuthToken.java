/*
 * Holds the token fields read from a token answer's snake_case keys, through the SerializedName
 * mappings, with plain getters and setters.
 */
package com.belvofen.webtv.client.api.entities.auth;

import com.google.gson.annotations.SerializedName;

/**
 * An OAuth-style token answer; expiresIn is in seconds.
 */
public class AuthToken {
    /**
     * Null when the answer lacks access_token.
     */
    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("token_type")
    private String tokenType;

    /**
     * A long, so a missing expires_in reads as 0 rather than null.
     */
    @SerializedName("expires_in")
    private long expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }
}
