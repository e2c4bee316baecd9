package com.belvofen.webtv.client.api.entities.auth;

public enum SignInMethod implements AuthMethod {
    PASSWORD,
    OTP_EMAIL,
    DEVICE_CODE,
    VOUCHER,
    QR_CODE
}
