/*
 * Wraps one id, sent under the _id key. It is fixed at construction because there is no setter.
 */
package com.belvofen.webtv.client.api.entities.common;

import com.google.gson.annotations.SerializedName;

/**
 * Request body naming one item by id.
 */
public class IdRequest {
    @SerializedName("_id")
    private String id;

    public IdRequest(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
