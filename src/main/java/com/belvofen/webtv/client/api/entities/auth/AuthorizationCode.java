/*
 * Holds a device-code sign-in answer with plain accessors. Equality depends only on the two codes,
 * and hashing on deviceCode alone. The text form is the user code, so placing the object in a view
 * shows what the user has to type. The other fields do not affect equality.
 */
package com.belvofen.webtv.client.api.entities.auth;

import com.belvofen.webtv.client.api.entities.utils.Objects;

/**
 * A device code: the user enters userCode on the verification page (or opens authorizationUrl,
 * which carries it) while the device polls the token endpoint with deviceCode. expiresIn is in
 * seconds, interval in milliseconds (the step of the countdown the sign-in screens show).
 */
public class AuthorizationCode {
    private String deviceCode;
    private String userCode;
    private String authorizationUrl;
    private long expiresIn;
    private long interval;

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getAuthorizationUrl() {
        return authorizationUrl;
    }

    public void setAuthorizationUrl(String authorizationUrl) {
        this.authorizationUrl = authorizationUrl;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AuthorizationCode that = (AuthorizationCode) o;
        // Two answers with the same codes are equal even if their URL, expiry or interval differ.
        return Objects.equals(deviceCode, that.deviceCode) && Objects.equals(userCode, that.userCode);
    }

    @Override
    public int hashCode() {
        // This agrees with equals, because equal objects share deviceCode; objects that differ
        // only in userCode share a hash.
        return Objects.hashCode(deviceCode);
    }

    /**
     * The code the user types.
     */
    @Override
    public String toString() {
        // Null when the answer had no userCode.
        return userCode;
    }
}
