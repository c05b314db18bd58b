/*
 * Implements the generated Room database with three tables: device, session_events and
 * custom_events. createOpenHelper wraps an SdkOpenCallback bound to this database in a
 * RoomOpenHelper, and the configured factory turns that into the SQLite helper. The invalidation
 * tracker watches the same three tables. clearAllTables empties them, and the DAO getters each
 * build one shared DAO on first use. No type converters, auto-migration specs or auto migrations
 * are declared.
 */
package com.fentetec.mobile.sdk.internal.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import callback.SdkOpenCallback;

import dao.CustomEventsDao;
import dao.DeviceDao;
import dao.SessionEventsDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("unchecked")
public final class SdkDatabase_Impl extends SdkDatabase {
  /**
   * The DAO fields are volatile so the unlocked first read in each getter sees a DAO that was
   * fully built inside the synchronized block.
   */
  public volatile CustomEventsDao customEventsDao;

  public volatile DeviceDao deviceDao;

  public volatile SessionEventsDao sessionEventsDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new SdkOpenCallback(this),
        "d10f0995a547248b84516ff1da45a73d", "49617891a84754570f745381782c74a7");
    final Context context = config.context;
    Intrinsics.checkNotNullParameter(context, "context");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(context,
        config.name, _openCallback);
    // The SQLite implementation comes from the factory carried in config, not from this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both maps are empty, so the tracker has no shadow tables and no views to resolve, only these
    // three table names.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "device","session_events","custom_events");
  }

  @Override
  public final void clearAllTables() {
    // Room raises an error here when called on the main thread, because the deletes and VACUUM
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes run in one transaction, so a failure part way rolls back and leaves
      // every table as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `device`");
      _db.execSQL("DELETE FROM `session_events`");
      _db.execSQL("DELETE FROM `custom_events`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL checkpoint runs after the transaction ends. VACUUM is skipped while a transaction
      // is still open, because SQLite refuses to VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final Map getRequiredTypeConverters() {
    // Each DAO maps to an empty list, meaning none of them needs a type converter supplied at
    // build time.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DeviceDao.class, Collections.emptyList());
    _typeConvertersMap.put(SessionEventsDao.class, Collections.emptyList());
    _typeConvertersMap.put(CustomEventsDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List getAutoMigrations(final Map autoMigrationSpecs) {
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public DeviceDao deviceDao() {
    // The lazy getters use double-checked locking. The fast path returns the cached DAO without a
    // lock, and the second null check under the lock stops two threads from each creating an
    // instance.
    if (deviceDao != null) {
      return deviceDao;
    } else {
      synchronized(this) {
        if(deviceDao == null) {
          deviceDao = new DeviceDao(this);
        }
        return deviceDao;
      }
    }
  }

  @Override
  public SessionEventsDao sessionEventsDao() {
    if (sessionEventsDao != null) {
      return sessionEventsDao;
    } else {
      synchronized(this) {
        if(sessionEventsDao == null) {
          sessionEventsDao = new SessionEventsDao(this);
        }
        return sessionEventsDao;
      }
    }
  }

  @Override
  public CustomEventsDao customEventsDao() {
    if (customEventsDao != null) {
      return customEventsDao;
    } else {
      synchronized(this) {
        if(customEventsDao == null) {
          customEventsDao = new CustomEventsDao(this);
        }
        return customEventsDao;
      }
    }
  }
}
