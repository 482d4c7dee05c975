/*
 * Concrete TimerDatabase that gives Room schema version 1. It creates the TimerModel,
 * GroupTimerModel and TimerHistoryModel tables and checks existing tables against the expected
 * columns when the database opens. It passes create, open and destructive-migration events on to
 * registered callbacks. It also builds the invalidation tracker over the three tables, which is
 * how LiveData queries learn of writes. clearAllTables empties the tables inside one transaction,
 * and timerDao lazily creates a single shared TimerDao_Impl.
 */
package com.b01t.multigrouptimer.datalayers.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.InvalidationTracker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.b01t.multigrouptimer.datalayers.dao.TimerDao;
import com.b01t.multigrouptimer.datalayers.dao.TimerDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TimerDatabase_Impl extends TimerDatabase {
  // Volatile so the unlocked first check in timerDao sees a fully built DAO published by another
  // thread.
  private volatile TimerDao _timerDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 1 of the schema. RoomOpenHelper compares the identity hash kept in room_master_table
    // with the hash strings passed after this delegate to detect a schema that does not match.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // No foreign keys or indices are declared, so groupId and timerId are plain integer
        // columns that the database does not cross-check.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TimerModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timerTime` INTEGER NOT NULL, `timerSelectedType` INTEGER NOT NULL, `groupId` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `GroupTimerModel` (`groupId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupName` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `TimerHistoryModel` (`timerHistoryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timerId` INTEGER NOT NULL, `timerSelectedType` INTEGER NOT NULL, `startTimer` INTEGER NOT NULL, `stopTimer` INTEGER NOT NULL)");
        // Room's bookkeeping table, holding one row keyed by id 42 that stores the identity hash
        // read back on later opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e20b2dbcae51fff698c0c1ac643017ec')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Used for destructive migration: all three tables go, then each callback is told through
        // onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `TimerModel`");
        db.execSQL("DROP TABLE IF EXISTS `GroupTimerModel`");
        db.execSQL("DROP TABLE IF EXISTS `TimerHistoryModel`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      protected void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs only after createAllTables, so callbacks see the new tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Records the open database and sets up invalidation tracking on it before the user
        // callbacks run.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Clears FTS sync triggers before a migration; onPostMigrate has nothing to restore.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      protected RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Each Column gives the name, SQL type, not-null flag, primary key position (1 for the
        // key, 0 otherwise), default value and origin. For example, groupName is nullable TEXT
        // with no key position.
        final HashMap<String, TableInfo.Column> _columnsTimerModel = new HashMap<String, TableInfo.Column>(4);
        _columnsTimerModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimerModel.put("timerTime", new TableInfo.Column("timerTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimerModel.put("timerSelectedType", new TableInfo.Column("timerSelectedType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimerModel.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimerModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimerModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimerModel = new TableInfo("TimerModel", _columnsTimerModel, _foreignKeysTimerModel, _indicesTimerModel);
        final TableInfo _existingTimerModel = TableInfo.read(db, "TimerModel");
        // The first table that differs from its expected description ends the check with a false
        // result listing expected and found. Room then refuses to open the database, and only when
        // all three tables match does the check report valid.
        if (!_infoTimerModel.equals(_existingTimerModel)) {
          return new RoomOpenHelper.ValidationResult(false, "TimerModel(com.b01t.multigrouptimer.datalayers.model.TimerModel).\n"
                  + " Expected:\n" + _infoTimerModel + "\n"
                  + " Found:\n" + _existingTimerModel);
        }
        final HashMap<String, TableInfo.Column> _columnsGroupTimerModel = new HashMap<String, TableInfo.Column>(2);
        _columnsGroupTimerModel.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupTimerModel.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupTimerModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupTimerModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupTimerModel = new TableInfo("GroupTimerModel", _columnsGroupTimerModel, _foreignKeysGroupTimerModel, _indicesGroupTimerModel);
        final TableInfo _existingGroupTimerModel = TableInfo.read(db, "GroupTimerModel");
        if (!_infoGroupTimerModel.equals(_existingGroupTimerModel)) {
          return new RoomOpenHelper.ValidationResult(false, "GroupTimerModel(com.b01t.multigrouptimer.datalayers.model.GroupTimerModel).\n"
                  + " Expected:\n" + _infoGroupTimerModel + "\n"
                  + " Found:\n" + _existingGroupTimerModel);
        }
        final HashMap<String, TableInfo.Column> _columnsTimerHistoryModel = new HashMap<String, TableInfo.Column>(5);
        _columnsTimerHistoryModel.put("timerHistoryId", new TableInfo.Column("timerHistoryId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimerHistoryModel.put("timerId", new TableInfo.Column("timerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimerHistoryModel.put("timerSelectedType", new TableInfo.Column("timerSelectedType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimerHistoryModel.put("startTimer", new TableInfo.Column("startTimer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimerHistoryModel.put("stopTimer", new TableInfo.Column("stopTimer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimerHistoryModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimerHistoryModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimerHistoryModel = new TableInfo("TimerHistoryModel", _columnsTimerHistoryModel, _foreignKeysTimerHistoryModel, _indicesTimerHistoryModel);
        final TableInfo _existingTimerHistoryModel = TableInfo.read(db, "TimerHistoryModel");
        if (!_infoTimerHistoryModel.equals(_existingTimerHistoryModel)) {
          return new RoomOpenHelper.ValidationResult(false, "TimerHistoryModel(com.b01t.multigrouptimer.datalayers.model.TimerHistoryModel).\n"
                  + " Expected:\n" + _infoTimerHistoryModel + "\n"
                  + " Found:\n" + _existingTimerHistoryModel);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e20b2dbcae51fff698c0c1ac643017ec", "91a42466fbbedeb11bd3dcf6d2358677");
    // Wraps the callback in the open helper from the configured factory, under the configured
    // database name.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so the tracker watches only the three entity tables
    // named here.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TimerModel","GroupTimerModel","TimerHistoryModel");
  }

  @Override
  public void clearAllTables() {
    // Subject to Room's main-thread check, which the allowMainThreadQueries builder setting
    // relaxes.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction. If setTransactionSuccessful is not reached,
      // endTransaction in the finally block rolls them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `TimerModel`");
      _db.execSQL("DELETE FROM `GroupTimerModel`");
      _db.execSQL("DELETE FROM `TimerHistoryModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes the deletions into the main database file. VACUUM then
      // compacts it, but only when no outer transaction is open, because SQLite rejects VACUUM
      // inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Registers the converters that TimerDao_Impl reports it needs, keyed by the DAO interface.
    _typeConvertersMap.put(TimerDao.class, TimerDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto migrations exist, so both are returned empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public TimerDao timerDao() {
    // Double-checked locking: the fast path returns without locking, and the locked re-check makes
    // sure only one TimerDao_Impl is ever created for this database.
    if (_timerDao != null) {
      return _timerDao;
    } else {
      synchronized(this) {
        if(_timerDao == null) {
          _timerDao = new TimerDao_Impl(this);
        }
        return _timerDao;
      }
    }
  }
}
