/*
 * Models one TV programme from the guide. Gson fills the annotated fields, while code sets the
 * catch-up flag, the owning channel and the neighbours. writeToParcel walks the neighbour chain
 * recursively in both directions, cutting a back link only while it is written. The Parcel
 * constructor reads the neighbours back without joining them to this programme. String getters
 * return an empty string for null and date getters return the epoch, and the duration, progress,
 * state and equality checks all build on them.
 */
package com.belvofen.webtv.client.api.entities.contentitem.channel.tv;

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

public class TvChannelProgram implements Identifiable<String>, Parcelable {

    /**
     * Android's Parcelable machinery finds this static field by name. The Parcel constructor must
     * read fields in exactly the order writeToParcel writes them.
     */
    @SuppressWarnings("unused")
    public static Creator<TvChannelProgram> CREATOR = new Creator<TvChannelProgram>() {
        @Override
        public TvChannelProgram createFromParcel(Parcel source) {
            return new TvChannelProgram(source);
        }

        @Override
        public TvChannelProgram[] newArray(int size) {
            return new TvChannelProgram[size];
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
     * and parcels carry them explicitly.
     */
    private transient TvChannel parent;

    private transient TvChannelProgram next;
    private transient TvChannelProgram previous;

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
        // The neighbours are parcelled recursively. A neighbour's link back to this programme is
        // left out while it is written, so a two-way linked chain ends.
        boolean nextLinksBack = next != null && next.previous == this;
        // The link is cut only when the neighbour really points back here, and it is restored
        // right after writing.
        if (nextLinksBack) next.previous = null;
        dest.writeParcelable(next, flags);
        if (nextLinksBack) next.previous = this;
        // The same cut is made backwards, so writing previous runs only through earlier
        // programmes.
        boolean previousLinksBack = previous != null && previous.next == this;
        if (previousLinksBack) previous.next = null;
        dest.writeParcelable(previous, flags);
        if (previousLinksBack) previous.next = this;
        dest.writeSerializable(parent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public TvChannelProgram() {}

    /**
     * Reads the fields in the order writeToParcel wrote them, so a change to one side must be
     * mirrored in the other.
     */
    public TvChannelProgram(Parcel in) {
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
        // A neighbour that linked back to this programme comes back without that link, since this
        // constructor sets nothing on it.
        this.next = in.readParcelable(TvChannelProgram.class.getClassLoader());
        this.previous = in.readParcelable(TvChannelProgram.class.getClassLoader());
        final Serializable obj = in.readSerializable();
        // Each readSerializable call builds a separate channel object, so programmes read from one
        // parcel do not share a parent instance.
        this.parent = obj != null ? (TvChannel) obj : null;
    }

    /**
     * This copy takes every field from other. The dates, the parent and the neighbours are shared
     * with other, not copied.
     */
    public TvChannelProgram(TvChannelProgram other) {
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

    public String getChannelId() {
        return channelId != null ? channelId : "";
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public TvChannelProgram getNext() {
        return next;
    }

    public void setNext(TvChannelProgram next) {
        this.next = next;
    }

    public TvChannelProgram getPrevious() {
        return previous;
    }

    public void setPrevious(TvChannelProgram previous) {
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
        // toMinutes truncates, so 5,399,000 ms gives 89.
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
        // past, so isFuture claims it, and at exactly the stop time isPast does.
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
        // A start of 20:00, a stop of 21:00 and a current time of 20:30 give 1,800,000 / 3,600,000
        // = 0.5. The value is not capped, so after the stop it exceeds 1.0.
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
        // The date uses the default locale's full style. The times follow the device's 24-hour
        // setting, such as 14:05 or 2:05 PM.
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
        if (obj instanceof TvChannelProgram) {
            TvChannelProgram other = (TvChannelProgram) obj;
            // Equality needs the same id and the same start and stop milliseconds. Through the
            // getters, nulls compare as the empty id and the epoch.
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
        // A Date's hash depends only on its millisecond time, which keeps this consistent with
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
        // True only after the programme has ended while start plus the window is still ahead of
        // now. Start 1000, stop 2000, window 5000 and now 3000 give true, while now 7000 gives
        // false. The window counts from the start.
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

    public TvChannel getParent() {
        return parent;
    }

    public void setParent(TvChannel parent) {
        this.parent = parent;
    }
}
