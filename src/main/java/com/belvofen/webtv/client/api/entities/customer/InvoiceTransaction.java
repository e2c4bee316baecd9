/*
 * Holds one transaction from an invoice's transaction set, read by Gson with "_id" bound to the
 * id. Its getters swap null for a neutral value: the empty string for text fields and the current
 * time for the creation date.
 */
package com.belvofen.webtv.client.api.entities.customer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class InvoiceTransaction implements Serializable {
    @SerializedName("_id")
    private String id;
    private Date created;
    private int amount;
    private String currency;
    private String description;
    private String externalRef;
    private String paymentGateway;
    private String title;

    /**
     * Stored as an int, so it is 0 when absent from the JSON.
     */
    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * Returns a new Date of the call time when unset, so the value is not fixed between calls.
     */
    public Date getCreated() {
        return created == null ? new Date() : created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public String getCurrency() {
        return currency == null ? "" : currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Reads as empty when unset, so callers cannot tell an unset reference from an empty one.
     */
    public String getExternalRef() {
        return externalRef == null ? "" : externalRef;
    }

    public void setExternalRef(String externalRef) {
        this.externalRef = externalRef;
    }

    public String getPaymentGateway() {
        return paymentGateway == null ? "" : paymentGateway;
    }

    public void setPaymentGateway(String paymentGateway) {
        this.paymentGateway = paymentGateway;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
