/*
 * Stores and reads per-profile movie records in the featured_movies table of a Room database.
 * Writes go through one insertion adapter and two reusable delete statements. Each write runs in
 * its own transaction, which rolls back if the statement throws. all and get return Flowables that
 * re-run their query whenever the table changes, while getSingle runs once on the calling thread.
 * Every read maps columns onto a fresh MovieEntity in the same way, turning NULL timestamps into
 * null Longs and the stored aspect-ratio int back into an AspectRatio through Converters.
 */
package com.belvofen.webtv.client.repository.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvofen.webtv.client.repository.database.Converters;
import com.belvofen.webtv.client.repository.database.entity.AspectRatio;
import com.belvofen.webtv.client.repository.database.entity.MovieEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation over the featured_movies table; each row is a MovieEntity scoped to a
 * profile.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FeaturedMoviesDao_Impl implements FeaturedMoviesDao {
  // Shared by every method: transactions, queries and the invalidation tracking behind the
  // Flowables all go through this database.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert call, so the INSERT SQL is compiled
  // once per database rather than per call.
  private final EntityInsertionAdapter<MovieEntity> __insertionAdapterOfMovieEntity;

  // Shared statement for the single-row delete; it must be acquired before binding and released
  // afterwards, or later calls compile a fresh statement.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Same acquire and release rule as the delete statement, but with no parameters to bind.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // The three statements only hold their SQL here; Room compiles them lazily on first use against
  // this same database.
  public FeaturedMoviesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMovieEntity = new EntityInsertionAdapter<MovieEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions 1 to 9 follow this column list, so bind must use the same order
        // when a column is added or moved.
        return "INSERT OR REPLACE INTO `featured_movies` (`movieId`,`profileId`,`timeAddedToFavorite`,`timeAddedToRecent`,`timeAddedToUnfinished`,`playbackPosition`,`totalDuration`,`aspectRatio`,`watchedTimes`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MovieEntity value) {
        // Nullable object fields bind SQL NULL explicitly, because bindString and bindLong cannot
        // take a Java null.
        if (value.getMovieId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMovieId());
        }
        // profileId is a primitive long, so it is always bound as a number and never as NULL.
        stmt.bindLong(2, value.getProfileId());
        // The three time fields are boxed Longs, and null here is stored as NULL. The reads then
        // turn NULL back into null rather than 0.
        if (value.getTimeAddedToFavorite() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTimeAddedToFavorite());
        }
        if (value.getTimeAddedToRecent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTimeAddedToRecent());
        }
        if (value.getTimeAddedToUnfinished() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getTimeAddedToUnfinished());
        }
        stmt.bindLong(6, value.getPlaybackPosition());
        stmt.bindLong(7, value.getTotalDuration());
        // The enum is stored as whatever int Converters.toInt returns, and the reads pass that int
        // back through Converters.toAspectRatio.
        stmt.bindLong(8, Converters.toInt(value.getAspectRatio()));
        stmt.bindLong(9, value.getWatchedTimes());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM featured_movies WHERE movieId=?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM featured_movies";
        return _query;
      }
    };
  }

  // REPLACE overwrites a row with the same key and profile, all columns at once.
  @Override
  public void insert(final MovieEntity... movies) {
    // Room's check that this blocking call is not made from inside a suspending transaction, which
    // it would otherwise deadlock against.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All varargs rows go in one transaction: if any row fails, setTransactionSuccessful is
      // skipped and endTransaction rolls every row back. An empty array commits an empty
      // transaction.
      __insertionAdapterOfMovieEntity.insert(movies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Filters on the item id alone, so the row goes for every profile.
  @Override
  public void delete(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // With a null id the filter becomes movieId = NULL, which SQL never treats as true, so
    // delete(null) removes no rows.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    __db.beginTransaction();
    try {
      // The returned count of deleted rows is discarded, so a caller cannot tell whether any row
      // matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens after the transaction ends and also on failure, so the shared statement is
      // always handed back for the next call.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Empties the table for all profiles.
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  // Re-runs on every change of the table; rows without a favourite time come last.
  @Override
  public Flowable<List<MovieEntity>> all(final long profileId) {
    // SQLite sorts NULL below any number, so with DESC the rows with no favourite time land at the
    // end. For example, times 5, NULL and 9 come out as 9, 5, NULL.
    final String _sql = "SELECT * FROM featured_movies WHERE profileId=? ORDER BY timeAddedToFavorite DESC";
    // The query object comes from Room's pool and keeps its binding for the whole life of the
    // Flowable, because each re-run reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    // The false means the query runs outside a transaction. Listing featured_movies makes any
    // insert, delete or clear on that table trigger a fresh emission of the whole list.
    return RxRoom.createFlowable(__db, false, new String[]{"featured_movies"}, new Callable<List<MovieEntity>>() {
      @Override
      public List<MovieEntity> call() throws Exception {
        // The cursor is read directly rather than copied, with no cancellation signal, and the
        // finally block below closes it on every run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per run before the loop. A missing column throws
          // here rather than yielding wrong values per row.
          final int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "movieId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfTimeAddedToFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorite");
          final int _cursorIndexOfTimeAddedToRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToRecent");
          final int _cursorIndexOfTimeAddedToUnfinished = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToUnfinished");
          final int _cursorIndexOfPlaybackPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackPosition");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
          final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspectRatio");
          final int _cursorIndexOfWatchedTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedTimes");
          // Sizing the list to the row count avoids regrowth. A profile with no rows emits an
          // empty list, not null.
          final List<MovieEntity> _result = new ArrayList<MovieEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MovieEntity _item = new MovieEntity();
            final String _tmpMovieId;
            // movieId is read with an explicit NULL check so that a NULL stays null instead of
            // becoming an empty or default value.
            if (_cursor.isNull(_cursorIndexOfMovieId)) {
              _tmpMovieId = null;
            } else {
              _tmpMovieId = _cursor.getString(_cursorIndexOfMovieId);
            }
            _item.setMovieId(_tmpMovieId);
            final long _tmpProfileId;
            // Read without a NULL check. An Android cursor returns 0 for a NULL integer column, so
            // such a row would map to profile 0.
            _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            _item.setProfileId(_tmpProfileId);
            final Long _tmpTimeAddedToFavorite;
            if (_cursor.isNull(_cursorIndexOfTimeAddedToFavorite)) {
              _tmpTimeAddedToFavorite = null;
            } else {
              _tmpTimeAddedToFavorite = _cursor.getLong(_cursorIndexOfTimeAddedToFavorite);
            }
            _item.setTimeAddedToFavorite(_tmpTimeAddedToFavorite);
            final Long _tmpTimeAddedToRecent;
            if (_cursor.isNull(_cursorIndexOfTimeAddedToRecent)) {
              _tmpTimeAddedToRecent = null;
            } else {
              _tmpTimeAddedToRecent = _cursor.getLong(_cursorIndexOfTimeAddedToRecent);
            }
            _item.setTimeAddedToRecent(_tmpTimeAddedToRecent);
            final Long _tmpTimeAddedToUnfinished;
            if (_cursor.isNull(_cursorIndexOfTimeAddedToUnfinished)) {
              _tmpTimeAddedToUnfinished = null;
            } else {
              _tmpTimeAddedToUnfinished = _cursor.getLong(_cursorIndexOfTimeAddedToUnfinished);
            }
            _item.setTimeAddedToUnfinished(_tmpTimeAddedToUnfinished);
            final long _tmpPlaybackPosition;
            _tmpPlaybackPosition = _cursor.getLong(_cursorIndexOfPlaybackPosition);
            _item.setPlaybackPosition(_tmpPlaybackPosition);
            final long _tmpTotalDuration;
            _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
            _item.setTotalDuration(_tmpTotalDuration);
            final AspectRatio _tmpAspectRatio;
            final int _tmp_AspectRatio;
            // The int is read as stored by the insert path and must be a value
            // Converters.toAspectRatio accepts.
            _tmp_AspectRatio = _cursor.getInt(_cursorIndexOfAspectRatio);
            _tmpAspectRatio = Converters.toAspectRatio(_tmp_AspectRatio);
            _item.setAspectRatio(_tmpAspectRatio);
            final int _tmpWatchedTimes;
            // watchedTimes is a primitive int on the entity, so a NULL in the column would come
            // back as 0.
            _tmpWatchedTimes = _cursor.getInt(_cursorIndexOfWatchedTimes);
            _item.setWatchedTimes(_tmpWatchedTimes);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query cannot be released after each run because later emissions still need it,
      // so it goes back to the pool only once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Rows of every profile for the item.
  @Override
  public Flowable<List<MovieEntity>> get(final String id) {
    // Same SELECT as all, but filtered by item instead of by profile, so one list can hold several
    // profiles' rows for the same movie.
    final String _sql = "SELECT * FROM featured_movies WHERE movieId=? ORDER BY timeAddedToFavorite DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and movieId = NULL matches nothing, so get(null) emits an empty list
    // on every change.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Also re-runs on any change to featured_movies, including changes to rows of other items.
    return RxRoom.createFlowable(__db, false, new String[]{"featured_movies"}, new Callable<List<MovieEntity>>() {
      @Override
      public List<MovieEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "movieId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfTimeAddedToFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorite");
          final int _cursorIndexOfTimeAddedToRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToRecent");
          final int _cursorIndexOfTimeAddedToUnfinished = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToUnfinished");
          final int _cursorIndexOfPlaybackPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackPosition");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
          final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspectRatio");
          final int _cursorIndexOfWatchedTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedTimes");
          final List<MovieEntity> _result = new ArrayList<MovieEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MovieEntity _item = new MovieEntity();
            final String _tmpMovieId;
            if (_cursor.isNull(_cursorIndexOfMovieId)) {
              _tmpMovieId = null;
            } else {
              _tmpMovieId = _cursor.getString(_cursorIndexOfMovieId);
            }
            _item.setMovieId(_tmpMovieId);
            final long _tmpProfileId;
            _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            _item.setProfileId(_tmpProfileId);
            final Long _tmpTimeAddedToFavorite;
            if (_cursor.isNull(_cursorIndexOfTimeAddedToFavorite)) {
              _tmpTimeAddedToFavorite = null;
            } else {
              _tmpTimeAddedToFavorite = _cursor.getLong(_cursorIndexOfTimeAddedToFavorite);
            }
            _item.setTimeAddedToFavorite(_tmpTimeAddedToFavorite);
            final Long _tmpTimeAddedToRecent;
            if (_cursor.isNull(_cursorIndexOfTimeAddedToRecent)) {
              _tmpTimeAddedToRecent = null;
            } else {
              _tmpTimeAddedToRecent = _cursor.getLong(_cursorIndexOfTimeAddedToRecent);
            }
            _item.setTimeAddedToRecent(_tmpTimeAddedToRecent);
            final Long _tmpTimeAddedToUnfinished;
            if (_cursor.isNull(_cursorIndexOfTimeAddedToUnfinished)) {
              _tmpTimeAddedToUnfinished = null;
            } else {
              _tmpTimeAddedToUnfinished = _cursor.getLong(_cursorIndexOfTimeAddedToUnfinished);
            }
            _item.setTimeAddedToUnfinished(_tmpTimeAddedToUnfinished);
            final long _tmpPlaybackPosition;
            _tmpPlaybackPosition = _cursor.getLong(_cursorIndexOfPlaybackPosition);
            _item.setPlaybackPosition(_tmpPlaybackPosition);
            final long _tmpTotalDuration;
            _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
            _item.setTotalDuration(_tmpTotalDuration);
            final AspectRatio _tmpAspectRatio;
            final int _tmp_AspectRatio;
            _tmp_AspectRatio = _cursor.getInt(_cursorIndexOfAspectRatio);
            _tmpAspectRatio = Converters.toAspectRatio(_tmp_AspectRatio);
            _item.setAspectRatio(_tmpAspectRatio);
            final int _tmpWatchedTimes;
            _tmpWatchedTimes = _cursor.getInt(_cursorIndexOfWatchedTimes);
            _item.setWatchedTimes(_tmpWatchedTimes);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking; null when the profile has no row for the item.
  @Override
  public MovieEntity getSingle(final String id, final long profileId) {
    // If several rows match the id and profile, the ORDER BY decides which one is returned: the
    // one with the largest favourite time, with NULL times last.
    final String _sql = "SELECT * FROM featured_movies WHERE movieId=? AND profileId=? ORDER BY timeAddedToFavorite DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The index is set explicitly to the second placeholder, the profileId after movieId.
    _argIndex = 2;
    _statement.bindLong(_argIndex, profileId);
    // Runs the query directly on the calling thread, so callers must keep it off the main thread
    // if the database forbids main-thread access.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "movieId");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfTimeAddedToFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorite");
      final int _cursorIndexOfTimeAddedToRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToRecent");
      final int _cursorIndexOfTimeAddedToUnfinished = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToUnfinished");
      final int _cursorIndexOfPlaybackPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackPosition");
      final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
      final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspectRatio");
      final int _cursorIndexOfWatchedTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedTimes");
      final MovieEntity _result;
      // Only the first row is mapped and any further rows are ignored. A null id also ends here,
      // since movieId = NULL matches no row.
      if(_cursor.moveToFirst()) {
        _result = new MovieEntity();
        final String _tmpMovieId;
        if (_cursor.isNull(_cursorIndexOfMovieId)) {
          _tmpMovieId = null;
        } else {
          _tmpMovieId = _cursor.getString(_cursorIndexOfMovieId);
        }
        _result.setMovieId(_tmpMovieId);
        final long _tmpProfileId;
        _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        _result.setProfileId(_tmpProfileId);
        final Long _tmpTimeAddedToFavorite;
        if (_cursor.isNull(_cursorIndexOfTimeAddedToFavorite)) {
          _tmpTimeAddedToFavorite = null;
        } else {
          _tmpTimeAddedToFavorite = _cursor.getLong(_cursorIndexOfTimeAddedToFavorite);
        }
        _result.setTimeAddedToFavorite(_tmpTimeAddedToFavorite);
        final Long _tmpTimeAddedToRecent;
        if (_cursor.isNull(_cursorIndexOfTimeAddedToRecent)) {
          _tmpTimeAddedToRecent = null;
        } else {
          _tmpTimeAddedToRecent = _cursor.getLong(_cursorIndexOfTimeAddedToRecent);
        }
        _result.setTimeAddedToRecent(_tmpTimeAddedToRecent);
        final Long _tmpTimeAddedToUnfinished;
        if (_cursor.isNull(_cursorIndexOfTimeAddedToUnfinished)) {
          _tmpTimeAddedToUnfinished = null;
        } else {
          _tmpTimeAddedToUnfinished = _cursor.getLong(_cursorIndexOfTimeAddedToUnfinished);
        }
        _result.setTimeAddedToUnfinished(_tmpTimeAddedToUnfinished);
        final long _tmpPlaybackPosition;
        _tmpPlaybackPosition = _cursor.getLong(_cursorIndexOfPlaybackPosition);
        _result.setPlaybackPosition(_tmpPlaybackPosition);
        final long _tmpTotalDuration;
        _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
        _result.setTotalDuration(_tmpTotalDuration);
        final AspectRatio _tmpAspectRatio;
        final int _tmp_AspectRatio;
        _tmp_AspectRatio = _cursor.getInt(_cursorIndexOfAspectRatio);
        _tmpAspectRatio = Converters.toAspectRatio(_tmp_AspectRatio);
        _result.setAspectRatio(_tmpAspectRatio);
        final int _tmpWatchedTimes;
        _tmpWatchedTimes = _cursor.getInt(_cursorIndexOfWatchedTimes);
        _result.setWatchedTimes(_tmpWatchedTimes);
      } else {
        // No match gives null rather than an exception, so callers must null-check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the Flowable queries, this one-shot query goes back to the pool right away because
      // nothing reuses its binding.
      _statement.release();
    }
  }
}
