/*
 * Holds one video title as Gson maps it from JSON, with the "_id" and "type" keys bound to the id
 * and title type, and extends ContentItem with plot, episode, runtime, credit and media fields.
 * Getters turn some absent values into neutral ones: zero for unset numbers, an empty string for
 * the id, and a new empty collection for unset sets and lists. Runtime is kept in seconds and read
 * back as whole hours, minutes within the hour, milliseconds or a word-based label. Identity rests
 * on the id alone, so equals and hashCode agree for any two titles with the same id.
 */
package com.belvofen.webtv.client.api.entities.contentitem.videotitle;

import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.contentitem.ContentItem;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.joda.time.Period;
import org.joda.time.format.PeriodFormat;

public class VideoTitle extends ContentItem {

    /**
     * Age rating as a plain number, kept apart from the MPAA rating and carried over by the copy
     * constructor; it is 0 when never set.
     */
    private int pgRating;
    @SerializedName("_id")
    private String id;
    @SerializedName("type")
    private TitleType titleType;
    private String plot;
    private String plotSimple;
    /**
     * Season, episode, year and rating are boxed so a value missing from the JSON stays null;
     * their getters report null as 0, and their setters take primitives, so once set they cannot
     * go back to null.
     */
    private Integer season;
    private Integer episode;
    private String synopsis;
    /**
     * Length in seconds; every duration helper below converts from seconds.
     */
    private long runtime;
    private Integer year;
    private Double rating;
    private MpaaRating mpaaRating;
    private VideoTitleStatus status;
    /**
     * Collections may be null after parsing; the getters below hand out a new empty collection in
     * that case, which is not stored, so items added to it are lost until a setter assigns a real
     * one.
     */
    private Set<String> filmingLocations;
    private Set<String> studios;
    private Set<String> producers;
    private Set<String> directors;
    private Set<Cast> cast;
    private Set<Picture> posters;
    private Set<Picture> backgrounds;
    private List<Picture> screenshots;
    private Set<MediaClip> sources;
    private List<MediaClip> trailers;

    public VideoTitle() {
    }

    /**
     * Copies each field from the given title by reference, so its own sets and lists end up shared
     * with the source rather than duplicated; a null source leaves the own fields null or 0 and
     * gives the inherited collections new empty sets.
     */
    public VideoTitle(VideoTitle videoTitle) {
        this.id = (videoTitle != null) ? videoTitle.id : null;
        this.titleType = (videoTitle != null) ? videoTitle.titleType : null;
        this.plot = (videoTitle != null) ? videoTitle.plot : null;
        this.backgrounds = (videoTitle != null) ? videoTitle.backgrounds : null;
        this.cast = (videoTitle != null) ? videoTitle.cast : null;
        this.directors = (videoTitle != null) ? videoTitle.directors : null;
        this.episode = (videoTitle != null) ? videoTitle.episode : null;
        this.filmingLocations = (videoTitle != null) ? videoTitle.filmingLocations : null;
        this.mpaaRating = (videoTitle != null) ? videoTitle.mpaaRating : null;
        this.plotSimple = (videoTitle != null) ? videoTitle.plotSimple : null;
        this.posters = (videoTitle != null) ? videoTitle.posters : null;
        this.producers = (videoTitle != null) ? videoTitle.producers : null;
        this.rating = (videoTitle != null) ? videoTitle.rating : null;
        this.runtime = (videoTitle != null) ? videoTitle.runtime : 0L;
        this.screenshots = (videoTitle != null) ? videoTitle.screenshots : null;
        this.season = (videoTitle != null) ? videoTitle.season : null;
        this.sources = (videoTitle != null) ? videoTitle.sources : null;
        this.status = (videoTitle != null) ? videoTitle.status : null;
        this.studios = (videoTitle != null) ? videoTitle.studios : null;
        this.synopsis = (videoTitle != null) ? videoTitle.synopsis : null;
        this.trailers = (videoTitle != null) ? videoTitle.trailers : null;
        this.year = (videoTitle != null) ? videoTitle.year : null;
        this.title = (videoTitle != null) ? videoTitle.title : null;
        this.pgRating = (videoTitle != null) ? videoTitle.pgRating : 0;

        this.setPackages((videoTitle != null) ? videoTitle.getPackages() : new HashSet<>());
        this.setGenres((videoTitle != null) ? videoTitle.getGenres() : new HashSet<>());
        this.setCategories((videoTitle != null) ? videoTitle.getCategories() : new HashSet<>());
        this.setCountries((videoTitle != null) ? videoTitle.getCountries() : new HashSet<>());
        this.setLanguages((videoTitle != null) ? videoTitle.getLanguages() : new HashSet<>());
        this.setTags((videoTitle != null) ? videoTitle.getTags() : new HashSet<>());
        this.setKeywords((videoTitle != null) ? videoTitle.getKeywords() : new HashSet<>());
    }

    /**
     * Whole hours only, truncated: 5400 seconds gives 1.
     */
    public long getDurationHours() {
        return TimeUnit.SECONDS.toHours(runtime);
    }

    /**
     * Minutes left over after the whole hours, found by formatting the runtime as a time of day
     * and reading its minute field: 5400 seconds is 01:30, so the result is 30, and paired with
     * getDurationHours it reads 1 h 30 min.
     */
    public Long getDurationMinutes() {
        SimpleDateFormat sdf = new SimpleDateFormat("mm", Locale.ROOT);
        // UTC keeps a local zone offset, such as one of half an hour, from shifting the minute
        // field.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        long millis = runtime * 1000L;
        return Long.parseLong(sdf.format(millis));
    }

    @Override
    public String getId() {
        // A missing id reads as the empty string, so equals and hashCode never meet null.
        return id == null ? "" : id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public TitleType getTitleType() {
        return titleType;
    }

    public void setTitleType(TitleType titleType) {
        this.titleType = titleType;
    }

    public String getPlot() {
        return plot;
    }

    public void setPlot(String plot) {
        this.plot = plot;
    }

    public String getPlotSimple() {
        return plotSimple;
    }

    public void setPlotSimple(String plotSimple) {
        this.plotSimple = plotSimple;
    }

    public int getSeason() {
        return season != null ? season : 0;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public int getEpisode() {
        return episode != null ? episode : 0;
    }

    public void setEpisode(int episode) {
        this.episode = episode;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public long getRuntime() {
        return runtime;
    }

    public long getRuntimeMillis() {
        return TimeUnit.SECONDS.toMillis(getRuntime());
    }

    public void setRuntime(long runtime) {
        this.runtime = runtime;
    }

    /**
     * Empty for zero or negative runtimes; otherwise the seconds become a Joda period printed in
     * words, so 5400 seconds gives a period of 1 hour and 30 minutes.
     */
    public String getRuntimeLabel() {
        if (runtime <= 0) {
            return "";
        }
        Period period = new Period(TimeUnit.SECONDS.toMillis(runtime));
        return PeriodFormat.wordBased().print(period);
    }

    public int getYear() {
        return year != null ? year : 0;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public double getRating() {
        return rating != null ? rating : 0.0;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public MpaaRating getMpaaRating() {
        return mpaaRating;
    }

    public void setMpaaRating(MpaaRating mpaaRating) {
        this.mpaaRating = mpaaRating;
    }

    public VideoTitleStatus getStatus() {
        return status;
    }

    public void setStatus(VideoTitleStatus status) {
        this.status = status;
    }

    public Set<String> getFilmingLocations() {
        return filmingLocations == null ? new LinkedHashSet<>() : filmingLocations;
    }

    public void setFilmingLocations(Set<String> filmingLocations) {
        this.filmingLocations = filmingLocations;
    }

    public Set<String> getStudios() {
        return studios == null ? new LinkedHashSet<>() : studios;
    }

    public void setStudios(Set<String> studios) {
        this.studios = studios;
    }

    public Set<String> getProducers() {
        return producers == null ? new LinkedHashSet<>() : producers;
    }

    public void setProducers(Set<String> producers) {
        this.producers = producers;
    }

    public Set<String> getDirectors() {
        return directors == null ? new LinkedHashSet<>() : directors;
    }

    public void setDirectors(Set<String> directors) {
        this.directors = directors;
    }

    public Set<Cast> getCast() {
        return cast == null ? new LinkedHashSet<>() : cast;
    }

    /**
     * Joins each cast member's string form with ", " in the set's iteration order, so two members
     * give "A, B"; an unset cast gives the empty string.
     */
    public String getCastAsString() {
        StringBuilder result = new StringBuilder();
        if (cast != null) {
            Cast[] array = new Cast[cast.size()];
            cast.toArray(array);
            for (int i = 0; i < array.length; ++i) {
                if (i > 0) {
                    result.append(", ");
                }
                result.append(array[i]);
            }
        }
        return result.toString();
    }

    /**
     * Same joining as getCastAsString, applied to the director names; unset directors give the
     * empty string.
     */
    public String getDirectorAsString() {
        StringBuilder result = new StringBuilder();
        if (directors != null){
            String[] array = new String[directors.size()];
            directors.toArray(array);
            for (int i = 0; i < array.length; i++) {
                if(i > 0) {
                    result.append(", ");
                }
                result.append(array[i]);
            }
        }
        return result.toString();
    }

    public void setCast(Set<Cast> cast) {
        this.cast = cast;
    }

    public Set<Picture> getPosters() {
        return posters == null ? new LinkedHashSet<>() : posters;
    }

    /**
     * Returns the first poster in the set's iteration order, or null when posters are unset or
     * empty; the loop returns on its first pass.
     */
    public Picture getPoster() {
        if (posters == null) {
            return null;
        }
        for (Picture bg : posters) {
            return bg;
        }
        return null;
    }

    public void setPosters(Set<Picture> posters) {
        this.posters = posters;
    }

    /**
     * Goes through getBackgrounds so an unset field becomes an empty set; an empty set gives null,
     * otherwise the first background in iteration order.
     */
    public Picture getBackground() {
        Set<Picture> backgrounds = getBackgrounds();
        if (!backgrounds.iterator().hasNext()) {
            return null;
        }
        Iterator<Picture> pictureIterator = backgrounds.iterator();

        return pictureIterator.next();
    }

    public Set<Picture> getBackgrounds() {
        return backgrounds == null ? new LinkedHashSet<>() : backgrounds;
    }

    public void setBackgrounds(Set<Picture> backgrounds) {
        this.backgrounds = backgrounds;
    }

    public List<Picture> getScreenshots() {
        return screenshots == null ? new ArrayList<>() : screenshots;
    }

    public void setScreenshots(List<Picture> screenshots) {
        this.screenshots = screenshots;
    }

    public Set<MediaClip> getSources() {
        return sources == null ? new LinkedHashSet<>() : sources;
    }

    public void setSources(Set<MediaClip> sources) {
        this.sources = sources;
    }

    public List<MediaClip> getTrailers() {
        return trailers == null ? new ArrayList<>() : trailers;
    }

    public void setTrailers(List<MediaClip> trailers) {
        this.trailers = trailers;
    }

    @Override
    public boolean equals(Object o) {
        // Two titles are equal exactly when their ids match after null ids become the empty
        // string, so two titles without ids count as equal.
        return (o instanceof VideoTitle) && ((VideoTitle) o).getId().equals(this.getId());
    }

    @Override
    public int hashCode() {
        // Hashes the same id that equals compares, keeping the two consistent; since the id is
        // mutable, changing it while the title sits in a hash-based set or map leaves it filed
        // under the old hash.
        return getId().hashCode();
    }

    public int getPGRating(){
        return this.pgRating;
    }

    public void setPGRating(int rating){
        this.pgRating = rating;
    }
}
