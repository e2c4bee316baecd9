/*
 * Defines and opens a SQLite database through Room, holding per-profile records for movies, TV
 * channels, radio channels, TV shows and episodes, plus an apps table and a profiles table.
 * createOpenHelper builds a RoomOpenHelper around a delegate that creates, drops and validates
 * those seven tables and passes lifecycle events on to any registered callbacks. The helper
 * factory taken from the DatabaseConfiguration then builds the real helper.
 * createInvalidationTracker names the same seven tables so observers hear about writes to them.
 * clearAllTables empties every table in one transaction. Each DAO getter lazily builds one
 * implementation per database instance and caches it in a volatile field.
 */
package com.belvofen.webtv.client.repository.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.belvofen.webtv.client.repository.database.dao.ApplicationsDao;
import com.belvofen.webtv.client.repository.database.dao.ApplicationsDao_Impl;
import com.belvofen.webtv.client.repository.database.dao.FeaturedChannelsDao;
import com.belvofen.webtv.client.repository.database.dao.FeaturedChannelsDao_Impl;
import com.belvofen.webtv.client.repository.database.dao.FeaturedMoviesDao;
import com.belvofen.webtv.client.repository.database.dao.FeaturedMoviesDao_Impl;
import com.belvofen.webtv.client.repository.database.dao.FeaturedRadioChannelsDao;
import com.belvofen.webtv.client.repository.database.dao.FeaturedRadioChannelsDao_Impl;
import com.belvofen.webtv.client.repository.database.dao.FeaturedTvEpisodesDao;
import com.belvofen.webtv.client.repository.database.dao.FeaturedTvEpisodesDao_Impl;
import com.belvofen.webtv.client.repository.database.dao.FeaturedTvShowsDao;
import com.belvofen.webtv.client.repository.database.dao.FeaturedTvShowsDao_Impl;
import com.belvofen.webtv.client.repository.database.dao.ProfilesDao;
import com.belvofen.webtv.client.repository.database.dao.ProfilesDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is set at most once by its getter under the monitor of this
   * object. Being volatile, a thread that reads it without the lock sees either null or a fully
   * built instance.
   */
  private volatile FeaturedMoviesDao _featuredMoviesDao;

  private volatile FeaturedChannelsDao _featuredChannelsDao;

  private volatile FeaturedRadioChannelsDao _featuredRadioChannelsDao;

  private volatile ApplicationsDao _applicationsDao;

  private volatile FeaturedTvShowsDao _featuredTvShowsDao;

  private volatile FeaturedTvEpisodesDao _featuredTvEpisodesDao;

  private volatile ProfilesDao _profilesDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 25. Of the two hash strings given after the delegate,
    // the first is the same value createAllTables writes into room_master_table. RoomOpenHelper
    // compares it with the stored value when it opens an existing file, so a change to the schema
    // must change both places together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(25) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every featured table uses a composite key of item id plus profileId, so one item has at
        // most one row per profile. Inserting the same pair again conflicts rather than adding a
        // second row. The timeAddedTo columns are nullable, while the counters and positions are
        // NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `featured_movies` (`movieId` TEXT NOT NULL, `profileId` INTEGER NOT NULL, `timeAddedToFavorite` INTEGER, `timeAddedToRecent` INTEGER, `timeAddedToUnfinished` INTEGER, `playbackPosition` INTEGER NOT NULL, `totalDuration` INTEGER NOT NULL, `aspectRatio` INTEGER NOT NULL, `watchedTimes` INTEGER NOT NULL, PRIMARY KEY(`movieId`, `profileId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `featured_channels` (`channelId` TEXT NOT NULL, `profileId` INTEGER NOT NULL, `timeAddedToFavorite` INTEGER, `timeAddedToRecent` INTEGER, `timeAddedToMostWatched` INTEGER, `aspectRatio` INTEGER NOT NULL, `watchedTime` INTEGER NOT NULL, PRIMARY KEY(`channelId`, `profileId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `featured_radio_channels` (`channelId` TEXT NOT NULL, `profileId` INTEGER NOT NULL, `timeAddedToFavorite` INTEGER, `timeAddedToRecent` INTEGER, `timeAddedToMostListened` INTEGER, `listenedTime` INTEGER NOT NULL, PRIMARY KEY(`channelId`, `profileId`))");
        // apps has no profileId, so a package's row is shared by all profiles.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `apps` (`packageName` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `featured_tv_shows` (`tvShowId` TEXT NOT NULL, `profileId` INTEGER NOT NULL, `timeAddedToFavorite` INTEGER, `timeAddedToRecent` INTEGER, `timeAddedToUnfinished` INTEGER, `lastEpisodeId` TEXT, `lastSeasonId` TEXT, `lastEpisodePosition` INTEGER NOT NULL, `lastEpisodeDuration` INTEGER NOT NULL, `watchedTimes` INTEGER NOT NULL, PRIMARY KEY(`tvShowId`, `profileId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `featured_tv_show_episodes` (`episodeId` TEXT NOT NULL, `profileId` INTEGER NOT NULL, `timeAddedToFavorite` INTEGER, `timeAddedToRecent` INTEGER, `timeAddedToUnfinished` INTEGER, `playbackPosition` INTEGER NOT NULL, `totalDuration` INTEGER NOT NULL, `aspectRatio` INTEGER NOT NULL, PRIMARY KEY(`episodeId`, `profileId`))");
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted profiles. The schema declares no
        // foreign keys, so rows in other tables that carry a deleted profile's id stay in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `profiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `parentalRestrictions` INTEGER NOT NULL, `requirePin` INTEGER NOT NULL)");
        // room_master_table holds a single row under a fixed id. INSERT OR REPLACE overwrites that
        // row instead of adding another, so re-running creation stays harmless.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '28d890235f3616b4ca93398b1e97eaa0')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Tables are dropped before the onDestructiveMigration callbacks run, so those callbacks
        // see an empty schema.
        _db.execSQL("DROP TABLE IF EXISTS `featured_movies`");
        _db.execSQL("DROP TABLE IF EXISTS `featured_channels`");
        _db.execSQL("DROP TABLE IF EXISTS `featured_radio_channels`");
        _db.execSQL("DROP TABLE IF EXISTS `apps`");
        _db.execSQL("DROP TABLE IF EXISTS `featured_tv_shows`");
        _db.execSQL("DROP TABLE IF EXISTS `featured_tv_show_episodes`");
        _db.execSQL("DROP TABLE IF EXISTS `profiles`");
        // mCallbacks is inherited and is null when no callbacks were registered, so every loop
        // over it is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // The tables already exist by this point, because createAllTables does the creating. This
        // method only notifies callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker initialised before any user onOpen
        // callback runs, so a callback that queries through the DAOs finds change tracking already
        // in place.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops Room's FTS sync triggers before migrations run. onPostMigrate below does nothing.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsFeaturedMovies = new HashMap<String, TableInfo.Column>(9);
        // In TableInfo.Column the fourth argument is the position in the primary key. movieId is 1
        // and profileId is 2, matching PRIMARY KEY(`movieId`, `profileId`). A 0, as on the columns
        // below, means the column is not part of the key.
        _columnsFeaturedMovies.put("movieId", new TableInfo.Column("movieId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedMovies.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // The boolean false marks a nullable column, matching the plain INTEGER with no NOT NULL
        // in the create statement. A mismatch in nullability alone makes the comparison fail.
        _columnsFeaturedMovies.put("timeAddedToFavorite", new TableInfo.Column("timeAddedToFavorite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedMovies.put("timeAddedToRecent", new TableInfo.Column("timeAddedToRecent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedMovies.put("timeAddedToUnfinished", new TableInfo.Column("timeAddedToUnfinished", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedMovies.put("playbackPosition", new TableInfo.Column("playbackPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedMovies.put("totalDuration", new TableInfo.Column("totalDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedMovies.put("aspectRatio", new TableInfo.Column("aspectRatio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedMovies.put("watchedTimes", new TableInfo.Column("watchedTimes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected for any table, so these sets stay empty. A file
        // that has an index added by hand would fail validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeaturedMovies = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeaturedMovies = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeaturedMovies = new TableInfo("featured_movies", _columnsFeaturedMovies, _foreignKeysFeaturedMovies, _indicesFeaturedMovies);
        final TableInfo _existingFeaturedMovies = TableInfo.read(_db, "featured_movies");
        // If featured_movies was never created, the read TableInfo has no columns and this
        // comparison fails too.
        if (! _infoFeaturedMovies.equals(_existingFeaturedMovies)) {
          return new RoomOpenHelper.ValidationResult(false, "featured_movies(com.belvofen.webtv.client.repository.database.entity.MovieEntity).\n"
                  + " Expected:\n" + _infoFeaturedMovies + "\n"
                  + " Found:\n" + _existingFeaturedMovies);
        }
        // featured_channels uses timeAddedToMostWatched and a single watchedTime counter where the
        // movie table has timeAddedToUnfinished, a playback position and watchedTimes.
        final HashMap<String, TableInfo.Column> _columnsFeaturedChannels = new HashMap<String, TableInfo.Column>(7);
        _columnsFeaturedChannels.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedChannels.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedChannels.put("timeAddedToFavorite", new TableInfo.Column("timeAddedToFavorite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedChannels.put("timeAddedToRecent", new TableInfo.Column("timeAddedToRecent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedChannels.put("timeAddedToMostWatched", new TableInfo.Column("timeAddedToMostWatched", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedChannels.put("aspectRatio", new TableInfo.Column("aspectRatio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedChannels.put("watchedTime", new TableInfo.Column("watchedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeaturedChannels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeaturedChannels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeaturedChannels = new TableInfo("featured_channels", _columnsFeaturedChannels, _foreignKeysFeaturedChannels, _indicesFeaturedChannels);
        final TableInfo _existingFeaturedChannels = TableInfo.read(_db, "featured_channels");
        if (! _infoFeaturedChannels.equals(_existingFeaturedChannels)) {
          return new RoomOpenHelper.ValidationResult(false, "featured_channels(com.belvofen.webtv.client.repository.database.entity.TvChannelEntity).\n"
                  + " Expected:\n" + _infoFeaturedChannels + "\n"
                  + " Found:\n" + _existingFeaturedChannels);
        }
        // featured_radio_channels has no aspectRatio column. listenedTime is its only NOT NULL
        // column outside the key.
        final HashMap<String, TableInfo.Column> _columnsFeaturedRadioChannels = new HashMap<String, TableInfo.Column>(6);
        _columnsFeaturedRadioChannels.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedRadioChannels.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedRadioChannels.put("timeAddedToFavorite", new TableInfo.Column("timeAddedToFavorite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedRadioChannels.put("timeAddedToRecent", new TableInfo.Column("timeAddedToRecent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedRadioChannels.put("timeAddedToMostListened", new TableInfo.Column("timeAddedToMostListened", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedRadioChannels.put("listenedTime", new TableInfo.Column("listenedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeaturedRadioChannels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeaturedRadioChannels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeaturedRadioChannels = new TableInfo("featured_radio_channels", _columnsFeaturedRadioChannels, _foreignKeysFeaturedRadioChannels, _indicesFeaturedRadioChannels);
        final TableInfo _existingFeaturedRadioChannels = TableInfo.read(_db, "featured_radio_channels");
        if (! _infoFeaturedRadioChannels.equals(_existingFeaturedRadioChannels)) {
          return new RoomOpenHelper.ValidationResult(false, "featured_radio_channels(com.belvofen.webtv.client.repository.database.entity.RadioChannelEntity).\n"
                  + " Expected:\n" + _infoFeaturedRadioChannels + "\n"
                  + " Found:\n" + _existingFeaturedRadioChannels);
        }
        // packageName alone forms the key, position 1. Two rows for the same package cannot exist
        // whatever the profile.
        final HashMap<String, TableInfo.Column> _columnsApps = new HashMap<String, TableInfo.Column>(2);
        _columnsApps.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApps.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApps = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApps = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApps = new TableInfo("apps", _columnsApps, _foreignKeysApps, _indicesApps);
        final TableInfo _existingApps = TableInfo.read(_db, "apps");
        if (! _infoApps.equals(_existingApps)) {
          return new RoomOpenHelper.ValidationResult(false, "apps(com.belvofen.webtv.client.repository.database.entity.ApplicationEntity).\n"
                  + " Expected:\n" + _infoApps + "\n"
                  + " Found:\n" + _existingApps);
        }
        // lastEpisodeId and lastSeasonId are the only nullable TEXT columns in the schema.
        // lastEpisodePosition and lastEpisodeDuration must always hold a number.
        final HashMap<String, TableInfo.Column> _columnsFeaturedTvShows = new HashMap<String, TableInfo.Column>(10);
        _columnsFeaturedTvShows.put("tvShowId", new TableInfo.Column("tvShowId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedTvShows.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedTvShows.put("timeAddedToFavorite", new TableInfo.Column("timeAddedToFavorite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedTvShows.put("timeAddedToRecent", new TableInfo.Column("timeAddedToRecent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedTvShows.put("timeAddedToUnfinished", new TableInfo.Column("timeAddedToUnfinished", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedTvShows.put("lastEpisodeId", new TableInfo.Column("lastEpisodeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedTvShows.put("lastSeasonId", new TableInfo.Column("lastSeasonId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedTvShows.put("lastEpisodePosition", new TableInfo.Column("lastEpisodePosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedTvShows.put("lastEpisodeDuration", new TableInfo.Column("lastEpisodeDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedTvShows.put("watchedTimes", new TableInfo.Column("watchedTimes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeaturedTvShows = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeaturedTvShows = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeaturedTvShows = new TableInfo("featured_tv_shows", _columnsFeaturedTvShows, _foreignKeysFeaturedTvShows, _indicesFeaturedTvShows);
        final TableInfo _existingFeaturedTvShows = TableInfo.read(_db, "featured_tv_shows");
        if (! _infoFeaturedTvShows.equals(_existingFeaturedTvShows)) {
          return new RoomOpenHelper.ValidationResult(false, "featured_tv_shows(com.belvofen.webtv.client.repository.database.entity.TvShowEntity).\n"
                  + " Expected:\n" + _infoFeaturedTvShows + "\n"
                  + " Found:\n" + _existingFeaturedTvShows);
        }
        // Episode rows mirror the movie columns except that they have no watchedTimes.
        final HashMap<String, TableInfo.Column> _columnsFeaturedTvShowEpisodes = new HashMap<String, TableInfo.Column>(8);
        _columnsFeaturedTvShowEpisodes.put("episodeId", new TableInfo.Column("episodeId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedTvShowEpisodes.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedTvShowEpisodes.put("timeAddedToFavorite", new TableInfo.Column("timeAddedToFavorite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedTvShowEpisodes.put("timeAddedToRecent", new TableInfo.Column("timeAddedToRecent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedTvShowEpisodes.put("timeAddedToUnfinished", new TableInfo.Column("timeAddedToUnfinished", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedTvShowEpisodes.put("playbackPosition", new TableInfo.Column("playbackPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedTvShowEpisodes.put("totalDuration", new TableInfo.Column("totalDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedTvShowEpisodes.put("aspectRatio", new TableInfo.Column("aspectRatio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeaturedTvShowEpisodes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeaturedTvShowEpisodes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeaturedTvShowEpisodes = new TableInfo("featured_tv_show_episodes", _columnsFeaturedTvShowEpisodes, _foreignKeysFeaturedTvShowEpisodes, _indicesFeaturedTvShowEpisodes);
        final TableInfo _existingFeaturedTvShowEpisodes = TableInfo.read(_db, "featured_tv_show_episodes");
        if (! _infoFeaturedTvShowEpisodes.equals(_existingFeaturedTvShowEpisodes)) {
          return new RoomOpenHelper.ValidationResult(false, "featured_tv_show_episodes(com.belvofen.webtv.client.repository.database.entity.TvEpisodeEntity).\n"
                  + " Expected:\n" + _infoFeaturedTvShowEpisodes + "\n"
                  + " Found:\n" + _existingFeaturedTvShowEpisodes);
        }
        // id is the single key column, so its position is 1. The other four columns are all NOT
        // NULL and have no default, so every profile insert must supply them.
        final HashMap<String, TableInfo.Column> _columnsProfiles = new HashMap<String, TableInfo.Column>(5);
        _columnsProfiles.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("parentalRestrictions", new TableInfo.Column("parentalRestrictions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("requirePin", new TableInfo.Column("requirePin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfiles = new TableInfo("profiles", _columnsProfiles, _foreignKeysProfiles, _indicesProfiles);
        final TableInfo _existingProfiles = TableInfo.read(_db, "profiles");
        if (! _infoProfiles.equals(_existingProfiles)) {
          return new RoomOpenHelper.ValidationResult(false, "profiles(com.belvofen.webtv.client.repository.database.entity.Profile).\n"
                  + " Expected:\n" + _infoProfiles + "\n"
                  + " Found:\n" + _existingProfiles);
        }
        // Reaching here means all seven tables matched exactly, so RoomOpenHelper treats the file
        // as valid.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "28d890235f3616b4ca93398b1e97eaa0", "5c5dc7c550c0fec9543de2c031e491aa");
    // A null configuration.name gives an in-memory database. The callback is the RoomOpenHelper
    // built above, so creation, migration and opening all go through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the concrete SQLite helper can be swapped
    // without touching this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The schema has no FTS shadow tables and no views, so both maps are empty. Each table a DAO
    // queries must appear in the list below, or observers of that table are never notified of
    // writes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "featured_movies","featured_channels","featured_radio_channels","apps","featured_tv_shows","featured_tv_show_episodes","profiles");
  }

  @Override
  public void clearAllTables() {
    // This throws on the main thread unless the configuration allows main-thread queries, because
    // the deletes and VACUUM below can be slow.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Going through super.beginTransaction keeps Room's transaction bookkeeping in step. All
      // seven deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `featured_movies`");
      _db.execSQL("DELETE FROM `featured_channels`");
      _db.execSQL("DELETE FROM `featured_radio_channels`");
      _db.execSQL("DELETE FROM `apps`");
      _db.execSQL("DELETE FROM `featured_tv_shows`");
      _db.execSQL("DELETE FROM `featured_tv_show_episodes`");
      // DELETE does not reset SQLite's AUTOINCREMENT counter. After clearing, a profile that had
      // id 5 is followed by id 6 rather than 1.
      _db.execSQL("DELETE FROM `profiles`");
      super.setTransactionSuccessful();
    } finally {
      // If an exception skipped setTransactionSuccessful, endTransaction rolls every delete back.
      // The cleanup below still runs in either case.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead log pages into the main file before the file is
      // compacted. The cursor the query returns is closed at once because only its side effect
      // matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When a caller holds an outer transaction,
      // compaction is therefore skipped while the rows are still deleted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FeaturedMoviesDao getFeaturedMoviesDao() {
    if (_featuredMoviesDao != null) {
      return _featuredMoviesDao;
    } else {
      // Every getter locks this same monitor, so first-time creation of different DAOs also runs
      // one at a time.
      synchronized(this) {
        if(_featuredMoviesDao == null) {
          _featuredMoviesDao = new FeaturedMoviesDao_Impl(this);
        }
        return _featuredMoviesDao;
      }
    }
  }

  @Override
  public FeaturedChannelsDao getFeaturedChannelsDao() {
    if (_featuredChannelsDao != null) {
      return _featuredChannelsDao;
    } else {
      synchronized(this) {
        if(_featuredChannelsDao == null) {
          _featuredChannelsDao = new FeaturedChannelsDao_Impl(this);
        }
        return _featuredChannelsDao;
      }
    }
  }

  @Override
  public FeaturedRadioChannelsDao getFeaturedRadioChannelsDao() {
    if (_featuredRadioChannelsDao != null) {
      return _featuredRadioChannelsDao;
    } else {
      synchronized(this) {
        if(_featuredRadioChannelsDao == null) {
          _featuredRadioChannelsDao = new FeaturedRadioChannelsDao_Impl(this);
        }
        return _featuredRadioChannelsDao;
      }
    }
  }

  @Override
  public ApplicationsDao getAppsDao() {
    if (_applicationsDao != null) {
      return _applicationsDao;
    } else {
      synchronized(this) {
        if(_applicationsDao == null) {
          _applicationsDao = new ApplicationsDao_Impl(this);
        }
        return _applicationsDao;
      }
    }
  }

  @Override
  public FeaturedTvShowsDao getTvShowsDao() {
    if (_featuredTvShowsDao != null) {
      return _featuredTvShowsDao;
    } else {
      synchronized(this) {
        if(_featuredTvShowsDao == null) {
          _featuredTvShowsDao = new FeaturedTvShowsDao_Impl(this);
        }
        return _featuredTvShowsDao;
      }
    }
  }

  @Override
  public FeaturedTvEpisodesDao getTvEpisodesDao() {
    if (_featuredTvEpisodesDao != null) {
      return _featuredTvEpisodesDao;
    } else {
      synchronized(this) {
        if(_featuredTvEpisodesDao == null) {
          _featuredTvEpisodesDao = new FeaturedTvEpisodesDao_Impl(this);
        }
        return _featuredTvEpisodesDao;
      }
    }
  }

  @Override
  public ProfilesDao getProfilesDao() {
    if (_profilesDao != null) {
      return _profilesDao;
    } else {
      synchronized(this) {
        if(_profilesDao == null) {
          _profilesDao = new ProfilesDao_Impl(this);
        }
        return _profilesDao;
      }
    }
  }
}
