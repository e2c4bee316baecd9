package com.belvofen.webtv.client.api.entities.customer.device;

public enum DeviceType {

    STB,            // Set top box
    PC,
    MOBILE,         // Phone
    TABLET,
    TV,
    UNKNOWN
}
