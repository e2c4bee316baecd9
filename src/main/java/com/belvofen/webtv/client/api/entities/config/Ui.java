/*
 * Holds UI settings: a theme name plus TV, movies, TV shows and launcher sections. Each getter
 * returns a built-in default when its field is null. The section defaults are new objects on every
 * call and are not stored, so edits to them are lost unless passed back through the setter.
 */
package com.belvofen.webtv.client.api.entities.config;

import java.io.Serializable;

public class Ui implements Serializable {
    private String theme;
    private Tv tv;
    private MoviesConfiguration movies;
    private TvShowsConfiguration tvshows;
    private Launcher launcher;

    public String getTheme() {
        // Only null falls back to the default theme; an empty string is returned as is.
        return theme == null ? "zaaptv" : theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public Tv getTv() {
        return tv == null ? new Tv() : tv;
    }

    public void setTv(Tv tv) {
        this.tv = tv;
    }

    public MoviesConfiguration getMovies() {
        return movies == null ? new MoviesConfiguration() : movies;
    }

    public void setMovies(MoviesConfiguration movies) {
        this.movies = movies;
    }

    public TvShowsConfiguration getTvShows() {
        return tvshows == null ? new TvShowsConfiguration() : tvshows;
    }

    public void setTvShows(TvShowsConfiguration tvshows) {
        this.tvshows = tvshows;
    }

    public Launcher getLauncher() {
        return launcher == null ? new Launcher() : launcher;
    }

    public void setLauncher(Launcher launcher) {
        this.launcher = launcher;
    }
}
