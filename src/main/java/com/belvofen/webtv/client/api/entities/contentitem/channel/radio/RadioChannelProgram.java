/*
 * Models one radio programme from the guide. Gson fills the annotated fields, while code sets the
 * catch-up flag, the owning channel and the neighbours. The neighbours form a doubly linked chain
 * that writeToParcel walks recursively in both directions, so parcelling one programme carries the
 * whole chain and the channel with it. String getters return an empty string for null, and date
 * getters return the epoch, which every duration, progress, state and equality check builds on.
 * The time-based methods read the system clock on each call, so their results change over time.
 */
package com.belvofen.webtv.client.api.entities.contentitem.channel.radio;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateFormat;

import com.belvofen.webtv.client.api.entities.common.Identifiable;
import com.belvofen.webtv.client.api.entities.contentitem.Window;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class RadioChannelProgram implements Identifiable<String>, Parcelable {

    /**
     * Android's Parcelable machinery finds this static field by name. createFromParcel hands the
     * parcel to the Parcel constructor, which must read fields in exactly the order writeToParcel
     * writes them.
     */
    @SuppressWarnings("unused")
    public static Creator<RadioChannelProgram> CREATOR = new Creator<RadioChannelProgram>() {
        @Override
        public RadioChannelProgram createFromParcel(Parcel source) {
            return new RadioChannelProgram(source);
        }

        @Override
        public RadioChannelProgram[] newArray(int size) {
            return new RadioChannelProgram[size];
        }
    };

    @SerializedName("_id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("credits")
    private String credits;
    @SerializedName("start")
    private Date start;
    @SerializedName("stop")
    private Date stop;
    @SerializedName("description")
    private String description;
    @SerializedName("channel")
    private String channelId;
    @SerializedName("contentType")
    private String contentType;
    @SerializedName("pgRating")
    private int pgRating;

    /**
     * It has no SerializedName, so Gson maps it under its field name. Code can also set it
     * directly or work it out from a Window.
     */
    private boolean isCatchupAvailable;
    /**
     * Being transient keeps the channel and the neighbours out of Gson mapping. Code links them,
     * and writeToParcel writes them explicitly.
     */
    private transient RadioChannel parent;

    private transient RadioChannelProgram next;
    private transient RadioChannelProgram previous;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.credits);
        // A null date is written as -1, and the reader turns any negative value back into null.
        dest.writeLong(start != null ? start.getTime() : -1);
        dest.writeLong(stop != null ? stop.getTime() : -1);
        dest.writeString(this.description);
        dest.writeString(this.channelId);
        dest.writeString(this.contentType);
        dest.writeInt(this.pgRating);
        dest.writeInt(this.isCatchupAvailable ? 1 : 0);
        // The neighbours are parcelled recursively. The link from each neighbour back to this
        // entry is left out while it is written, and the reader links it again.
        RadioChannelProgram nextBack = next != null ? next.previous : null;
        if (next != null) next.previous = null;
        try {
            dest.writeParcelable(next, flags);
        } finally {
            // Restoring the link in finally leaves the live chain intact even when writing throws.
            if (next != null) next.previous = nextBack;
        }
        // The same cut is made on the backward side, so writing the previous entry runs back only
        // through earlier entries.
        RadioChannelProgram previousBack = previous != null ? previous.next : null;
        if (previous != null) previous.next = null;
        try {
            dest.writeParcelable(previous, flags);
        } finally {
            if (previous != null) previous.next = previousBack;
        }
        dest.writeSerializable(parent);
    }

    public RadioChannelProgram() {}

    /**
     * Reads the fields in the same order writeToParcel wrote them, so a change to one side must be
     * mirrored in the other.
     */
    public RadioChannelProgram(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.credits = in.readString();
        long start = in.readLong();
        this.start = start >= 0 ? new Date(start) : null;
        long stop = in.readLong();
        this.stop = stop >= 0 ? new Date(stop) : null;
        this.description = in.readString();
        this.channelId = in.readString();
        this.contentType = in.readString();
        this.pgRating = in.readInt();
        this.isCatchupAvailable = in.readInt() != 0;
        this.next = in.readParcelable(RadioChannelProgram.class.getClassLoader());
        // next arrived without its back link, so it is joined to this entry here. Reading it has
        // already rebuilt the rest of the chain after it.
        if (this.next != null) this.next.previous = this;
        this.previous = in.readParcelable(RadioChannelProgram.class.getClassLoader());
        if (this.previous != null) this.previous.next = this;
        final Serializable obj = in.readSerializable();
        // Each readSerializable call builds a separate channel object, so programmes read from one
        // parcel do not share a parent instance.
        this.parent = obj != null ? (RadioChannel) obj : null;
    }

    /**
     * This copy takes every field from other. The Date objects, the parent and the neighbours are
     * shared with other, not copied.
     */
    public RadioChannelProgram(RadioChannelProgram other) {
        this.id = other.id;
        this.title = other.title;
        this.credits = other.credits;
        this.start = other.start;
        this.stop = other.stop;
        this.description = other.description;
        this.channelId = other.channelId;
        this.contentType = other.contentType;
        this.pgRating = other.pgRating;
        this.isCatchupAvailable = other.isCatchupAvailable;
        this.parent = other.parent;
        this.next = other.next;
        this.previous = other.previous;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getChannelId() {
        return channelId != null ? channelId : "";
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public RadioChannelProgram getNext() {
        return next;
    }

    public void setNext(RadioChannelProgram next) {
        this.next = next;
    }

    public RadioChannelProgram getPrevious() {
        return previous;
    }

    public void setPrevious(RadioChannelProgram previous) {
        this.previous = previous;
    }

    public String getDescription() {
        return description != null ? description : "";
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getId() {
        return id != null ? id : "";
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title != null ? title : "";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCredits() {
        return credits != null ? credits : "";
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    /**
     * A missing start is reported as the epoch (time 0). A programme with no dates therefore has
     * zero duration and counts as past.
     */
    public Date getStart() {
        return start != null ? start : new Date(0);
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public Date getStop() {
        return stop != null ? stop : new Date(0);
    }

    public void setStop(Date stop) {
        this.stop = stop;
    }

    public long getDuration() {
        return getStop().getTime() - getStart().getTime();
    }

    public long getDurationMinutes() {
        // toMinutes truncates, so 5,399,000 ms (89 min 59 s) gives 89.
        return TimeUnit.MILLISECONDS.toMinutes(getDuration());
    }

    public long getCurrentPosition() {
        long startTime = getStart().getTime();
        long position = System.currentTimeMillis() - startTime;
        // Before the start, the position is clamped to 0 rather than going negative.
        return position <= 0 ? 0 : position;
    }

    public boolean isCurrent() {
        long current = System.currentTimeMillis();
        // Both ends are strict. At exactly the start time the programme is neither current nor
        // past, so isFuture reports it. At exactly the stop time, isPast takes it.
        return current > getStart().getTime() && current < getStop().getTime();
    }

    public boolean isPast() {
        long current = System.currentTimeMillis();
        return current >= getStop().getTime();
    }

    public boolean isFuture() {
        return !isPast() && !isCurrent();
    }

    public float getCurrentPositionPercent() {
        long position = getCurrentPosition();
        if (position == 0) {
            return 0.0f;
        }
        // Fraction of the duration played: a start of 10:00, a stop of 11:00 and a current time of
        // 10:15 give 900,000 / 3,600,000 = 0.25. The value is not capped, so after the stop it
        // passes 1.0.
        return (float) ((double) position / getDuration());
    }

    public String getTimeLabel(Context context) {
        return getTimeLabel(context, true);
    }

    public String getTimeLabel(Context context, boolean isShowDate) {
        // Without a context the 24-hour setting can't be read, so an empty label is returned.
        if (context == null) {
            return "";
        }
        boolean is24 = DateFormat.is24HourFormat(context);
        // The date uses the default locale's full style. The time pattern follows the device's
        // 24-hour setting, giving for example 14:05 or 2:05 PM.
        java.text.DateFormat dateFormat = SimpleDateFormat.getDateInstance(SimpleDateFormat.FULL);
        SimpleDateFormat timeFormat = new SimpleDateFormat(is24 ? "HH:mm" : "h:mm a", Locale.getDefault());
        if (isShowDate) {
            return String.format("%s %s-%s", dateFormat.format(getStart()), timeFormat.format(getStart()), timeFormat.format(getStop()));
        } else {
            return String.format("%s-%s", timeFormat.format(getStart()), timeFormat.format(getStop()));
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (obj instanceof RadioChannelProgram) {
            RadioChannelProgram other = (RadioChannelProgram) obj;
            // Equality needs the same id and the same start and stop milliseconds. Through the
            // getters, null values compare as the empty id and the epoch.
            if (other.getId().equals(this.getId())) {
                if (other.getStart().getTime() == this.getStart().getTime() && other.getStop().getTime() == this.getStop().getTime()) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A Date's hash depends only on its millisecond time, so this stays consistent with
        // equals.
        return Arrays.hashCode(new Object[]{this.getId(), this.getStart(), this.getStop()});
    }

    public boolean isCatchupAvailable() {
        return isCatchupAvailable;
    }

    public void setCatchupAvailable(boolean catchupAvailable) {
        isCatchupAvailable = catchupAvailable;
    }

    public void setCatchupAvailable(Window window) {
        final long current = System.currentTimeMillis();
        // True only once the programme has ended while its start plus the window is still ahead of
        // now. Start 1000, stop 2000, window 5000 and now 3000 give true, while now 7000 gives
        // false. The window counts from the start, not the stop.
        isCatchupAvailable = stop.getTime() < current &&
                window != null && start.getTime() + window.getWindow() > current;
    }

    public String getContentType() {
        return contentType != null ? contentType : "";
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public int getPgRating() {
        return pgRating;
    }

    public void setPgRating(int pgRating) {
        this.pgRating = pgRating;
    }

    public RadioChannel getParent() {
        return parent;
    }

    public void setParent(RadioChannel parent) {
        this.parent = parent;
    }
}
