/*
 * Extends the notification flag with a threshold fraction. For example, 0.2 with a 30-day period
 * marks the last 6 days.
 */
package com.belvofen.webtv.client.api.entities.config;

/**
 * threshold is the share of a subscription's period left at which it counts as expiring (0.2 =
 * the last 20%).
 */
public class ExpiringNotifications extends BaseNotifications {
    private double threshold;

    /**
     * Leaves enabled false and threshold 0.0.
     */
    public ExpiringNotifications() {
    }

    public ExpiringNotifications(boolean enabled, double threshold) {
        super(enabled);
        this.threshold = threshold;
    }

    public double getThreshold() {
        return threshold;
    }

    public void setThreshold(double threshold) {
        this.threshold = threshold;
    }
}
