/*
 * Holds a customer subscription read through Gson, where the _id key fills id, and derives display
 * values from it. Most getters swap a missing field for a default: an empty string, the current
 * time, a new empty set, MONTHS or EXPIRED. Title and description join the text of the linked
 * products. The expiry and renewal dates are split by comparing the current billing cycle with the
 * cycle count, and isExpiring measures how much of the span from creation to expiry is left.
 */
package com.belvofen.webtv.client.api.entities.customer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

@SuppressWarnings("unused")
public class Subscription implements Serializable {

    @SerializedName("_id")
    private String id;
    private Date created;
    private Date updated;
    private Set<Invoice> invoices;
    private String customer;
    private String offer;
    private String serviceProvider;
    private SubscriptionStatus status;
    private Date expires;
    private Integer billingCycle;
    private Date paid;
    private Date nextBillingCycle;
    /**
     * Defaults to 0, so unless it is set, the default billing cycle of 1 already counts as the
     * last one.
     */
    private int numberOfBillingCycles;
    private int duration;
    private SubscriptionPeriod period; // MONTHS, DAYS, YEARS
    private Set<Product> products;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getBillingCycle() {
        return this.billingCycle != null ? this.billingCycle : 1;
    }

    /**
     * Joins each non-blank product title with newlines; trim is called on every title, so no
     * product may return a null title.
     */
    public String getTitle() {
        final StringBuilder rawTitle = new StringBuilder();
        for (Product product : this.getProducts()) {
            final String title = product.getTitle();
            if (!title.trim().isEmpty()) {
                rawTitle.append(title).append("\n");
            }
        }
        // Trimming drops the last newline; with no usable titles, or no products at all, the
        // result is null rather than an empty string.
        final String result = rawTitle.toString().trim();
        return result.isEmpty() ? null : result;
    }

    /**
     * Same joining as getTitle, applied to product descriptions.
     */
    public String getDescription() {
        final StringBuilder rawDescription = new StringBuilder();
        for (Product product : this.getProducts()) {
            final String description = product.getDescription();
            if (!description.trim().isEmpty()) {
                rawDescription.append(description).append("\n");
            }
        }
        final String result = rawDescription.toString().trim();
        return result.isEmpty() ? null : result;
    }

    /**
     * Gives the raw expiry only on the last cycle or later, e.g. cycle 3 of 3; on cycle 1 of 3 it
     * is null and getRenewsDate gives the date instead.
     */
    public Date getExpiresDate() {
        if (this.expires == null) {
            return null;
        }
        return this.getBillingCycle() >= this.numberOfBillingCycles ? this.expires : null;
    }

    public Date getRenewsDate() {
        if (this.expires == null) {
            return null;
        }
        return this.getBillingCycle() < this.numberOfBillingCycles ? this.expires : null;
    }

    public void setBillingCycle(int billingCycle) {
        this.billingCycle = billingCycle;
    }

    /**
     * When unset, each call builds a new Date for the current instant, so two calls can differ;
     * the other Date getters work alike.
     */
    public Date getCreated() {
        return created != null ? created : new Date();
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public String getCustomer() {
        return customer == null ? "" : customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Date getExpires() {
        return expires != null ? expires : new Date();
    }

    public void setExpires(Date expires) {
        this.expires = expires;
    }

    /**
     * The fallback empty set is not stored, so adding to it leaves this subscription unchanged;
     * getProducts behaves the same.
     */
    public Set<Invoice> getInvoices() {
        return invoices != null ? invoices : new LinkedHashSet<Invoice>();
    }

    public void setInvoices(Set<Invoice> invoices) {
        this.invoices = invoices;
    }

    public Date getNextBillingCycle() {
        return nextBillingCycle != null ? nextBillingCycle : new Date();
    }

    public void setNextBillingCycle(Date nextBillingCycle) {
        this.nextBillingCycle = nextBillingCycle;
    }

    public int getNumberOfBillingCycles() {
        return numberOfBillingCycles;
    }

    public void setNumberOfBillingCycles(int numberOfBillingCycles) {
        this.numberOfBillingCycles = numberOfBillingCycles;
    }

    public String getOffer() {
        return offer == null ? "" : offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public Date getPaid() {
        return paid != null ? paid : new Date();
    }

    public void setPaid(Date paid) {
        this.paid = paid;
    }

    public SubscriptionPeriod getPeriod() {
        return period != null ? period : SubscriptionPeriod.MONTHS;
    }

    public void setPeriod(SubscriptionPeriod period) {
        this.period = period;
    }

    public Set<Product> getProducts() {
        return products != null ? products : new LinkedHashSet<Product>();
    }

    public void setProducts(Set<Product> products) {
        this.products = products;
    }

    public String getServiceProvider() {
        return serviceProvider == null ? "" : serviceProvider;
    }

    public void setServiceProvider(String serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public SubscriptionStatus getStatus() {
        return status != null ? status : SubscriptionStatus.EXPIRED;
    }

    public void setStatus(SubscriptionStatus status) {
        this.status = status;
    }

    public Date getUpdated() {
        return updated != null ? updated : new Date();
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    /**
     * Equal when the hash codes match, and hashCode covers every field.
     */
    @Override public boolean equals(Object o) {
        return o != null && o instanceof Subscription && o.hashCode() == this.hashCode();
    }

    /**
     * Unset created or expires counts as now. Example: created at day 0, expires at day 100, now
     * at day 80 gives (100 - 80) / 100 = 0.2, which is expiring for a threshold of 0.3; a past
     * expiry gives a negative share and false.
     */
    public boolean isExpiring(double expirationPercentage) { // e.g. 0.3 means 30%
        final long period = this.getExpires().getTime() - this.getCreated().getTime();
        final double percentage = ((double) (this.getExpires().getTime() - System.currentTimeMillis())) / period;
        return (percentage >= 0) && (percentage <= expirationPercentage);
    }

    /**
     * Hashes the raw fields, so an unset field adds null, not its getter default.
     */
    @Override public int hashCode() {
        return Arrays.hashCode(
                new Object[]{
                        billingCycle,
                        created,
                        customer,
                        duration,
                        expires,
                        invoices,
                        nextBillingCycle,
                        numberOfBillingCycles,
                        offer,
                        paid,
                        period,
                        products,
                        serviceProvider,
                        status,
                        updated,
                        id
                }
        );
    }
}
