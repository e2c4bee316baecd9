/*
 * Maps ApplicationEntity objects to the apps table and back. Writes go through insertion, deletion
 * and clear statements built once in the constructor, and each write call runs in its own
 * transaction. Reads either block and return one row, or return RxJava types whose query runs
 * again whenever the database reports a change to apps. The favourite flag is stored as 1 or 0 and
 * read back as nonzero-is-true. Reactive queries keep their bound RoomSQLiteQuery for the stream's
 * whole life and release it when the callable is finalized; the blocking query releases it in its
 * finally block.
 */
package com.belvofen.webtv.client.repository.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvofen.webtv.client.repository.database.entity.ApplicationEntity;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation over the apps table, one row per package name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ApplicationsDao_Impl extends ApplicationsDao {
  // Every statement, transaction and query in this class runs on this one database.
  private final RoomDatabase __db;

  // Holds the compiled INSERT OR REPLACE and binds each entity into it.
  private final EntityInsertionAdapter<ApplicationEntity> __insertionAdapterOfApplicationEntity;

  private final EntityDeletionOrUpdateAdapter<ApplicationEntity> __deletionAdapterOfApplicationEntity;

  // One compiled statement that clear calls borrow with acquire and hand back with release.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ApplicationsDao_Impl(RoomDatabase __db) {
    super();
    this.__db = __db;
    this.__insertionAdapterOfApplicationEntity = new EntityInsertionAdapter<ApplicationEntity>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the bind indexes below: 1 is packageName, 2 is isFavorite.
        return "INSERT OR REPLACE INTO `apps` (`packageName`,`isFavorite`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApplicationEntity value) {
        if (value.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackageName());
        }
        // Stored as an integer, for example true is written as 1 and false as 0.
        final int _tmp2 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(2, _tmp2);
      }
    };
    this.__deletionAdapterOfApplicationEntity = new EntityDeletionOrUpdateAdapter<ApplicationEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the package name is bound, so the favourite flag of the given entity plays no part
        // in which row goes.
        return "DELETE FROM `apps` WHERE `packageName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApplicationEntity value) {
        if (value.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackageName());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM apps";
        return _query;
      }
    };
  }

  // REPLACE keeps one row per package name.
  @Override
  public void insert(final ApplicationEntity... entities) {
    // Throws if the caller is inside a suspending transaction of this database; this method blocks
    // the calling thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With no entities the loop writes nothing and the empty transaction still commits.
      __insertionAdapterOfApplicationEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      // Without setTransactionSuccessful this rolls back, so an exception mid-batch leaves none of
      // the entities written.
      __db.endTransaction();
    }
  }

  // Empties the table.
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
      // Returned only after the transaction ends, so the statement is not handed to another caller
      // while still running.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  // Deletes by package name, all given entities in one transaction.
  @Override
  public void delete(final ApplicationEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per entity; an entity whose package is not stored changes no row.
      __deletionAdapterOfApplicationEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Package names marked favourite, again on every change of the table.
  @Override
  public Flowable<List<String>> getFavoriteApps() {
    final String _sql = "SELECT packageName FROM apps WHERE isFavorite = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list decides which invalidations re-run the query; false means the read is not
    // wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"apps"}, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount sizes the list up front to the number of rows found.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // A NULL package name is kept as a null element, not skipped.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query is reused on every re-run, so it can only be released once the callable
        // itself is collected.
        _statement.release();
      }
    });
  }

  // Blocking; null when the package is not stored.
  @Override
  public ApplicationEntity getSingle(final String packageName) {
    final String _sql = "SELECT * FROM apps WHERE packageName=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and packageName=NULL matches no row in SQL, so the result is null.
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if a column is missing from the SELECT * result.
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final ApplicationEntity _result;
      // Only the first row is read; REPLACE on package name leaves at most one.
      if(_cursor.moveToFirst()) {
        _result = new ApplicationEntity();
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _result.setPackageName(_tmpPackageName);
        final boolean _tmpFavorite;
        final int _tmp_Favorite;
        _tmp_Favorite = _cursor.getInt(_cursorIndexOfFavorite);
        // For example, a stored 1 reads back as true, 0 as false.
        _tmpFavorite = _tmp_Favorite != 0;
        _result.setFavorite(_tmpFavorite);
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

  // Every stored package name, again on every change of the table.
  @Override
  public Flowable<List<String>> getInstalledApps() {
    final String _sql = "SELECT packageName FROM apps";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same reading as getFavoriteApps, without the favourite filter.
    return RxRoom.createFlowable(__db, false, new String[]{"apps"}, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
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

  // Runs when subscribed; COUNT(*) always gives one row.
  @Override
  public Single<Integer> count() {
    final String _sql = "SELECT COUNT(*) FROM apps";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs on each subscription, not when count is called.
    return RxRoom.createSingle(new Callable<Integer>() {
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
          // A Single cannot emit null, so a missing value becomes an EmptyResultSetException error
          // instead.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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

  // Emits the stored row for the package each time the table changes.
  @Override
  public Flowable<ApplicationEntity> get(final String packageName) {
    final String _sql = "SELECT * FROM apps WHERE packageName=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    // When no row matches, the callable returns null; RxRoom wraps it in a Maybe, so that change
    // emits nothing and the stream stays open.
    return RxRoom.createFlowable(__db, false, new String[]{"apps"}, new Callable<ApplicationEntity>() {
      @Override
      public ApplicationEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final ApplicationEntity _result;
          if(_cursor.moveToFirst()) {
            _result = new ApplicationEntity();
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            _result.setPackageName(_tmpPackageName);
            final boolean _tmpFavorite;
            final int _tmp_Favorite;
            _tmp_Favorite = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_Favorite != 0;
            _result.setFavorite(_tmpFavorite);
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
        // Released with the callable because the bound package name must survive every re-run.
        _statement.release();
      }
    });
  }
}
