/*
 * Describes a TV season as a video title that owns its episodes and links back to its show. It
 * records in SharedPreferences, keyed by season id, how many episodes were seen, so it can report
 * where new episodes start. This uses the same scheme as the show's season count but a separate
 * preferences file. getEpisodes links each episode back to this season and sorts the episodes.
 * Equality depends on id and title.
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

public class TvShowSeason extends VideoTitle {
    private List<TvShowEpisode> episodes;

    private TvShow parent;

    /**
     * This does not overwrite a count that already exists, so the same position is reported until
     * refreshNewEpisodesCount runs.
     */
    public int getNewEpisodePosition() {
        return calculateNewEpisodePosition(false);
    }

    public void refreshNewEpisodesCount() {
        calculateNewEpisodePosition(true);
    }

    /**
     * For example, with 8 episodes stored and 10 now held, this returns 8. Once a truncating call
     * stores 10, it returns -1 until the count changes again. The result is also -1 on the first
     * visit and when no episodes are held.
     */
    private int calculateNewEpisodePosition(boolean truncate) {
        Context context = ContextProvider.getApplicationContext();

        SharedPreferences preferences = context.getSharedPreferences("tv_show_episodes_count", 0);
        int seenBefore = preferences.getInt(getId(), -1);
        int seenNow = episodes != null ? episodes.size() : 0;

        // Only a truncating call or a first visit writes; a count of 0 removes the key instead of
        // storing zero.
        if (truncate || seenBefore < 0) {
            SharedPreferences.Editor editor = preferences.edit();
            if (seenNow == 0) {
                editor.remove(getId());
            } else {
                editor.putInt(getId(), seenNow);
            }
            editor.apply();
        }

        if (seenBefore >= 0 && seenNow != 0 && seenBefore != seenNow)
            return seenBefore;

        return -1;
    }

    public List<TvShowEpisode> getEpisodes() {
        // The held list is sorted in place, and parents are set again on each call; a null list
        // yields a new empty list that is not stored.
        List<TvShowEpisode> episodes = this.episodes;
        if (episodes == null) {
            episodes = new ArrayList<>();
        }
        for (TvShowEpisode episode : episodes) {
            episode.setParent(this);
        }
        Collections.sort(episodes, new EpisodeComparator());
        return episodes;
    }

    public void setEpisodes(List<TvShowEpisode> episodes) {
        this.episodes = episodes;
    }

    public TvShow getParent() {
        // Without a parent, a new TvShow is returned and not stored.
        return parent == null ? new TvShow() : parent;
    }

    public void setParent(TvShow parent) {
        this.parent = parent;
    }

    @Override
    public boolean equals(Object o) {
        // This uses instanceof rather than an exact class check, and compares id and title.
        if (o instanceof TvShowSeason) {
            TvShowSeason season = (TvShowSeason) o;

            return season.getId().equals(getId()) && season.getTitle().equals(getTitle());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Sums the id and title hashes, so equal seasons produce equal hashes.
        return getId().hashCode() + getTitle().hashCode();
    }

    private static class EpisodeComparator implements Comparator<TvShowEpisode> {

        @Override
        public int compare(TvShowEpisode left, TvShowEpisode right) {
            // Sorts episodes in ascending order of episode number.
            return Integers.compare(left.getEpisode(), right.getEpisode());
        }
    }
}
