/*
 * Stores user profiles and reads them back for the rest of the app. Unlike the radio channel DAO,
 * every write here is wrapped in a Single or Completable. That means nothing touches the database
 * until the returned object is subscribed, and each subscription runs the write again in its own
 * transaction. Reads are Flowables that run their query again whenever any write touches the
 * profiles table. The requirePin flag is stored as an integer 1 or 0 and read back as a boolean.
 */
package com.belvofen.webtv.client.repository.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvofen.webtv.client.repository.database.entity.Profile;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation over the profiles table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfilesDao_Impl implements ProfilesDao {
  // The database behind every transaction and invalidation-tracked query in this class.
  private final RoomDatabase __db;

  // Writes a whole Profile with INSERT OR REPLACE and is used by insertProfile to get back the row
  // id.
  private final EntityInsertionAdapter<Profile> __insertionAdapterOfProfile;

  // Deletes one Profile by its id alone.
  private final EntityDeletionOrUpdateAdapter<Profile> __deletionAdapterOfProfile;

  // Shared statements for deleting by raw id or deleting every row; each acquire is paired with a
  // release in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteProfile;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ProfilesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfile = new EntityInsertionAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        // The bind indexes below follow this column order: id, name, iconUrl,
        // parentalRestrictions, requirePin.
        return "INSERT OR REPLACE INTO `profiles` (`id`,`name`,`iconUrl`,`parentalRestrictions`,`requirePin`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Profile value) {
        // Only an id of 0 is turned into NULL; any other id is written as given, so OR REPLACE
        // overwrites the stored profile with that id.
        if (value.getId() == 0) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIconUrl());
        }
        stmt.bindLong(4, value.getParentalRestrictions());
        // The boolean is stored as 1 or 0. When read back, any non-zero value counts as true.
        final int _tmp5 = value.getRequirePin() ? 1 : 0;
        stmt.bindLong(5, _tmp5);
      }
    };
    this.__deletionAdapterOfProfile = new EntityDeletionOrUpdateAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `profiles` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Profile value) {
        // Only the id is bound, so the other fields of the passed Profile play no part in which
        // row is deleted.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM profiles WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM profiles";
        return _query;
      }
    };
  }

  // Emits the row id; a profile with id 0 gets the next free id.
  @Override
  public Single<Long> insertProfile(final Profile profile) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId yields the row id of the written row, which becomes the value the
          // Single emits after the commit.
          long _result = __insertionAdapterOfProfile.insertAndReturnId(profile);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Deletes by id; runs when subscribed.
  @Override
  public Completable deleteProfile(final Profile profile) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handle reports how many rows it deleted, but the count is dropped; a profile that is
          // not stored completes normally.
          __deletionAdapterOfProfile.handle(profile);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Runs when subscribed.
  @Override
  public Completable deleteProfile(final long id) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired inside the callable, so each subscription takes and releases
        // its own copy.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProfile.acquire();
        _stmt.bindLong(1, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteProfile.release(_stmt);
        }
      }
    });
  }

  // Runs when subscribed.
  @Override
  public Completable clear() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // The shared statement goes back to the pool even if the delete throws.
          __preparedStmtOfClear.release(_stmt);
        }
      }
    });
  }

  // Every profile, again on every change of the table.
  @Override
  public Flowable<List<Profile>> getAllProfiles() {
    final String _sql = "SELECT * FROM profiles";
    // Zero argument slots, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Any write to profiles makes this run again and emit the full list anew.
    return RxRoom.createFlowable(__db, false, new String[]{"profiles"}, new Callable<List<Profile>>() {
      @Override
      public List<Profile> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfParentalRestrictions = CursorUtil.getColumnIndexOrThrow(_cursor, "parentalRestrictions");
          final int _cursorIndexOfRequirePin = CursorUtil.getColumnIndexOrThrow(_cursor, "requirePin");
          // Presized to the row count before the rows are read.
          final List<Profile> _result = new ArrayList<Profile>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final int _tmpParentalRestrictions;
            _tmpParentalRestrictions = _cursor.getInt(_cursorIndexOfParentalRestrictions);
            final boolean _tmpRequirePin;
            final int _tmp_RequirePin;
            _tmp_RequirePin = _cursor.getInt(_cursorIndexOfRequirePin);
            // Converts the stored integer back to a boolean; 0 is false and anything else is true.
            _tmpRequirePin = _tmp_RequirePin != 0;
            // The constructor takes the values in the order id, name, iconUrl,
            // parentalRestrictions, requirePin; swapping two arguments of the same type would not
            // be caught by the compiler.
            final Profile _item = new Profile(_tmpId, _tmpName, _tmpIconUrl, _tmpParentalRestrictions, _tmpRequirePin);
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

  // A list so that a missing profile gives an empty list.
  @Override
  public Flowable<List<Profile>> getProfile(final long id) {
    final String _sql = "SELECT * FROM profiles WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Invalidation covers the whole table, so a change to another profile also makes this list be
    // emitted again.
    return RxRoom.createFlowable(__db, false, new String[]{"profiles"}, new Callable<List<Profile>>() {
      @Override
      public List<Profile> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfParentalRestrictions = CursorUtil.getColumnIndexOrThrow(_cursor, "parentalRestrictions");
          final int _cursorIndexOfRequirePin = CursorUtil.getColumnIndexOrThrow(_cursor, "requirePin");
          final List<Profile> _result = new ArrayList<Profile>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final int _tmpParentalRestrictions;
            _tmpParentalRestrictions = _cursor.getInt(_cursorIndexOfParentalRestrictions);
            final boolean _tmpRequirePin;
            final int _tmp_RequirePin;
            _tmp_RequirePin = _cursor.getInt(_cursorIndexOfRequirePin);
            _tmpRequirePin = _tmp_RequirePin != 0;
            final Profile _item = new Profile(_tmpId, _tmpName, _tmpIconUrl, _tmpParentalRestrictions, _tmpRequirePin);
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

  // Re-counted on every change of the table.
  @Override
  public Flowable<Integer> getProfilesCount() {
    final String _sql = "SELECT COUNT(*) FROM profiles";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"profiles"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always gives one row, so an empty table emits 0.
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

  // Profiles whose restriction is below Profile.PG_DISABLED have parental control on.
  @Override
  public Flowable<Integer> getProfilesWithPgRatingEnabledCount() {
    // A strict less-than: a profile whose restriction equals Profile.PG_DISABLED is not counted,
    // and neither is one above it.
    final String _sql = "SELECT COUNT(*) FROM profiles WHERE parentalRestrictions < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The limit comes from the Profile constant and is bound once, so it stays the same for every
    // re-run of this Flowable.
    _statement.bindLong(_argIndex, Profile.PG_DISABLED);
    return RxRoom.createFlowable(__db, false, new String[]{"profiles"}, new Callable<Integer>() {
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
}
