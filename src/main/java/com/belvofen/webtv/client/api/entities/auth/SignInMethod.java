/*
 * Sign-in methods the server may list, matched by constant name in AuthType.hasAuthMethod.
 */
package com.belvofen.webtv.client.api.entities.auth;

public enum SignInMethod implements AuthMethod {
    PASSWORD,
    OTP_EMAIL,
    DEVICE_CODE,
    VOUCHER,
    /** Offered when a signed-in device may sign another device in through a QR code link. */
    QR_CODE
}
