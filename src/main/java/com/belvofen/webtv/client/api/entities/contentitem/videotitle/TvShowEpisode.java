/*
 * Describes a TV episode as a video title that links back to its season, holds a watch progress
 * and counts as new for 20 days after its creation date.
 */
package com.belvofen.webtv.client.api.entities.contentitem.videotitle;

import java.util.Calendar;
import java.util.Date;

public class TvShowEpisode extends VideoTitle {
    private TvShowSeason parent;
    private int progress = 0;

    public TvShowSeason getParent() {
        // Without a parent, a new empty season is returned and not stored, so changes made to it
        // are lost.
        return parent == null ? new TvShowSeason() : parent;
    }

    public void setParent(TvShowSeason parent) {
        this.parent = parent;
    }

    /**
     * Clamps progress to the range 0..100: 150 reads as 100, and -5 reads as 0.
     */
    public int getProgress() {
        if (progress > 100) {
            return 100;
        }

        return Math.max(progress, 0);
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isNew() {
        Date created = getCreated();

        // An episode with no creation date always counts as new.
        if (created == null) {
            return true;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(created);
        calendar.add(Calendar.DAY_OF_MONTH, 20);
       // True while created plus 20 days is still in the future.
       return (calendar.getTime()).after(Calendar.getInstance().getTime());
    }
}
