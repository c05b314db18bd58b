/*
 * Implements SearchDao's saved-search storage on top of a RoomDatabase. The constructor prepares
 * three reusable statements: an insert, a delete by id and a delete-all. Every write method runs
 * one of them inside a database transaction through CoroutinesRoom.execute, which hands the result
 * back through the Kotlin continuation. getAll reads every row newest first and rebuilds
 * SavedSearch objects column by column. SearchType and Gender are stored as their constant names
 * in text columns, converted both ways by the private helpers at the end.
 */
package com.galvitor.data.persistence;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.galvitor.data.models.Gender;
import com.galvitor.data.models.SearchType;

import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

public final class SearchDao_Impl implements SearchDao {
  private final RoomDatabase __db;

  /**
   * Shared by both insert overloads; it binds one SavedSearch at a time into the statement built
   * from createQuery.
   */
  private final EntityInsertionAdapter<SavedSearch> __insertionAdapterOfSavedSearch;

  private final EntityDeletionOrUpdateAdapter<SavedSearch> __deletionAdapterOfSavedSearch;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public SearchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSavedSearch = new EntityInsertionAdapter<SavedSearch>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so that AUTOINCREMENT assigns a fresh key: id 0
        // becomes a new row, while id 7 is inserted with key 7 and, if that key already exists, OR
        // ABORT fails the insert with a constraint error.
        return "INSERT OR ABORT INTO `SavedSearch` (`term`,`type`,`url`,`gender`,`created`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SavedSearch value) {
        // Placeholders 1 to 6 follow the column list in the query, so the binding order must match
        // it; a null term, type, url or gender binds SQL NULL, which the NOT NULL columns then
        // reject.
        if (value.getTerm() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTerm());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, __SearchType_enumToString(value.getType()));
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getGender() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, __Gender_enumToString(value.getGender()));
        }
        // created and id are bound without a null check, and id feeds the nullif placeholder.
        stmt.bindLong(5, value.getCreated());
        stmt.bindLong(6, value.getId());
      }
    };
    this.__deletionAdapterOfSavedSearch = new EntityDeletionOrUpdateAdapter<SavedSearch>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone, so the other fields of the passed object do not affect
        // which row is removed.
        return "DELETE FROM `SavedSearch` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SavedSearch value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SavedSearch";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final SavedSearch savedSearch,
      final Continuation<? super Unit> continuation) {
    // true asks CoroutinesRoom to run the call as transactional work, and the explicit begin and
    // end make the insert commit only if setTransactionSuccessful is reached; an exception skips
    // it, and endTransaction rolls back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSavedSearch.insert(savedSearch);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<SavedSearch> savedSearches,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes in one transaction, so a failure on any element, such as a
          // duplicate id, rolls back all of them; an empty list commits nothing.
          __insertionAdapterOfSavedSearch.insert(savedSearches);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final SavedSearch savedSearch,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle deletes the row whose id matches; an id with no row changes nothing and raises
          // no error.
          __deletionAdapterOfSavedSearch.handle(savedSearch);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clear(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction and released in finally after it
        // ends, so the next clear can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final Continuation<? super List<SavedSearch>> continuation) {
    // Rows come back newest first by created, and rows with equal created values have no defined
    // order.
    final String _sql = "SELECT * FROM SavedSearch ORDER BY created DESC";
    // 0 is the number of bind arguments; the pooled query object is released in the finally block
    // below, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets the running query stop if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SavedSearch>>() {
      @Override
      public List<SavedSearch> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop, and a column missing
          // from the result throws here.
          final int _cursorIndexOfTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "term");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Sized from the cursor's row count, so the list does not regrow while it fills; an
          // empty table returns an empty list.
          final List<SavedSearch> _result = new ArrayList<SavedSearch>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpTerm;
            if (_cursor.isNull(_cursorIndexOfTerm)) {
              _tmpTerm = null;
            } else {
              _tmpTerm = _cursor.getString(_cursorIndexOfTerm);
            }
            final SearchType _tmpType;
            // type and gender go straight to the converters without an isNull check: a null maps
            // to null, but an unknown string throws IllegalArgumentException and fails the whole
            // getAll.
            _tmpType = __SearchType_stringToEnum(_cursor.getString(_cursorIndexOfType));
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final Gender _tmpGender;
            _tmpGender = __Gender_stringToEnum(_cursor.getString(_cursorIndexOfGender));
            final long _tmpCreated;
            _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.add(new SavedSearch(_tmpTerm,_tmpType,_tmpUrl,_tmpGender,_tmpCreated,_tmpId));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns an empty list: this DAO uses no type converter classes, and AppDatabase_Impl reports
   * it under getRequiredTypeConverters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Writes the constant's name, MENS or WOMENS; null stays null, and the default branch throws for
   * any other constant.
   */
  private String __Gender_enumToString(Gender _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case MENS:
        return "MENS";
        case WOMENS:
        return "WOMENS";
        default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  /**
   * Inverse of __Gender_enumToString; the match is exact and case-sensitive, so "mens" throws
   * instead of mapping.
   */
  private Gender __Gender_stringToEnum(String _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case "MENS":
        return Gender.MENS;
        case "WOMENS":
        return Gender.WOMENS;
        default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * Same pattern for SearchType: TEXT, DESIGNER and CATEGORY map to identical strings.
   */
  private String __SearchType_enumToString(SearchType _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case TEXT:
        return "TEXT";
        case DESIGNER:
        return "DESIGNER";
        case CATEGORY:
        return "CATEGORY";
        default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  /**
   * Reads back the three SearchType names; any other text, including a name in different case,
   * throws.
   */
  private SearchType __SearchType_stringToEnum(String _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case "TEXT":
        return SearchType.TEXT;
        case "DESIGNER":
        return SearchType.DESIGNER;
        case "CATEGORY":
        return SearchType.CATEGORY;
        default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }
}
