/*
 * Persists and reads TvShowEntity rows in the featured_tv_shows table through a Room database.
 * Writes (insert, delete, clear) each run synchronously in their own transaction on the caller's
 * thread. Reads come in two forms: all and get return RxJava Flowables that re-run their query
 * whenever Room reports the table changed, and getSingle queries once and returns one entity or
 * null. The constructor builds one insertion adapter and two shared delete statements tied to the
 * same database, which the write methods borrow and hand back on every call. Every read maps
 * cursor columns to entity setters by column name, turning SQL NULL into Java null for the
 * nullable columns.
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

import com.belvofen.webtv.client.repository.database.entity.TvShowEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements FeaturedTvShowsDao over the given RoomDatabase; all members hold only that database
 * and statement holders, so one instance can serve every caller of that database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FeaturedTvShowsDao_Impl implements FeaturedTvShowsDao {
  // Database that every statement, query and transaction in this class runs against; the write
  // methods open and end transactions on it directly.
  private final RoomDatabase __db;

  // Writes whole entities with INSERT OR REPLACE, so a row that conflicts with an existing one on
  // a unique or primary key replaces it instead of raising a constraint error.
  private final EntityInsertionAdapter<TvShowEntity> __insertionAdapterOfTvShowEntity;

  // Reusable single-row delete; each use must acquire it, bind the id, execute, then release it so
  // the next caller can reuse the compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Reusable delete with no WHERE clause; it empties the table for every profile at once.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public FeaturedTvShowsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies both the SQL text and the binder; the ten placeholders in
    // createQuery must stay in the same order as the indices used in bind.
    this.__insertionAdapterOfTvShowEntity = new EntityInsertionAdapter<TvShowEntity>(__db) {
      @Override
      public String createQuery() {
        // Column list order defines the placeholder positions 1 to 10; adding or reordering a
        // column means renumbering every bind call below to match.
        return "INSERT OR REPLACE INTO `featured_tv_shows` (`tvShowId`,`profileId`,`timeAddedToFavorite`,`timeAddedToRecent`,`timeAddedToUnfinished`,`lastEpisodeId`,`lastSeasonId`,`lastEpisodePosition`,`lastEpisodeDuration`,`watchedTimes`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TvShowEntity value) {
        // Nullable text columns are bound with bindNull explicitly because a null cannot be passed
        // to bindString.
        if (value.getTvShowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTvShowId());
        }
        // profileId is read as a primitive, so it is bound with bindLong and has no null branch.
        stmt.bindLong(2, value.getProfileId());
        // The three timestamp fields are boxed Long values; a null one is stored as SQL NULL,
        // otherwise its long value is stored.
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
        // Episode and season ids follow the same null-or-string rule as tvShowId at positions 6
        // and 7.
        if (value.getLastEpisodeId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLastEpisodeId());
        }
        if (value.getLastSeasonId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLastSeasonId());
        }
        // Position, duration and watch count have no null checks, so they are bound as plain
        // numbers at positions 8 to 10.
        stmt.bindLong(8, value.getLastEpisodePosition());
        stmt.bindLong(9, value.getLastEpisodeDuration());
        stmt.bindLong(10, value.getWatchedTimes());
      }
    };
    // Deletes by tvShowId alone, with no profileId filter, so one call removes the show from every
    // profile that has it.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM featured_tv_shows WHERE tvShowId=?";
        return _query;
      }
    };
    // Shares the same acquire/release protocol as the single-row delete.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM featured_tv_shows";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TvShowEntity... items) {
    // Room's guard that throws if this blocking write is called from inside a suspending
    // (coroutine) transaction.
    __db.assertNotSuspendingTransaction();
    // All items share one transaction: if any row fails, endTransaction runs without
    // setTransactionSuccessful and every row of the batch is rolled back; an empty array inserts
    // nothing and commits.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTvShowEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String tvShowId) {
    // Same suspending-transaction guard as insert, checked before the shared statement is taken.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // A null id binds NULL, and since tvShowId=NULL is never true in SQL, such a call deletes no
    // rows rather than failing.
    if (tvShowId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, tvShowId);
    }
    // The statement is bound before the transaction opens; only the execute step is inside it, and
    // the release in finally hands the statement back even if the delete throws.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void clear() {
    // Runs the same guard and acquire, transaction and release sequence as delete, but with
    // nothing to bind.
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

  @Override
  public Flowable<List<TvShowEntity>> all(final long profileId) {
    // Filters by profile only, so the list holds every featured show stored for that profile.
    final String _sql = "SELECT * FROM featured_tv_shows WHERE profileId=?";
    // The statement is bound once here and captured by the callable below, so each re-run of the
    // query reuses the same bound profileId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    // The Flowable watches the featured_tv_shows table and calls the callable again after any
    // write to it, including writes to rows of other profiles, so subscribers may get an identical
    // list; false means the query is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"featured_tv_shows"}, new Callable<List<TvShowEntity>>() {
      @Override
      public List<TvShowEntity> call() throws Exception {
        // Opens a fresh cursor on each emission with no cancellation signal; the finally block
        // closes it after the list is built or on error.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on every run so the SELECT * column order does
          // not matter; a missing column throws instead of reading the wrong data.
          final int _cursorIndexOfTvShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "tvShowId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfTimeAddedToFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorite");
          final int _cursorIndexOfTimeAddedToRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToRecent");
          final int _cursorIndexOfTimeAddedToUnfinished = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToUnfinished");
          final int _cursorIndexOfLastEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEpisodeId");
          final int _cursorIndexOfLastSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeasonId");
          final int _cursorIndexOfLastEpisodePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEpisodePosition");
          final int _cursorIndexOfLastEpisodeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEpisodeDuration");
          final int _cursorIndexOfWatchedTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedTimes");
          // The list is sized from the row count; a profile with no rows yields an empty list, not
          // null.
          final List<TvShowEntity> _result = new ArrayList<TvShowEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TvShowEntity _item;
            _item = new TvShowEntity();
            final String _tmpTvShowId;
            // Nullable columns are checked with isNull first so SQL NULL becomes a Java null
            // instead of a default value.
            if (_cursor.isNull(_cursorIndexOfTvShowId)) {
              _tmpTvShowId = null;
            } else {
              _tmpTvShowId = _cursor.getString(_cursorIndexOfTvShowId);
            }
            _item.setTvShowId(_tmpTvShowId);
            final long _tmpProfileId;
            // profileId, position, duration and watch count are read without null checks, matching
            // the primitive types the insert binder writes.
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
            final String _tmpLastEpisodeId;
            if (_cursor.isNull(_cursorIndexOfLastEpisodeId)) {
              _tmpLastEpisodeId = null;
            } else {
              _tmpLastEpisodeId = _cursor.getString(_cursorIndexOfLastEpisodeId);
            }
            _item.setLastEpisodeId(_tmpLastEpisodeId);
            final String _tmpLastSeasonId;
            if (_cursor.isNull(_cursorIndexOfLastSeasonId)) {
              _tmpLastSeasonId = null;
            } else {
              _tmpLastSeasonId = _cursor.getString(_cursorIndexOfLastSeasonId);
            }
            _item.setLastSeasonId(_tmpLastSeasonId);
            final long _tmpLastEpisodePosition;
            _tmpLastEpisodePosition = _cursor.getLong(_cursorIndexOfLastEpisodePosition);
            _item.setLastEpisodePosition(_tmpLastEpisodePosition);
            final long _tmpLastEpisodeDuration;
            _tmpLastEpisodeDuration = _cursor.getLong(_cursorIndexOfLastEpisodeDuration);
            _item.setLastEpisodeDuration(_tmpLastEpisodeDuration);
            final int _tmpWatchedTimes;
            // watchedTimes is read with getInt, so it is stored as a number but handled as an int
            // on the Java side.
            _tmpWatchedTimes = _cursor.getInt(_cursorIndexOfWatchedTimes);
            _item.setWatchedTimes(_tmpWatchedTimes);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement must outlive single emissions because the query can re-run at any
      // time, so it is released only when this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<TvShowEntity>> get(final String tvShowId, final long profileId) {
    // Narrows the lookup to one show within one profile; the result is still a list, empty when
    // there is no match.
    final String _sql = "SELECT * FROM featured_tv_shows WHERE tvShowId=? AND profileId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null tvShowId binds NULL, which matches no row, so the Flowable then emits empty lists.
    if (tvShowId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tvShowId);
    }
    // The profile id takes the second placeholder, after the show id bound at index 1.
    _argIndex = 2;
    _statement.bindLong(_argIndex, profileId);
    // Like all, this re-emits on any change to the table, not only changes to the matching row.
    return RxRoom.createFlowable(__db, false, new String[]{"featured_tv_shows"}, new Callable<List<TvShowEntity>>() {
      @Override
      public List<TvShowEntity> call() throws Exception {
        // The row mapping below is the same as in all, so changes to the entity's columns must be
        // made in all three readers.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTvShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "tvShowId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfTimeAddedToFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorite");
          final int _cursorIndexOfTimeAddedToRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToRecent");
          final int _cursorIndexOfTimeAddedToUnfinished = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToUnfinished");
          final int _cursorIndexOfLastEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEpisodeId");
          final int _cursorIndexOfLastSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeasonId");
          final int _cursorIndexOfLastEpisodePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEpisodePosition");
          final int _cursorIndexOfLastEpisodeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEpisodeDuration");
          final int _cursorIndexOfWatchedTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedTimes");
          final List<TvShowEntity> _result = new ArrayList<TvShowEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TvShowEntity _item;
            _item = new TvShowEntity();
            final String _tmpTvShowId;
            if (_cursor.isNull(_cursorIndexOfTvShowId)) {
              _tmpTvShowId = null;
            } else {
              _tmpTvShowId = _cursor.getString(_cursorIndexOfTvShowId);
            }
            _item.setTvShowId(_tmpTvShowId);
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
            final String _tmpLastEpisodeId;
            if (_cursor.isNull(_cursorIndexOfLastEpisodeId)) {
              _tmpLastEpisodeId = null;
            } else {
              _tmpLastEpisodeId = _cursor.getString(_cursorIndexOfLastEpisodeId);
            }
            _item.setLastEpisodeId(_tmpLastEpisodeId);
            final String _tmpLastSeasonId;
            if (_cursor.isNull(_cursorIndexOfLastSeasonId)) {
              _tmpLastSeasonId = null;
            } else {
              _tmpLastSeasonId = _cursor.getString(_cursorIndexOfLastSeasonId);
            }
            _item.setLastSeasonId(_tmpLastSeasonId);
            final long _tmpLastEpisodePosition;
            _tmpLastEpisodePosition = _cursor.getLong(_cursorIndexOfLastEpisodePosition);
            _item.setLastEpisodePosition(_tmpLastEpisodePosition);
            final long _tmpLastEpisodeDuration;
            _tmpLastEpisodeDuration = _cursor.getLong(_cursorIndexOfLastEpisodeDuration);
            _item.setLastEpisodeDuration(_tmpLastEpisodeDuration);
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

      // Releases the captured two-argument statement once the Flowable's callable is no longer
      // referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public TvShowEntity getSingle(final String tvShowId, final long profileId) {
    // Same query as get, but run once and synchronously on the caller's thread.
    final String _sql = "SELECT * FROM featured_tv_shows WHERE tvShowId=? AND profileId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (tvShowId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tvShowId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, profileId);
    // The guard runs after binding but before the query, so a misuse fails before any cursor is
    // opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTvShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "tvShowId");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfTimeAddedToFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorite");
      final int _cursorIndexOfTimeAddedToRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToRecent");
      final int _cursorIndexOfTimeAddedToUnfinished = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToUnfinished");
      final int _cursorIndexOfLastEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEpisodeId");
      final int _cursorIndexOfLastSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeasonId");
      final int _cursorIndexOfLastEpisodePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEpisodePosition");
      final int _cursorIndexOfLastEpisodeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEpisodeDuration");
      final int _cursorIndexOfWatchedTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedTimes");
      final TvShowEntity _result;
      // Only the first row is mapped; if several rows match the same tvShowId and profileId, the
      // rest are ignored.
      if(_cursor.moveToFirst()) {
        _result = new TvShowEntity();
        final String _tmpTvShowId;
        if (_cursor.isNull(_cursorIndexOfTvShowId)) {
          _tmpTvShowId = null;
        } else {
          _tmpTvShowId = _cursor.getString(_cursorIndexOfTvShowId);
        }
        _result.setTvShowId(_tmpTvShowId);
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
        final String _tmpLastEpisodeId;
        if (_cursor.isNull(_cursorIndexOfLastEpisodeId)) {
          _tmpLastEpisodeId = null;
        } else {
          _tmpLastEpisodeId = _cursor.getString(_cursorIndexOfLastEpisodeId);
        }
        _result.setLastEpisodeId(_tmpLastEpisodeId);
        final String _tmpLastSeasonId;
        if (_cursor.isNull(_cursorIndexOfLastSeasonId)) {
          _tmpLastSeasonId = null;
        } else {
          _tmpLastSeasonId = _cursor.getString(_cursorIndexOfLastSeasonId);
        }
        _result.setLastSeasonId(_tmpLastSeasonId);
        final long _tmpLastEpisodePosition;
        _tmpLastEpisodePosition = _cursor.getLong(_cursorIndexOfLastEpisodePosition);
        _result.setLastEpisodePosition(_tmpLastEpisodePosition);
        final long _tmpLastEpisodeDuration;
        _tmpLastEpisodeDuration = _cursor.getLong(_cursorIndexOfLastEpisodeDuration);
        _result.setLastEpisodeDuration(_tmpLastEpisodeDuration);
        final int _tmpWatchedTimes;
        _tmpWatchedTimes = _cursor.getInt(_cursorIndexOfWatchedTimes);
        _result.setWatchedTimes(_tmpWatchedTimes);
      } else {
        // No matching row, or a null tvShowId, gives null, so callers must handle a null return.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
