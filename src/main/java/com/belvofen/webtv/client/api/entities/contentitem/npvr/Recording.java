/*
 * Describes a recording entry that Gson fills from JSON and that Android can pass between
 * components as a Parcel. writeToParcel writes seven values in a fixed order, and the Parcel
 * constructor reads them back in that same order, so the two must always change together. Missing
 * values travel as markers: a null string for id, itemId, the enums and the item's class name, and
 * -1 for the date. The CREATOR field lets Android rebuild instances through the Parcel
 * constructor.
 */
package com.belvofen.webtv.client.api.entities.contentitem.npvr;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvofen.webtv.client.api.entities.contentitem.ListType;
import com.belvofen.webtv.client.api.entities.contentitem.Type;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Recording<T extends Parcelable> implements Parcelable {

    @SerializedName(value = "_id")
    private String id;

    @SerializedName(value = "item")
    private String itemId;

    @SerializedName(value = "itemPopulated")
    private T itemPopulated;

    @SerializedName(value = "ts")
    private Date date;

    @SerializedName(value = "list")
    private ListType listType;

    @SerializedName(value = "type")
    private Type type;


    public String getId() {
        // Unlike the other getters, a missing id comes back as an empty string rather than null.
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public T getItemPopulated() {
        return itemPopulated;
    }

    public void setItemPopulated(T itemPopulated) {
        this.itemPopulated = itemPopulated;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public ListType getListType() {
        return listType;
    }

    public void setListType(ListType listType) {
        this.listType = listType;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(itemId);
        // The item's runtime class name goes first so the reader can find a class loader for the
        // nested Parcelable; null here means no item follows.
        dest.writeString(itemPopulated == null ? null : itemPopulated.getClass().getName());
        dest.writeParcelable(itemPopulated, flags);
        // A missing date is written as -1; the reader turns any negative value back into null.
        dest.writeLong(date == null ? -1 : date.getTime());
        // Enums travel by constant name and are restored with valueOf, so renaming a constant
        // makes older parcels throw IllegalArgumentException on read.
        dest.writeString(listType == null ? null : listType.name());
        dest.writeString(type == null ? null : type.name());
    }

    public Recording() {
    }

    public Recording(Parcel source) {
        this.id = source.readString();
        this.itemId = source.readString();
        String className = source.readString();
        //noinspection unchecked
        try {
            // The class loader of the named class is used to rebuild the item; a null name leaves
            // the item null, and an unknown class also yields null.
            this.itemPopulated = className == null ? null : source.readParcelable(Class.forName(className).getClassLoader());
        } catch (ClassNotFoundException e) {
            this.itemPopulated = null;
        }
        long timestamp = source.readLong();
        // Mirrors the write side: -1 restores a null date, and any other value is epoch
        // milliseconds.
        this.date = timestamp < 0 ? null : new Date(timestamp);
        String listType = source.readString();
        this.listType = listType == null ? null : ListType.valueOf(listType);
        String type = source.readString();
        this.type = type == null ? null : Type.valueOf(type);
    }

    /**
     * Android finds this static field by name to create Recording objects and arrays from a
     * Parcel.
     */
    public static Creator<Recording> CREATOR = new Creator<Recording>() {

        @Override
        public Recording createFromParcel(Parcel source) {
            return new Recording(source);
        }

        @Override
        public Recording[] newArray(int size) {
            return new Recording[size];
        }
    };
}
