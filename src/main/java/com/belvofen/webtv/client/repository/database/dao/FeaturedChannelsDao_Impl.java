/*
 * Stores per-profile channel entries in featured_channels and reads them back. One INSERT OR
 * REPLACE writes all seven columns, and two shared DELETE statements remove rows by channel id or
 * remove everything. Reads either block for one row or return RxJava streams that query again
 * whenever the database reports a change to featured_channels. Three nullable time columns mark
 * membership in the favourite, recent and most-watched lists, so one row serves all three, and
 * each counting query picks out one list. Aspect ratio passes through Converters in both
 * directions, and each reactive stream holds its bound query until its callable is finalized.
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
import com.belvofen.webtv.client.repository.database.entity.TvChannelEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation over the featured_channels table; each row is a TvChannelEntity scoped to a
 * profile.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FeaturedChannelsDao_Impl implements FeaturedChannelsDao {
  // All statements, transactions and queries of this class run on this database.
  private final RoomDatabase __db;

  // Holds the compiled INSERT OR REPLACE and binds each TvChannelEntity into it.
  private final EntityInsertionAdapter<TvChannelEntity> __insertionAdapterOfTvChannelEntity;

  // Compiled once and borrowed per delete call; the channel id is bound afresh each time.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Compiled once and borrowed per clear call.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public FeaturedChannelsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTvChannelEntity = new EntityInsertionAdapter<TvChannelEntity>(__db) {
      @Override
      public String createQuery() {
        // Seven placeholders in column order; the bind indexes 1 to 7 below follow this order.
        return "INSERT OR REPLACE INTO `featured_channels` (`channelId`,`profileId`,`timeAddedToFavorite`,`timeAddedToRecent`,`timeAddedToMostWatched`,`aspectRatio`,`watchedTime`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TvChannelEntity value) {
        if (value.getChannelId() == null) {
          stmt.bindNull(1);
        } else {
          // A null channel id is written as NULL.
          stmt.bindString(1, value.getChannelId());
        }
        // profileId is a primitive long, so it is never NULL in the table.
        stmt.bindLong(2, value.getProfileId());
        // A null time is kept as NULL, which the count queries below treat as "not on this list".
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
        if (value.getTimeAddedToMostWatched() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getTimeAddedToMostWatched());
        }
        // The enum is stored as the integer Converters.toInt gives and read back with
        // Converters.toAspectRatio, so the two must stay inverse.
        stmt.bindLong(6, Converters.toInt(value.getAspectRatio()));
        // A watched time of 0 keeps the row out of getMostWatchedCount, which counts only values
        // above 0.
        stmt.bindLong(7, value.getWatchedTime());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No profile condition, so one call removes the channel's rows for every profile.
        final String _query = "DELETE FROM featured_channels WHERE channelId=?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM featured_channels";
        return _query;
      }
    };
  }

  // REPLACE overwrites a row with the same key and profile, all columns at once.
  @Override
  public void insert(final TvChannelEntity... channels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A whole entity is written, so membership is lost for any list whose time is null in it.
      // For example, a stored row with favourite 100 and recent 200, rewritten with recent 300 and
      // favourite null, drops off the favourite list.
      __insertionAdapterOfTvChannelEntity.insert(channels);
      __db.setTransactionSuccessful();
    } finally {
      // Rolls back unless setTransactionSuccessful was reached, so a failing entity leaves none of
      // the batch written.
      __db.endTransaction();
    }
  }

  // Filters on the item id alone, so the row goes for every profile.
  @Override
  public void delete(final String channelId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // A null id binds NULL, which matches no row, so nothing is deleted.
    if (channelId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, channelId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction ends, so it is not handed out while
      // still running.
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
      // Same acquire and release order as delete.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  // Re-runs on every change of the table; rows without a favourite time come last.
  @Override
  public Flowable<List<TvChannelEntity>> all(final long profileId) {
    // For example, favourite times 300, null and 100 come out as 300, 100, null.
    final String _sql = "SELECT * FROM featured_channels WHERE profileId=? ORDER BY timeAddedToFavorite DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once here; every re-run of the stream uses the same profile.
    _statement.bindLong(_argIndex, profileId);
    return RxRoom.createFlowable(__db, false, new String[]{"featured_channels"}, new Callable<List<TvChannelEntity>>() {
      @Override
      public List<TvChannelEntity> call() throws Exception {
        // Runs again on each change to featured_channels, even changes made for other profiles.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfTimeAddedToFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorite");
          final int _cursorIndexOfTimeAddedToRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToRecent");
          final int _cursorIndexOfTimeAddedToMostWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToMostWatched");
          final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspectRatio");
          final int _cursorIndexOfWatchedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedTime");
          // When no row matches, an empty list is emitted, not null, so this stream produces a
          // value on every change.
          final List<TvChannelEntity> _result = new ArrayList<TvChannelEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TvChannelEntity _item = new TvChannelEntity();
            final String _tmpChannelId;
            if (_cursor.isNull(_cursorIndexOfChannelId)) {
              _tmpChannelId = null;
            } else {
              _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            }
            _item.setChannelId(_tmpChannelId);
            final long _tmpProfileId;
            _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            _item.setProfileId(_tmpProfileId);
            final Long _tmpTimeAddedToFavorite;
            // Null times stay null in the entity, so callers can tell missing from zero.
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
            final Long _tmpTimeAddedToMostWatched;
            if (_cursor.isNull(_cursorIndexOfTimeAddedToMostWatched)) {
              _tmpTimeAddedToMostWatched = null;
            } else {
              _tmpTimeAddedToMostWatched = _cursor.getLong(_cursorIndexOfTimeAddedToMostWatched);
            }
            _item.setTimeAddedToMostWatched(_tmpTimeAddedToMostWatched);
            final AspectRatio _tmpAspectRatio;
            final int _tmp_AspectRatio;
            _tmp_AspectRatio = _cursor.getInt(_cursorIndexOfAspectRatio);
            // Reads through the same converter pair the insert uses.
            _tmpAspectRatio = Converters.toAspectRatio(_tmp_AspectRatio);
            _item.setAspectRatio(_tmpAspectRatio);
            final long _tmpWatchedTime;
            _tmpWatchedTime = _cursor.getLong(_cursorIndexOfWatchedTime);
            _item.setWatchedTime(_tmpWatchedTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query is reused for every re-run, so it is released only with the callable.
        _statement.release();
      }
    });
  }

  // Rows of every profile for the item.
  @Override
  public Flowable<List<TvChannelEntity>> get(final String channelId) {
    // No profile condition: a channel stored for profiles 1 and 2 gives a list of two entities.
    final String _sql = "SELECT * FROM featured_channels WHERE channelId=? ORDER BY timeAddedToFavorite DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    // An unknown channel gives an empty list, which is still emitted.
    return RxRoom.createFlowable(__db, false, new String[]{"featured_channels"}, new Callable<List<TvChannelEntity>>() {
      @Override
      public List<TvChannelEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfTimeAddedToFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorite");
          final int _cursorIndexOfTimeAddedToRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToRecent");
          final int _cursorIndexOfTimeAddedToMostWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToMostWatched");
          final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspectRatio");
          final int _cursorIndexOfWatchedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedTime");
          final List<TvChannelEntity> _result = new ArrayList<TvChannelEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TvChannelEntity _item = new TvChannelEntity();
            final String _tmpChannelId;
            if (_cursor.isNull(_cursorIndexOfChannelId)) {
              _tmpChannelId = null;
            } else {
              _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            }
            _item.setChannelId(_tmpChannelId);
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
            final Long _tmpTimeAddedToMostWatched;
            if (_cursor.isNull(_cursorIndexOfTimeAddedToMostWatched)) {
              _tmpTimeAddedToMostWatched = null;
            } else {
              _tmpTimeAddedToMostWatched = _cursor.getLong(_cursorIndexOfTimeAddedToMostWatched);
            }
            _item.setTimeAddedToMostWatched(_tmpTimeAddedToMostWatched);
            final AspectRatio _tmpAspectRatio;
            final int _tmp_AspectRatio;
            _tmp_AspectRatio = _cursor.getInt(_cursorIndexOfAspectRatio);
            _tmpAspectRatio = Converters.toAspectRatio(_tmp_AspectRatio);
            _item.setAspectRatio(_tmpAspectRatio);
            final long _tmpWatchedTime;
            _tmpWatchedTime = _cursor.getLong(_cursorIndexOfWatchedTime);
            _item.setWatchedTime(_tmpWatchedTime);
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
  public TvChannelEntity getSingle(final String channelId, final long profileId) {
    // If several rows match, ORDER BY puts the one with the latest favourite time first, and only
    // that row is read.
    final String _sql = "SELECT * FROM featured_channels WHERE channelId=? AND profileId=? ORDER BY timeAddedToFavorite DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, profileId);
    // Throws if the caller is inside a suspending transaction of this database; this call blocks
    // the thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfTimeAddedToFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorite");
      final int _cursorIndexOfTimeAddedToRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToRecent");
      final int _cursorIndexOfTimeAddedToMostWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToMostWatched");
      final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspectRatio");
      final int _cursorIndexOfWatchedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedTime");
      final TvChannelEntity _result;
      // moveToFirst is false when nothing matches, which gives the null result.
      if(_cursor.moveToFirst()) {
        _result = new TvChannelEntity();
        final String _tmpChannelId;
        if (_cursor.isNull(_cursorIndexOfChannelId)) {
          _tmpChannelId = null;
        } else {
          _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        }
        _result.setChannelId(_tmpChannelId);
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
        final Long _tmpTimeAddedToMostWatched;
        if (_cursor.isNull(_cursorIndexOfTimeAddedToMostWatched)) {
          _tmpTimeAddedToMostWatched = null;
        } else {
          _tmpTimeAddedToMostWatched = _cursor.getLong(_cursorIndexOfTimeAddedToMostWatched);
        }
        _result.setTimeAddedToMostWatched(_tmpTimeAddedToMostWatched);
        final AspectRatio _tmpAspectRatio;
        final int _tmp_AspectRatio;
        _tmp_AspectRatio = _cursor.getInt(_cursorIndexOfAspectRatio);
        _tmpAspectRatio = Converters.toAspectRatio(_tmp_AspectRatio);
        _result.setAspectRatio(_tmpAspectRatio);
        final long _tmpWatchedTime;
        _tmpWatchedTime = _cursor.getLong(_cursorIndexOfWatchedTime);
        _result.setWatchedTime(_tmpWatchedTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released here because this query runs only once.
      _statement.release();
    }
  }

  // Re-counted on every change of the table.
  @Override
  public Flowable<Integer> getFavoriteCount(final long profileId) {
    // COUNT without GROUP BY always returns one row, 0 when nothing matches. For example, profile
    // 7 with favourite times 5, null and 9 counts 2.
    final String _sql = "SELECT COUNT(timeAddedToFavorite) FROM featured_channels WHERE timeAddedToFavorite NOT NULL AND profileId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    // Re-counts on every change to the table, including changes for other profiles, and emits the
    // new number.
    return RxRoom.createFlowable(__db, false, new String[]{"featured_channels"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Kept until the callable is collected because the bound profile id is reused on each
        // re-count.
        _statement.release();
      }
    });
  }

  // Re-counted on every change of the table.
  @Override
  public Flowable<Integer> getRecentCount(final long profileId) {
    // Same shape as the favourite count, on the recent column. For example, recent times null, 40
    // and 50 give 2.
    final String _sql = "SELECT COUNT(timeAddedToRecent) FROM featured_channels WHERE timeAddedToRecent NOT NULL AND profileId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    return RxRoom.createFlowable(__db, false, new String[]{"featured_channels"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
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

  // Re-counted on every change of the table.
  @Override
  public Flowable<Integer> getMostWatchedCount(final long profileId) {
    // The filter watchedTime > 0 also excludes NULL, so this is the number of rows watched for
    // some time. For example, watched times 0, 120 and 30 give 2.
    final String _sql = "SELECT COUNT(watchedTime) FROM featured_channels WHERE watchedTime > 0 AND profileId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    // Emits a fresh count after each change to featured_channels.
    return RxRoom.createFlowable(__db, false, new String[]{"featured_channels"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released with the callable, as in the other streams of this class.
        _statement.release();
      }
    });
  }
}
