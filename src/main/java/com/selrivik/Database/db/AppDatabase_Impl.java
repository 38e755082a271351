/*
 * Supplies the Room machinery behind AppDatabase. An open helper's callback creates both tables in
 * a new file, checks on every open that the on-disk columns match what the entities expect, and
 * drops tables for destructive migration. An invalidation tracker watches the two tables,
 * clearAllTables empties them, and languageDao builds the DAO lazily. RoomDatabase calls
 * createOpenHelper and createInvalidationTracker during init, before languageDao or clearAllTables
 * can reach the database.
 */
package com.selrivik.Database.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.selrivik.Database.dao.LanguageDao;
import com.selrivik.Database.dao.LanguageDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile, so a thread on the unlocked fast path in languageDao sees a fully built
   * LanguageDao_Impl published by another thread.
   */
  private volatile LanguageDao _languageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) carries the schema version, which must equal the version in AppDatabase's
    // @Database. RoomOpenHelper migrates or recreates the tables when the file's version differs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only when the database file is first created, and IF NOT EXISTS stops a rerun from
        // failing. Both tables share one layout: an autoincrement id key, non-null integer row_id,
        // languageMaster_id and is_active, and nullable text columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dynamic_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `row_id` INTEGER NOT NULL, `languageMaster_id` INTEGER NOT NULL, `response_message` TEXT, `response_code` TEXT, `is_active` INTEGER NOT NULL, `created_date` TEXT, `modified_date` TEXT, `updated_date` TEXT, `updated_date_str` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `static_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `row_id` INTEGER NOT NULL, `languageMaster_id` INTEGER NOT NULL, `response_message` TEXT, `response_code` TEXT, `is_active` INTEGER NOT NULL, `created_date` TEXT, `modified_date` TEXT, `updated_date` TEXT, `updated_date_str` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash that RoomOpenHelper compares with the one passed to it below on
        // each later open. A mismatch means the schema changed without a version bump, and opening
        // fails.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '05f42a61b91c61bfacf0ca168a4cc453')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs for destructive migration. room_master_table is kept, because createAllTables runs
        // next and replaces its hash row. mCallbacks is null when the builder added no callbacks,
        // hence the guard before notifying each one.
        _db.execSQL("DROP TABLE IF EXISTS `dynamic_data`");
        _db.execSQL("DROP TABLE IF EXISTS `static_data`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and invalidation tracking is set up on it before any user
        // onOpen callback runs, so those callbacks work against a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any Room FTS content-sync triggers before migrations alter tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the layout the entities expect and compares it with TableInfo.read of the real
        // table. Each Column gives name, type, not-null flag, primary-key position (1 for id, 0
        // otherwise) and default. Example: if a migration left is_active nullable on disk, the
        // not-null flag differs, equals fails, and the message lists both layouts.
        final HashMap<String, TableInfo.Column> _columnsDynamicData = new HashMap<String, TableInfo.Column>(10);
        _columnsDynamicData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicData.put("row_id", new TableInfo.Column("row_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicData.put("languageMaster_id", new TableInfo.Column("languageMaster_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicData.put("response_message", new TableInfo.Column("response_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicData.put("response_code", new TableInfo.Column("response_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicData.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicData.put("created_date", new TableInfo.Column("created_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicData.put("modified_date", new TableInfo.Column("modified_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicData.put("updated_date", new TableInfo.Column("updated_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicData.put("updated_date_str", new TableInfo.Column("updated_date_str", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDynamicData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDynamicData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDynamicData = new TableInfo("dynamic_data", _columnsDynamicData, _foreignKeysDynamicData, _indicesDynamicData);
        final TableInfo _existingDynamicData = TableInfo.read(_db, "dynamic_data");
        // A false result makes RoomOpenHelper throw IllegalStateException with this message.
        // Because the method returns at the first mismatch, static_data is not checked when
        // dynamic_data fails.
        if (! _infoDynamicData.equals(_existingDynamicData)) {
          return new RoomOpenHelper.ValidationResult(false, "dynamic_data(com.selrivik.Database.entity.DynamicData).\n"
                  + " Expected:\n" + _infoDynamicData + "\n"
                  + " Found:\n" + _existingDynamicData);
        }
        final HashMap<String, TableInfo.Column> _columnsStaticData = new HashMap<String, TableInfo.Column>(10);
        _columnsStaticData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaticData.put("row_id", new TableInfo.Column("row_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaticData.put("languageMaster_id", new TableInfo.Column("languageMaster_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaticData.put("response_message", new TableInfo.Column("response_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaticData.put("response_code", new TableInfo.Column("response_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaticData.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaticData.put("created_date", new TableInfo.Column("created_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaticData.put("modified_date", new TableInfo.Column("modified_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaticData.put("updated_date", new TableInfo.Column("updated_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaticData.put("updated_date_str", new TableInfo.Column("updated_date_str", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStaticData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStaticData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStaticData = new TableInfo("static_data", _columnsStaticData, _foreignKeysStaticData, _indicesStaticData);
        final TableInfo _existingStaticData = TableInfo.read(_db, "static_data");
        if (! _infoStaticData.equals(_existingStaticData)) {
          return new RoomOpenHelper.ValidationResult(false, "static_data(com.selrivik.Database.entity.StaticData).\n"
                  + " Expected:\n" + _infoStaticData + "\n"
                  + " Found:\n" + _existingStaticData);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "05f42a61b91c61bfacf0ca168a4cc453", "db5156c4a854b26570be7deea7da327d");
    // configuration.name is the file name given to the builder, and the configured factory builds
    // the helper that opens that file with the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Names the two tables whose writes notify observers. Both maps are empty because there are no
    // FTS shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "dynamic_data","static_data");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction: if either throws, setTransactionSuccessful is skipped
      // and endTransaction rolls both back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `dynamic_data`");
      _db.execSQL("DELETE FROM `static_data`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction closes, the FULL checkpoint moves WAL contents into the main file and
      // VACUUM then shrinks it. VACUUM is skipped while an outer transaction is open, because
      // SQLite will not run it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LanguageDao languageDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second check under
    // the lock stops two racing threads from each building a LanguageDao_Impl.
    if (_languageDao != null) {
      return _languageDao;
    } else {
      synchronized(this) {
        if(_languageDao == null) {
          _languageDao = new LanguageDao_Impl(this);
        }
        return _languageDao;
      }
    }
  }
}
