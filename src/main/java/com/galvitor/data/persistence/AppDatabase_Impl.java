/*
 * Implements the app's Room database with one table, SavedSearch, at schema version 6.
 * createOpenHelper gives a RoomOpenHelper delegate that creates, drops, opens and validates that
 * table, and passes it to the configured SQLite helper factory. The delegate's onOpen stores the
 * opened database and starts invalidation tracking. createInvalidationTracker watches the same
 * table so observers hear of changes, clearAllTables empties it, and searchDao lazily builds the
 * single SearchDao_Impl bound to this instance.
 */
package com.galvitor.data.persistence;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.util.DBUtil;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile so that a DAO published by one thread inside searchDao's lock is seen fully built by
   * threads that read it outside the lock.
   */
  private volatile SearchDao _searchDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SavedSearch` (`term` TEXT NOT NULL, `type` TEXT NOT NULL, `url` TEXT NOT NULL, `gender` TEXT NOT NULL, `created` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // room_master_table stores the schema identity hash, matching the first hash string passed
        // to RoomOpenHelper below, which checks it when the database is opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '243df65008601968b1ef7b519dd5e5df')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Drops the table and then tells each registered callback that a destructive migration
        // happened, so those callbacks fire only on the path where data is discarded.
        _db.execSQL("DROP TABLE IF EXISTS `SavedSearch`");
        if (mCallbacks != null && mCallbacks.size() > 0) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        if (mCallbacks != null && mCallbacks.size() > 0) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // The database reference and invalidation tracker are set before any callback runs, so a
        // callback's onOpen can already use this database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null && mCallbacks.size() > 0) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers before a migration runs; this schema itself
        // declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase _db) {
        // Expected shape of SavedSearch: each Column gives name, SQL type, not-null flag and
        // primary-key position, so every column is NOT NULL and only id has position 1; no foreign
        // keys or indices are expected.
        final HashMap<String, TableInfo.Column> _columnsSavedSearch = new HashMap<String, TableInfo.Column>(6);
        _columnsSavedSearch.put("term", new TableInfo.Column("term", "TEXT", true, 0, null, 1));
        _columnsSavedSearch.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsSavedSearch.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsSavedSearch.put("gender", new TableInfo.Column("gender", "TEXT", true, 0, null, 1));
        _columnsSavedSearch.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
        _columnsSavedSearch.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet _foreignKeysSavedSearch = new HashSet(0);
        final HashSet _indicesSavedSearch = new HashSet(0);
        final TableInfo _infoSavedSearch = new TableInfo("SavedSearch", _columnsSavedSearch, _foreignKeysSavedSearch, _indicesSavedSearch);
        final TableInfo _existingSavedSearch = TableInfo.read(_db, "SavedSearch");
        // Any difference from the table read from disk with TableInfo.read fails validation, with
        // a message that shows both layouts.
        if (! _infoSavedSearch.equals(_existingSavedSearch)) {
          return new RoomOpenHelper.ValidationResult(false, "SavedSearch(com.galvitor.data.persistence.SavedSearch).\n"
                  + " Expected:\n" + _infoSavedSearch + "\n"
                  + " Found:\n" + _existingSavedSearch);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "243df65008601968b1ef7b519dd5e5df", "221e687a8a4052da56e1828ad3adaac0");
    final Context _context = configuration.context;
    // The built helper opens the database file named in the configuration and routes its lifecycle
    // events to _openHelper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(configuration.name).callback(_openHelper).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // With no shadow tables and no views, only writes to SavedSearch itself invalidate observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SavedSearch");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the delete, checkpoint and VACUUM all run
    // synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SavedSearch`");
      super.setTransactionSuccessful();
    } finally {
      // Ending the transaction in finally leaves the database usable even if the DELETE throws.
      super.endTransaction();
      // A full WAL checkpoint moves logged changes into the main file before VACUUM compacts it;
      // SQLite refuses VACUUM inside a transaction, so it is skipped if the caller still holds an
      // outer one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // SearchDao lists no converter classes; its enum columns are converted inside SearchDao_Impl
    // itself.
    _typeConvertersMap.put(SearchDao.class, SearchDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto migrations are declared, so both of these return empty
    // collections.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public SearchDao searchDao() {
    // Double-checked locking: the unlocked read avoids the lock once the DAO exists, and the
    // second null check inside the lock keeps two threads from each creating one.
    if (_searchDao != null) {
      return _searchDao;
    } else {
      synchronized(this) {
        if(_searchDao == null) {
          _searchDao = new SearchDao_Impl(this);
        }
        return _searchDao;
      }
    }
  }
}
