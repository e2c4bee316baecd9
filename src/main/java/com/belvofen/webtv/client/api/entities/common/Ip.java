/*
 * Single-field holder for the address string read from the server's answer.
 */
package com.belvofen.webtv.client.api.entities.common;

/**
 * The caller's public address as the server sees it.
 */
public class Ip {
    private String ip;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
