/*
 * Holds a total limit fixed at construction and a used count set later. Equality and hash compare
 * both numbers.
 */
package com.belvofen.webtv.client.api.entities.common;

/**
 * Concurrent-device limits for playing content: total is the allowed number of devices (-1 when
 * nothing is limited), used how many are watching now.
 */
public class ContentLimits {
    private int total;
    private int used;

    /**
     * used starts at 0.
     */
    public ContentLimits(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getUsed() {
        return used;
    }

    public void setUsed(int used) {
        this.used = used;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ContentLimits that = (ContentLimits) o;
        return total == that.total && used == that.used;
    }

    @Override
    public int hashCode() {
        // For example, total 3 and used 1 hash to 31 × 3 + 1 = 94.
        return 31 * total + used;
    }
}
