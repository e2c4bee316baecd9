/*
 * Stores per-profile TV episode records in the featured_tv_show_episodes table through Room: three
 * nullable timestamps, playback position, total duration and aspect ratio. Writes go through one
 * insertion adapter and two reusable delete statements, and each write runs in its own transaction
 * on the shared RoomDatabase. Reads turn cursor rows into TvEpisodeEntity objects with the same
 * column-by-column mapping. all and get return RxJava Flowables that re-run their query whenever
 * Room reports a change to the table, while getSingle queries once on the caller's thread.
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
import com.belvofen.webtv.client.repository.database.entity.TvEpisodeEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FeaturedTvEpisodesDao_Impl implements FeaturedTvEpisodesDao {
    // Database that every statement and query runs against; its transactions wrap each write.
    private final RoomDatabase db;

    // Compiles the INSERT statement once and binds each entity passed to insert into it.
    private final EntityInsertionAdapter<TvEpisodeEntity> insertionAdapter;

    // A SharedSQLiteStatement hands out one compiled statement for reuse, so every acquire must be
    // paired with a release, or later callers cannot reuse it.
    private final SharedSQLiteStatement deleteStatement;

    private final SharedSQLiteStatement clearStatement;

    public FeaturedTvEpisodesDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<TvEpisodeEntity>(db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes a row that conflicts on the table's key replace the
                // stored row instead of failing. The bind indexes 1 to 8 below must follow this
                // column order exactly.
                return "INSERT OR REPLACE INTO `featured_tv_show_episodes` (`episodeId`,`profileId`,`timeAddedToFavorite`,`timeAddedToRecent`,`timeAddedToUnfinished`,`playbackPosition`,`totalDuration`,`aspectRatio`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TvEpisodeEntity value) {
                // A null id is bound as SQL NULL through bindNull instead of being passed to
                // bindString.
                if (value.getEpisodeId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getEpisodeId());
                }
                // profileId has no null branch, so every row carries a numeric profile; all, get
                // and getSingle filter on it.
                stmt.bindLong(2, value.getProfileId());
                // Each of the three timestamps is a nullable Long. An unset value is stored as SQL
                // NULL, and the reads turn NULL back into null, so an unset timestamp is not read
                // back as 0.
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
                // The aspect ratio is stored as an int from Converters.toInt, and the reads map it
                // back with Converters.toAspectRatio. The two conversions must agree, or a stored
                // value will not come back as the same ratio.
                stmt.bindLong(8, Converters.toInt(value.getAspectRatio()));
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // The filter is on episodeId alone, so this removes matching rows for every
                // profile.
                return "DELETE FROM featured_tv_show_episodes WHERE episodeId=?";
            }
        };
        this.clearStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so this removes every row of every profile.
                return "DELETE FROM featured_tv_show_episodes";
            }
        };
    }

    @Override
    public void insert(final TvEpisodeEntity... entities) {
        // Room rejects this call if it is made while a suspending transaction is active.
        db.assertNotSuspendingTransaction();
        // The transaction makes a varargs insert all-or-nothing. If the third of three entities
        // fails, setTransactionSuccessful is skipped and endTransaction rolls back the first two.
        // With no entities, an empty transaction commits.
        db.beginTransaction();
        try {
            insertionAdapter.insert(entities);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void delete(String episodeId) {
        db.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction begins. The finally block
        // releases it after the transaction ends, even when execution throws.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        // A null id binds NULL, and in SQL "episodeId=NULL" is never true, so delete(null) removes
        // nothing.
        if (episodeId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, episodeId);
        }
        db.beginTransaction();
        try {
            // The count of deleted rows is discarded, so deleting an id that is not stored is
            // silently a no-op.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteStatement.release(_stmt);
        }
    }

    @Override
    public void clear() {
        db.assertNotSuspendingTransaction();
        // Uses the same acquire, execute, end transaction and release order as delete, with no
        // parameters to bind.
        final SupportSQLiteStatement _stmt = clearStatement.acquire();
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            clearStatement.release(_stmt);
        }
    }

    @Override
    public Flowable<List<TvEpisodeEntity>> all(long profileId) {
        // The pooled RoomSQLiteQuery is bound once here, and that same bound query runs again on
        // each re-emission.
        final String _sql = "SELECT * FROM featured_tv_show_episodes WHERE profileId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, profileId);
        // Room observes the table named in this array, not single rows. Any insert, delete or
        // clear on the table re-runs the query and emits a fresh list, even when only another
        // profile's rows changed.
        return RxRoom.createFlowable(db, false, new String[]{"featured_tv_show_episodes"}, new Callable<List<TvEpisodeEntity>>() {
            @Override
            public List<TvEpisodeEntity> call() throws Exception {
                // Each emission opens its own cursor, and the finally block below closes it.
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Column indexes are looked up by name once per query, and a missing column
                    // throws instead of reading the wrong field.
                    final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
                    final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
                    final int _cursorIndexOfTimeAddedToFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorite");
                    final int _cursorIndexOfTimeAddedToRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToRecent");
                    final int _cursorIndexOfTimeAddedToUnfinished = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToUnfinished");
                    final int _cursorIndexOfPlaybackPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackPosition");
                    final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
                    final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspectRatio");
                    // The list is presized to the row count, so a profile with no rows gets an
                    // empty list, never null.
                    final List<TvEpisodeEntity> _result = new ArrayList<TvEpisodeEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final TvEpisodeEntity _item;
                        final String _tmpEpisodeId;
                        // getString yields null for a NULL episodeId, so no isNull check is needed
                        // here.
                        _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
                        final long _tmpProfileId;
                        _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
                        final Long _tmpTimeAddedToFavorite;
                        // The isNull check comes first because getLong returns a primitive and
                        // cannot express NULL. Without it, an unset timestamp would come back as a
                        // number.
                        if (_cursor.isNull(_cursorIndexOfTimeAddedToFavorite)) {
                            _tmpTimeAddedToFavorite = null;
                        } else {
                            _tmpTimeAddedToFavorite = _cursor.getLong(_cursorIndexOfTimeAddedToFavorite);
                        }
                        final Long _tmpTimeAddedToRecent;
                        if (_cursor.isNull(_cursorIndexOfTimeAddedToRecent)) {
                            _tmpTimeAddedToRecent = null;
                        } else {
                            _tmpTimeAddedToRecent = _cursor.getLong(_cursorIndexOfTimeAddedToRecent);
                        }
                        final Long _tmpTimeAddedToUnfinished;
                        if (_cursor.isNull(_cursorIndexOfTimeAddedToUnfinished)) {
                            _tmpTimeAddedToUnfinished = null;
                        } else {
                            _tmpTimeAddedToUnfinished = _cursor.getLong(_cursorIndexOfTimeAddedToUnfinished);
                        }
                        final long _tmpPlaybackPosition;
                        _tmpPlaybackPosition = _cursor.getLong(_cursorIndexOfPlaybackPosition);
                        final long _tmpTotalDuration;
                        _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
                        _item = new TvEpisodeEntity();
                        _item.setEpisodeId(_tmpEpisodeId);
                        _item.setProfileId(_tmpProfileId);
                        _item.setTimeAddedToFavorite(_tmpTimeAddedToFavorite);
                        _item.setTimeAddedToRecent(_tmpTimeAddedToRecent);
                        _item.setTimeAddedToUnfinished(_tmpTimeAddedToUnfinished);
                        _item.setPlaybackPosition(_tmpPlaybackPosition);
                        _item.setTotalDuration(_tmpTotalDuration);
                        // The stored int is converted back to an aspect ratio through the same
                        // Converters class used when writing.
                        _item.setAspectRatio(Converters.toAspectRatio(_cursor.getInt(_cursorIndexOfAspectRatio)));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is released only when this Callable is finalized. Its lifetime is
            // therefore tied to the Flowable, not to any single query run.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<List<TvEpisodeEntity>> get(String episodeId, long profileId) {
        // Returns a list rather than one entity, so a missing episode shows as an empty list. A
        // null episodeId binds NULL and matches no rows.
        final String _sql = "SELECT * FROM featured_tv_show_episodes WHERE episodeId=? AND profileId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (episodeId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, episodeId);
        }
        // Index 2 binds profileId to the second placeholder, after episodeId.
        _argIndex = 2;
        _statement.bindLong(_argIndex, profileId);
        return RxRoom.createFlowable(db, false, new String[]{"featured_tv_show_episodes"}, new Callable<List<TvEpisodeEntity>>() {
            @Override
            public List<TvEpisodeEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
                    final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
                    final int _cursorIndexOfTimeAddedToFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorite");
                    final int _cursorIndexOfTimeAddedToRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToRecent");
                    final int _cursorIndexOfTimeAddedToUnfinished = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToUnfinished");
                    final int _cursorIndexOfPlaybackPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackPosition");
                    final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
                    final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspectRatio");
                    final List<TvEpisodeEntity> _result = new ArrayList<TvEpisodeEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final TvEpisodeEntity _item;
                        final String _tmpEpisodeId;
                        _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
                        final long _tmpProfileId;
                        _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
                        final Long _tmpTimeAddedToFavorite;
                        if (_cursor.isNull(_cursorIndexOfTimeAddedToFavorite)) {
                            _tmpTimeAddedToFavorite = null;
                        } else {
                            _tmpTimeAddedToFavorite = _cursor.getLong(_cursorIndexOfTimeAddedToFavorite);
                        }
                        final Long _tmpTimeAddedToRecent;
                        if (_cursor.isNull(_cursorIndexOfTimeAddedToRecent)) {
                            _tmpTimeAddedToRecent = null;
                        } else {
                            _tmpTimeAddedToRecent = _cursor.getLong(_cursorIndexOfTimeAddedToRecent);
                        }
                        final Long _tmpTimeAddedToUnfinished;
                        if (_cursor.isNull(_cursorIndexOfTimeAddedToUnfinished)) {
                            _tmpTimeAddedToUnfinished = null;
                        } else {
                            _tmpTimeAddedToUnfinished = _cursor.getLong(_cursorIndexOfTimeAddedToUnfinished);
                        }
                        final long _tmpPlaybackPosition;
                        _tmpPlaybackPosition = _cursor.getLong(_cursorIndexOfPlaybackPosition);
                        final long _tmpTotalDuration;
                        _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
                        _item = new TvEpisodeEntity();
                        _item.setEpisodeId(_tmpEpisodeId);
                        _item.setProfileId(_tmpProfileId);
                        _item.setTimeAddedToFavorite(_tmpTimeAddedToFavorite);
                        _item.setTimeAddedToRecent(_tmpTimeAddedToRecent);
                        _item.setTimeAddedToUnfinished(_tmpTimeAddedToUnfinished);
                        _item.setPlaybackPosition(_tmpPlaybackPosition);
                        _item.setTotalDuration(_tmpTotalDuration);
                        _item.setAspectRatio(Converters.toAspectRatio(_cursor.getInt(_cursorIndexOfAspectRatio)));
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

    @Override
    public TvEpisodeEntity getSingle(String episodeId, long profileId) {
        // getSingle runs the same query as get, but only once and synchronously, returning the
        // entity directly.
        final String _sql = "SELECT * FROM featured_tv_show_episodes WHERE episodeId=? AND profileId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (episodeId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, episodeId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, profileId);
        // The check runs before the query, as in the write methods.
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
            final int _cursorIndexOfTimeAddedToFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorite");
            final int _cursorIndexOfTimeAddedToRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToRecent");
            final int _cursorIndexOfTimeAddedToUnfinished = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToUnfinished");
            final int _cursorIndexOfPlaybackPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackPosition");
            final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
            final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspectRatio");
            final TvEpisodeEntity _result;
            // Only the first row is read. Extra matching rows are ignored, and no match, including
            // a null episodeId, returns null.
            if(_cursor.moveToFirst()) {
                final String _tmpEpisodeId;
                _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
                final long _tmpProfileId;
                _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
                final Long _tmpTimeAddedToFavorite;
                if (_cursor.isNull(_cursorIndexOfTimeAddedToFavorite)) {
                    _tmpTimeAddedToFavorite = null;
                } else {
                    _tmpTimeAddedToFavorite = _cursor.getLong(_cursorIndexOfTimeAddedToFavorite);
                }
                final Long _tmpTimeAddedToRecent;
                if (_cursor.isNull(_cursorIndexOfTimeAddedToRecent)) {
                    _tmpTimeAddedToRecent = null;
                } else {
                    _tmpTimeAddedToRecent = _cursor.getLong(_cursorIndexOfTimeAddedToRecent);
                }
                final Long _tmpTimeAddedToUnfinished;
                if (_cursor.isNull(_cursorIndexOfTimeAddedToUnfinished)) {
                    _tmpTimeAddedToUnfinished = null;
                } else {
                    _tmpTimeAddedToUnfinished = _cursor.getLong(_cursorIndexOfTimeAddedToUnfinished);
                }
                final long _tmpPlaybackPosition;
                _tmpPlaybackPosition = _cursor.getLong(_cursorIndexOfPlaybackPosition);
                final long _tmpTotalDuration;
                _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
                _result = new TvEpisodeEntity();
                _result.setEpisodeId(_tmpEpisodeId);
                _result.setProfileId(_tmpProfileId);
                _result.setTimeAddedToFavorite(_tmpTimeAddedToFavorite);
                _result.setTimeAddedToRecent(_tmpTimeAddedToRecent);
                _result.setTimeAddedToUnfinished(_tmpTimeAddedToUnfinished);
                _result.setPlaybackPosition(_tmpPlaybackPosition);
                _result.setTotalDuration(_tmpTotalDuration);
                _result.setAspectRatio(Converters.toAspectRatio(_cursor.getInt(_cursorIndexOfAspectRatio)));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The query is released as soon as the single read ends, unlike all and get, which
            // keep theirs for re-runs until finalization.
            _statement.release();
        }
    }
}
