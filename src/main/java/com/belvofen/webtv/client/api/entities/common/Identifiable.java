/*
 * Lets generic code read and set an entity's id, whatever its type.
 */
package com.belvofen.webtv.client.api.entities.common;

/**
 * An entity with an id of type T.
 */
public interface Identifiable<T> {
    T getId();

    void setId(T id);
}
