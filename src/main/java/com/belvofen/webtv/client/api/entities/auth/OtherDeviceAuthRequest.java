/*
 * Builds the body of a request for sign-in data for another device. A caller takes the single
 * Device that the request holds and fills in this device's identity through its setters before
 * sending. Fields left unset stay null. The type field uses the customer DeviceType enum, not a
 * string.
 */
package com.belvofen.webtv.client.api.entities.auth;

import com.belvofen.webtv.client.api.entities.customer.device.DeviceType;

/**
 * Body of the request for sign-in data another device can use; it names this device.
 */
public class OtherDeviceAuthRequest {
    /**
     * Final and created along with the request, so the body always carries a device object that
     * callers fill in but cannot replace.
     */
    private final Device device = new Device();

    public Device getDevice() {
        return device;
    }

    /**
     * Static nested, so it can be built and serialised without an outer instance.
     */
    public static class Device {
        private String uuid;
        private DeviceType type;
        private String model;
        private String platform;
        private String brand;
        private String serial;
        private String mac;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public DeviceType getType() {
            return type;
        }

        public void setType(DeviceType type) {
            this.type = type;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getSerial() {
            return serial;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }
    }
}
