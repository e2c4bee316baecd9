/*
 * Describes a TV show as a video title that owns its seasons. It records in SharedPreferences,
 * keyed by show id, how many seasons were seen, so it can report where newly added seasons begin.
 * getSeasons links each season back to this show and sorts the seasons before returning them.
 */
package com.belvofen.webtv.client.api.entities.contentitem.videotitle;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvofen.webtv.client.api.ContextProvider;
import com.belvofen.webtv.client.api.entities.utils.Integers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TvShow extends VideoTitle {
    private List<TvShowSeason> seasons;

    /**
     * This read does not update a stored count that already exists, so it keeps reporting the same
     * position until refreshNewSeasonsCount is called.
     */
    public int getNewSeasonPosition() {
        return calculateNewEpisodePosition(false);
    }

    public void refreshNewSeasonsCount() {
        calculateNewEpisodePosition(true);
    }

    /**
     * For example, with 3 seasons stored and 5 now held, a plain read returns 3 and stores
     * nothing; a truncating call stores 5 and still returns 3, after which reads return -1. The
     * first call for a show stores the count and returns -1.
     */
    private int calculateNewEpisodePosition(boolean truncate) {
        Context context = ContextProvider.getApplicationContext();

        // Mode 0 is MODE_PRIVATE.
        SharedPreferences preferences = context.getSharedPreferences("tv_show_seasons_count", 0);
        int seenBefore = preferences.getInt(getId(), -1);
        int seenNow = seasons != null ? seasons.size() : 0;

        if (truncate || seenBefore < 0) {
            SharedPreferences.Editor editor = preferences.edit();
            // An empty show deletes its key, so the next call treats it as never seen.
            if (seenNow == 0) {
                editor.remove(getId());
            } else {
                editor.putInt(getId(), seenNow);
            }
            // apply writes asynchronously without blocking the caller.
            editor.apply();
        }

        if (seenBefore >= 0 && seenNow != 0 && seenBefore != seenNow)
            return seenBefore;

        return -1;
    }

    public List<TvShowSeason> getSeasons() {
        // A null list yields a new empty list that is not stored. Otherwise the held list itself
        // is sorted in place and returned.
        List<TvShowSeason> seasons = this.seasons;
        if (seasons == null) {
            seasons = new ArrayList<>();
        }
        for (TvShowSeason season : seasons) {
            season.setParent(this);
        }
        Collections.sort(seasons, new SeasonComparator());
        return seasons;
    }

    public void setSeasons(List<TvShowSeason> seasons) {
        this.seasons = seasons;
    }

    private static class SeasonComparator implements Comparator<TvShowSeason> {

        @Override
        public int compare(TvShowSeason left, TvShowSeason right) {
            // Sorts seasons in ascending order of season number.
            return Integers.compare(left.getSeason(), right.getSeason());
        }
    }
}
