/*
 * Holds one invoice as Gson maps it from JSON, with "_id" bound to the id, plus its dates, amount,
 * currency and transactions. Getters never return null: unset strings read as empty, an unset
 * transaction set as a new empty set, an unset status as PAID, and unset dates as the current
 * time.
 */
package com.belvofen.webtv.client.api.entities.customer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

public class Invoice implements Serializable {
    @SerializedName("_id")
    private String id;
    private InvoiceStatus status;
    private Date created;
    private Date updated;
    private Date due;
    private Date paid;
    private int amount;
    private String currency;
    private Set<InvoiceTransaction> transactions;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * A missing date yields a new Date of the moment of the call, not a stored value, so two calls
     * can differ and an unset date looks like now.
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

    public Date getDue() {
        return due == null ? new Date() : due;
    }

    public void setDue(Date due) {
        this.due = due;
    }

    public Date getPaid() {
        return paid == null ? new Date() : paid;
    }

    public void setPaid(Date paid) {
        this.paid = paid;
    }

    /**
     * PAID is the only constant, so it is also the fallback.
     */
    public InvoiceStatus getStatus() {
        return status == null ? InvoiceStatus.PAID : status;
    }

    public void setStatus(InvoiceStatus status) {
        this.status = status;
    }

    public Set<InvoiceTransaction> getTransactions() {
        return transactions == null ? new LinkedHashSet<>() : transactions;
    }

    public void setTransactions(Set<InvoiceTransaction> transactions) {
        this.transactions = transactions;
    }

    public Date getUpdated() {
        return updated == null ? new Date() : updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
