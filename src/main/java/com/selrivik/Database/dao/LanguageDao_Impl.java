/*
 * Stores and reads two tables, dynamic_data and static_data, which have the same ten columns and
 * map to DynamicData and StaticData. The constructor builds one statement holder for each write
 * operation against the given RoomDatabase. Each write method then runs its holder inside a
 * transaction that commits only if no exception escapes. Each read method runs a pooled query,
 * copies every cursor row column by column into a new entity, and returns the list after closing
 * the cursor and releasing the query. The updated_date column goes through TimestampConverter in
 * both directions, while every other column is read and written as a plain number or string.
 */
package com.selrivik.Database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selrivik.Database.TimestampConverter;
import com.selrivik.Database.entity.DynamicData;
import com.selrivik.Database.entity.StaticData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements LanguageDao against a single RoomDatabase. Every statement holder is final and is
 * created once in the constructor, so each call on this instance reuses the same holders instead
 * of building new ones.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LanguageDao_Impl implements LanguageDao {
  // Database that every adapter, shared statement, transaction and query in this class runs
  // against.
  private final RoomDatabase __db;

  // Writes DynamicData rows with insert-or-replace; only insertAll uses it.
  private final EntityInsertionAdapter<DynamicData> __insertionAdapterOfDynamicData;

  // StaticData counterpart of the insertion adapter above; only insertStaticAll uses it.
  private final EntityInsertionAdapter<StaticData> __insertionAdapterOfStaticData;

  // Deletes a single dynamic_data row matched by id alone, so every other field of the entity
  // passed in is ignored.
  private final EntityDeletionOrUpdateAdapter<DynamicData> __deletionAdapterOfDynamicData;

  // static_data counterpart of the id-only deletion; deleteStatic uses it.
  private final EntityDeletionOrUpdateAdapter<StaticData> __deletionAdapterOfStaticData;

  // Rewrites every column of the dynamic_data row whose id matches the entity's id; update uses
  // it.
  private final EntityDeletionOrUpdateAdapter<DynamicData> __updateAdapterOfDynamicData;

  // static_data counterpart of the full-row update; updateStatic uses it.
  private final EntityDeletionOrUpdateAdapter<StaticData> __updateAdapterOfStaticData;

  // Reusable statement that empties dynamic_data; deleteAll acquires it and releases it around
  // each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable statement that empties static_data, used the same way by deleteStaticAll.
  private final SharedSQLiteStatement __preparedStmtOfDeleteStaticAll;

  // Only creates the eight holders bound to the given database. No SQL runs here; each holder
  // supplies its query text and binding logic when a later call acquires a statement from it.
  public LanguageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds one DynamicData per execution; the insert call repeats this for each element of the
    // list it is given.
    this.__insertionAdapterOfDynamicData = new EntityInsertionAdapter<DynamicData>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 10 follow the column list, and bind below must fill them in that
        // order. nullif(?, 0) turns a bound id of 0 into NULL, so for an integer primary key
        // SQLite picks a fresh key. Any nonzero id instead collides with the existing row, which
        // OR REPLACE deletes and rewrites. Example: id 0 becomes NULL and gets the next key; id 7
        // replaces row 7.
        return "INSERT OR REPLACE INTO `dynamic_data` (`id`,`row_id`,`languageMaster_id`,`response_message`,`response_code`,`is_active`,`created_date`,`modified_date`,`updated_date`,`updated_date_str`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DynamicData value) {
        // The id is bound as it is; the nullif in the SQL, not this line, decides what an id of 0
        // means.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRowId());
        stmt.bindLong(3, value.getLanguageMasterId());
        // Nullable text fields bind SQL NULL explicitly because bindString does not accept a null
        // value.
        if (value.getResponseMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getResponseMessage());
        }
        if (value.getResponseCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getResponseCode());
        }
        // is_active is bound as a number at position 6, matching the sixth column in the insert
        // list.
        stmt.bindLong(6, value.getIsActive());
        // created_date and modified_date are stored as the strings the entity already holds; only
        // updated_date goes through a converter.
        if (value.getCreateDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreateDate());
        }
        if (value.getModifiedDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getModifiedDate());
        }
        final String _tmp;
        // updated_date is the only Date field. TimestampConverter turns it into text before
        // binding, and a null result from the converter is stored as NULL.
        _tmp = TimestampConverter.dateToTimestamp(value.getUpdatedDate());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        // updated_date_str is a separate raw string column stored next to the converted
        // updated_date; nothing here derives one from the other.
        if (value.getUpdatedDateStr() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUpdatedDateStr());
        }
      }
    };
    // Same SQL shape and binding as the DynamicData adapter with only the table changed, so a
    // column change to one table's entity has to be mirrored in both adapters.
    this.__insertionAdapterOfStaticData = new EntityInsertionAdapter<StaticData>(__db) {
      @Override
      public String createQuery() {
        // Same rule as the dynamic insert: an id of 0 asks SQLite for a new key through nullif,
        // and any other id overwrites the matching row.
        return "INSERT OR REPLACE INTO `static_data` (`id`,`row_id`,`languageMaster_id`,`response_message`,`response_code`,`is_active`,`created_date`,`modified_date`,`updated_date`,`updated_date_str`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StaticData value) {
        // Positions 1 to 10 are bound in the same order as the column list in createQuery.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRowId());
        stmt.bindLong(3, value.getLanguageMasterId());
        if (value.getResponseMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getResponseMessage());
        }
        if (value.getResponseCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getResponseCode());
        }
        stmt.bindLong(6, value.getIsActive());
        if (value.getCreateDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreateDate());
        }
        if (value.getModifiedDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getModifiedDate());
        }
        final String _tmp;
        // updated_date is converted to text the same way as for dynamic_data, so rows in both
        // tables share one stored format.
        _tmp = TimestampConverter.dateToTimestamp(value.getUpdatedDate());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        if (value.getUpdatedDateStr() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUpdatedDateStr());
        }
      }
    };
    // Only the id of the entity is read, so a partially filled entity is enough to delete a row.
    this.__deletionAdapterOfDynamicData = new EntityDeletionOrUpdateAdapter<DynamicData>(__db) {
      @Override
      public String createQuery() {
        // A DELETE whose id matches no row changes nothing and raises no error.
        return "DELETE FROM `dynamic_data` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DynamicData value) {
        // The only bound value; it fills the single placeholder in the WHERE clause.
        stmt.bindLong(1, value.getId());
      }
    };
    // static_data counterpart of the id-only deletion.
    this.__deletionAdapterOfStaticData = new EntityDeletionOrUpdateAdapter<StaticData>(__db) {
      @Override
      public String createQuery() {
        // Same matching rule: an unknown id deletes nothing.
        return "DELETE FROM `static_data` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StaticData value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Binds eleven values per entity: ten for SET and one for the WHERE match.
    this.__updateAdapterOfDynamicData = new EntityDeletionOrUpdateAdapter<DynamicData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the new values break a uniqueness constraint held by another
        // row, SQLite deletes that other row instead of failing the update.
        return "UPDATE OR REPLACE `dynamic_data` SET `id` = ?,`row_id` = ?,`languageMaster_id` = ?,`response_message` = ?,`response_code` = ?,`is_active` = ?,`created_date` = ?,`modified_date` = ?,`updated_date` = ?,`updated_date_str` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DynamicData value) {
        // Position 1 writes the same id that position 11 matches on, so a row's id never changes
        // through this adapter.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRowId());
        stmt.bindLong(3, value.getLanguageMasterId());
        if (value.getResponseMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getResponseMessage());
        }
        if (value.getResponseCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getResponseCode());
        }
        stmt.bindLong(6, value.getIsActive());
        if (value.getCreateDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreateDate());
        }
        if (value.getModifiedDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getModifiedDate());
        }
        final String _tmp;
        _tmp = TimestampConverter.dateToTimestamp(value.getUpdatedDate());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        if (value.getUpdatedDateStr() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUpdatedDateStr());
        }
        // The WHERE id comes from the same getId call as position 1, which keeps the SET and the
        // match in agreement.
        stmt.bindLong(11, value.getId());
      }
    };
    // static_data counterpart of the full-row update, with the same eleven positions.
    this.__updateAdapterOfStaticData = new EntityDeletionOrUpdateAdapter<StaticData>(__db) {
      @Override
      public String createQuery() {
        // Same OR REPLACE conflict rule as the dynamic update, applied to static_data.
        return "UPDATE OR REPLACE `static_data` SET `id` = ?,`row_id` = ?,`languageMaster_id` = ?,`response_message` = ?,`response_code` = ?,`is_active` = ?,`created_date` = ?,`modified_date` = ?,`updated_date` = ?,`updated_date_str` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StaticData value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRowId());
        stmt.bindLong(3, value.getLanguageMasterId());
        if (value.getResponseMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getResponseMessage());
        }
        if (value.getResponseCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getResponseCode());
        }
        stmt.bindLong(6, value.getIsActive());
        if (value.getCreateDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreateDate());
        }
        if (value.getModifiedDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getModifiedDate());
        }
        final String _tmp;
        _tmp = TimestampConverter.dateToTimestamp(value.getUpdatedDate());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        if (value.getUpdatedDateStr() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUpdatedDateStr());
        }
        // Selects the row to rewrite. An entity whose id has no row updates nothing.
        stmt.bindLong(11, value.getId());
      }
    };
    // Shared so that repeated deleteAll calls reuse one compiled statement instead of preparing a
    // new one each time.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every dynamic_data row is removed and static_data is left
        // untouched.
        final String _query = "DELETE FROM dynamic_data";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStaticAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties static_data only; dynamic_data is unaffected.
        final String _query = "DELETE FROM static_data";
        return _query;
      }
    };
  }

  // Inserts every element of info inside one transaction, so a failure on any element rolls back
  // the elements already written in this call.
  @Override
  public void insertAll(List<DynamicData> info) {
    // Room throws if this blocking call is made inside a suspending transaction; the check runs
    // before a transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and executes the insert once for each list element, reusing the same prepared
      // statement.
      __insertionAdapterOfDynamicData.insert(info);
      // endTransaction commits only because this flag is set. If insert throws, this line is
      // skipped and the finally block rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Placed in finally so the transaction is always closed, whether the inserts succeed or
      // throw.
      __db.endTransaction();
    }
  }

  // Same transaction pattern as insertAll, applied to static_data.
  @Override
  public void insertStaticAll(List<StaticData> info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each StaticData with id 0 gets a new key, and the others replace their matching row.
      __insertionAdapterOfStaticData.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the one dynamic_data row whose id equals data's id, inside its own transaction.
  @Override
  public void delete(DynamicData data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted. The count is dropped here, so callers cannot
      // tell whether a row existed.
      __deletionAdapterOfDynamicData.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // static_data counterpart of delete, with the same id-only matching.
  @Override
  public void deleteStatic(StaticData data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row count is discarded here as well.
      __deletionAdapterOfStaticData.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites each listed entity's row by id in one transaction. An entity whose id has no row is
  // skipped without error because its UPDATE matches nothing.
  @Override
  public void update(List<DynamicData> dynamicDataList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update once for each element; any exception stops the loop, and the rollback
      // undoes the earlier rows.
      __updateAdapterOfDynamicData.handleMultiple(dynamicDataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // static_data counterpart of update, with the same per-id matching and all-or-nothing commit.
  @Override
  public void updateStatic(List<StaticData> staticData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfStaticData.handleMultiple(staticData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs LanguageDao's default updateData inside a transaction opened here, so its database work
  // commits or rolls back as a unit. Unlike the other writers, it does not call
  // assertNotSuspendingTransaction first.
  @Override
  public void updateData(List<DynamicData> dynamicDataList) {
    __db.beginTransaction();
    try {
      // If the default method calls other methods of this DAO, their beginTransaction calls nest
      // inside this one on the same thread. A nested call that fails makes the whole outer
      // transaction roll back at endTransaction.
      LanguageDao.super.updateData(dynamicDataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps LanguageDao's default updateStaticData in one transaction, the same way updateData wraps
  // its default method.
  @Override
  public void updateStaticData(List<StaticData> staticData) {
    __db.beginTransaction();
    try {
      // Any exception thrown here skips setTransactionSuccessful, so everything the default method
      // wrote is rolled back.
      LanguageDao.super.updateStaticData(staticData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes all dynamic_data rows in one transaction, using the shared statement built in the
  // constructor.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released after it closes, so it
    // stays held for the whole transaction and is returned even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed. It is ignored here, and an empty
      // table simply deletes zero rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Every acquire must be matched by a release. Without it, the shared statement stays marked
      // as in use and later calls prepare a new statement instead of reusing it.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // static_data counterpart of deleteAll, with the same acquire, transaction and release order.
  @Override
  public void deleteStaticAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStaticAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every static_data row; the count of deleted rows is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the shared statement for the next deleteStaticAll call, even after a failure.
      __preparedStmtOfDeleteStaticAll.release(_stmt);
    }
  }

  // Returns every dynamic_data row as a new DynamicData in whatever order SQLite produces. An
  // empty table gives an empty list, never null.
  @Override
  public List<DynamicData> getAll() {
    final String _sql = "SELECT * FROM dynamic_data";
    // Pooled query with zero arguments. It has to be released in the finally block to go back to
    // Room's pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs without a cancellation signal, so the query cannot be cancelled from outside.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up once by name before the loop, and a missing column throws. A
      // renamed column therefore fails here instead of silently producing wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
      final int _cursorIndexOfLanguageMasterId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageMaster_id");
      final int _cursorIndexOfResponseMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "response_message");
      final int _cursorIndexOfResponseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "response_code");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
      final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date");
      final int _cursorIndexOfUpdatedDateStr = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date_str");
      // The list is sized from the cursor's row count so it does not grow while being filled.
      final List<DynamicData> _result = new ArrayList<DynamicData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DynamicData _item;
        _item = new DynamicData();
        final int _tmpId;
        // getInt returns 0 for a NULL column, so a NULL id, row_id, languageMaster_id or is_active
        // comes back as 0.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final int _tmpLanguageMasterId;
        _tmpLanguageMasterId = _cursor.getInt(_cursorIndexOfLanguageMasterId);
        _item.setLanguageMasterId(_tmpLanguageMasterId);
        final String _tmpResponseMessage;
        // getString returns null for a NULL column, so nullable text fields come back as null.
        _tmpResponseMessage = _cursor.getString(_cursorIndexOfResponseMessage);
        _item.setResponseMessage(_tmpResponseMessage);
        final String _tmpResponseCode;
        _tmpResponseCode = _cursor.getString(_cursorIndexOfResponseCode);
        _item.setResponseCode(_tmpResponseCode);
        final int _tmpIsActive;
        _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
        _item.setIsActive(_tmpIsActive);
        final String _tmpCreateDate;
        _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        final String _tmpModifiedDate;
        _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
        _item.setModifiedDate(_tmpModifiedDate);
        final Date _tmpUpdatedDate;
        final String _tmp;
        // The stored updated_date text goes back through TimestampConverter, the reverse of the
        // conversion used when binding.
        _tmp = _cursor.getString(_cursorIndexOfUpdatedDate);
        _tmpUpdatedDate = TimestampConverter.fromTimestamp(_tmp);
        _item.setUpdatedDate(_tmpUpdatedDate);
        final String _tmpUpdatedDateStr;
        _tmpUpdatedDateStr = _cursor.getString(_cursorIndexOfUpdatedDateStr);
        _item.setUpdatedDateStr(_tmpUpdatedDateStr);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the dynamic_data rows whose response_code equals param, mapped the same way as getAll.
  @Override
  public List<DynamicData> getData(String param) {
    final String _sql = "SELECT * FROM dynamic_data WHERE response_code =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null param is bound as SQL NULL. Comparing response_code = NULL yields NULL rather than
    // true for every row, including rows whose response_code is itself NULL.
    if (param == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, param);
    }
    // The check runs after binding but before the query touches the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The mapping from here on matches getAll column for column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
      final int _cursorIndexOfLanguageMasterId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageMaster_id");
      final int _cursorIndexOfResponseMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "response_message");
      final int _cursorIndexOfResponseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "response_code");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
      final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date");
      final int _cursorIndexOfUpdatedDateStr = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date_str");
      // Holds zero entries when no row has a matching response_code.
      final List<DynamicData> _result = new ArrayList<DynamicData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DynamicData _item;
        _item = new DynamicData();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final int _tmpLanguageMasterId;
        _tmpLanguageMasterId = _cursor.getInt(_cursorIndexOfLanguageMasterId);
        _item.setLanguageMasterId(_tmpLanguageMasterId);
        final String _tmpResponseMessage;
        _tmpResponseMessage = _cursor.getString(_cursorIndexOfResponseMessage);
        _item.setResponseMessage(_tmpResponseMessage);
        final String _tmpResponseCode;
        _tmpResponseCode = _cursor.getString(_cursorIndexOfResponseCode);
        _item.setResponseCode(_tmpResponseCode);
        final int _tmpIsActive;
        _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
        _item.setIsActive(_tmpIsActive);
        final String _tmpCreateDate;
        _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        final String _tmpModifiedDate;
        _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
        _item.setModifiedDate(_tmpModifiedDate);
        final Date _tmpUpdatedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfUpdatedDate);
        // A NULL updated_date reaches the converter as a null string.
        _tmpUpdatedDate = TimestampConverter.fromTimestamp(_tmp);
        _item.setUpdatedDate(_tmpUpdatedDate);
        final String _tmpUpdatedDateStr;
        _tmpUpdatedDateStr = _cursor.getString(_cursorIndexOfUpdatedDateStr);
        _item.setUpdatedDateStr(_tmpUpdatedDateStr);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all dynamic_data rows sorted by the day in updated_date, earliest first.
  @Override
  public List<DynamicData> getDynamicDataOrderByUpdatedDate() {
    // date(updated_date) compares only the calendar day SQLite reads from the stored text, so rows
    // on the same day have no defined order among themselves. Where date() cannot read the text it
    // returns NULL, and ascending order puts NULL first.
    final String _sql = "select * from dynamic_data ORDER BY date(updated_date) asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
      final int _cursorIndexOfLanguageMasterId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageMaster_id");
      final int _cursorIndexOfResponseMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "response_message");
      final int _cursorIndexOfResponseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "response_code");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
      final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date");
      final int _cursorIndexOfUpdatedDateStr = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date_str");
      // The sort happens in SQL, so the list is filled in the order the cursor returns rows.
      final List<DynamicData> _result = new ArrayList<DynamicData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DynamicData _item;
        _item = new DynamicData();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final int _tmpLanguageMasterId;
        _tmpLanguageMasterId = _cursor.getInt(_cursorIndexOfLanguageMasterId);
        _item.setLanguageMasterId(_tmpLanguageMasterId);
        final String _tmpResponseMessage;
        _tmpResponseMessage = _cursor.getString(_cursorIndexOfResponseMessage);
        _item.setResponseMessage(_tmpResponseMessage);
        final String _tmpResponseCode;
        _tmpResponseCode = _cursor.getString(_cursorIndexOfResponseCode);
        _item.setResponseCode(_tmpResponseCode);
        final int _tmpIsActive;
        _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
        _item.setIsActive(_tmpIsActive);
        final String _tmpCreateDate;
        _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        final String _tmpModifiedDate;
        _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
        _item.setModifiedDate(_tmpModifiedDate);
        final Date _tmpUpdatedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfUpdatedDate);
        // The full stored value is converted here, not the day-only value used for sorting.
        _tmpUpdatedDate = TimestampConverter.fromTimestamp(_tmp);
        _item.setUpdatedDate(_tmpUpdatedDate);
        final String _tmpUpdatedDateStr;
        _tmpUpdatedDateStr = _cursor.getString(_cursorIndexOfUpdatedDateStr);
        _item.setUpdatedDateStr(_tmpUpdatedDateStr);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a list holding one DynamicData built from the dynamic_data row with the greatest
  // updated_date text.
  @Override
  public List<DynamicData> getDynamicDataByMinUpdatedDate() {
    // MAX without GROUP BY makes this an aggregate query, so SQLite returns exactly one row. The
    // other columns take their values from the row that supplied the maximum. The alias keeps the
    // column name updated_date so the lookup by name below still finds it.
    final String _sql = "SELECT id, row_id, languageMaster_id, response_message, response_code, created_date, modified_date, is_active, MAX(updated_date) as updated_date, updated_date_str FROM dynamic_data ORDER BY row_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are found by name, so the different order of the select list (is_active after
      // modified_date) still maps to the right setters.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
      final int _cursorIndexOfLanguageMasterId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageMaster_id");
      final int _cursorIndexOfResponseMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "response_message");
      final int _cursorIndexOfResponseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "response_code");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date");
      final int _cursorIndexOfUpdatedDateStr = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date_str");
      // The query yields one row, so this list ends up with one element.
      final List<DynamicData> _result = new ArrayList<DynamicData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DynamicData _item;
        _item = new DynamicData();
        final int _tmpId;
        // On an empty table the single aggregate row is all NULLs, so this yields an entity with
        // id 0 and null strings rather than an empty list.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final int _tmpLanguageMasterId;
        _tmpLanguageMasterId = _cursor.getInt(_cursorIndexOfLanguageMasterId);
        _item.setLanguageMasterId(_tmpLanguageMasterId);
        final String _tmpResponseMessage;
        _tmpResponseMessage = _cursor.getString(_cursorIndexOfResponseMessage);
        _item.setResponseMessage(_tmpResponseMessage);
        final String _tmpResponseCode;
        _tmpResponseCode = _cursor.getString(_cursorIndexOfResponseCode);
        _item.setResponseCode(_tmpResponseCode);
        final String _tmpCreateDate;
        _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        final String _tmpModifiedDate;
        _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
        _item.setModifiedDate(_tmpModifiedDate);
        final int _tmpIsActive;
        _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
        _item.setIsActive(_tmpIsActive);
        final Date _tmpUpdatedDate;
        final String _tmp;
        // The maximum is taken over the stored text values, compared as strings, and then
        // converted back to a Date.
        _tmp = _cursor.getString(_cursorIndexOfUpdatedDate);
        _tmpUpdatedDate = TimestampConverter.fromTimestamp(_tmp);
        _item.setUpdatedDate(_tmpUpdatedDate);
        final String _tmpUpdatedDateStr;
        _tmpUpdatedDateStr = _cursor.getString(_cursorIndexOfUpdatedDateStr);
        _item.setUpdatedDateStr(_tmpUpdatedDateStr);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every static_data row as a new StaticData. An empty table gives an empty list.
  @Override
  public List<StaticData> getStaticAll() {
    final String _sql = "SELECT * FROM static_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name once, in the same way as for dynamic_data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
      final int _cursorIndexOfLanguageMasterId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageMaster_id");
      final int _cursorIndexOfResponseMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "response_message");
      final int _cursorIndexOfResponseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "response_code");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
      final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date");
      final int _cursorIndexOfUpdatedDateStr = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date_str");
      // Sized to the row count before filling.
      final List<StaticData> _result = new ArrayList<StaticData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StaticData _item;
        _item = new StaticData();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final int _tmpLanguageMasterId;
        _tmpLanguageMasterId = _cursor.getInt(_cursorIndexOfLanguageMasterId);
        _item.setLanguageMasterId(_tmpLanguageMasterId);
        final String _tmpResponseMessage;
        _tmpResponseMessage = _cursor.getString(_cursorIndexOfResponseMessage);
        _item.setResponseMessage(_tmpResponseMessage);
        final String _tmpResponseCode;
        _tmpResponseCode = _cursor.getString(_cursorIndexOfResponseCode);
        _item.setResponseCode(_tmpResponseCode);
        final int _tmpIsActive;
        // A NULL is_active is read as 0.
        _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
        _item.setIsActive(_tmpIsActive);
        final String _tmpCreateDate;
        _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        final String _tmpModifiedDate;
        _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
        _item.setModifiedDate(_tmpModifiedDate);
        final Date _tmpUpdatedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfUpdatedDate);
        // The stored updated_date text is converted back to a Date.
        _tmpUpdatedDate = TimestampConverter.fromTimestamp(_tmp);
        _item.setUpdatedDate(_tmpUpdatedDate);
        final String _tmpUpdatedDateStr;
        _tmpUpdatedDateStr = _cursor.getString(_cursorIndexOfUpdatedDateStr);
        _item.setUpdatedDateStr(_tmpUpdatedDateStr);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // static_data counterpart of getData, matching response_code against param exactly.
  @Override
  public List<StaticData> getStaticData(String param) {
    // As with getData, a null param matches no rows.
    final String _sql = "SELECT * FROM static_data WHERE response_code =?";
    // One bound argument, the response_code to match.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (param == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, param);
    }
    // The blocking-query check runs after the argument is bound.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
      final int _cursorIndexOfLanguageMasterId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageMaster_id");
      final int _cursorIndexOfResponseMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "response_message");
      final int _cursorIndexOfResponseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "response_code");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
      final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date");
      final int _cursorIndexOfUpdatedDateStr = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date_str");
      // Holds only the rows whose response_code equals param.
      final List<StaticData> _result = new ArrayList<StaticData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StaticData _item;
        _item = new StaticData();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final int _tmpLanguageMasterId;
        _tmpLanguageMasterId = _cursor.getInt(_cursorIndexOfLanguageMasterId);
        _item.setLanguageMasterId(_tmpLanguageMasterId);
        final String _tmpResponseMessage;
        _tmpResponseMessage = _cursor.getString(_cursorIndexOfResponseMessage);
        _item.setResponseMessage(_tmpResponseMessage);
        final String _tmpResponseCode;
        _tmpResponseCode = _cursor.getString(_cursorIndexOfResponseCode);
        _item.setResponseCode(_tmpResponseCode);
        final int _tmpIsActive;
        _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
        _item.setIsActive(_tmpIsActive);
        final String _tmpCreateDate;
        _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        final String _tmpModifiedDate;
        _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
        _item.setModifiedDate(_tmpModifiedDate);
        final Date _tmpUpdatedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfUpdatedDate);
        // updated_date is converted back through TimestampConverter, as in every read here.
        _tmpUpdatedDate = TimestampConverter.fromTimestamp(_tmp);
        _item.setUpdatedDate(_tmpUpdatedDate);
        final String _tmpUpdatedDateStr;
        _tmpUpdatedDateStr = _cursor.getString(_cursorIndexOfUpdatedDateStr);
        _item.setUpdatedDateStr(_tmpUpdatedDateStr);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and pooled query are always returned, even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all static_data rows sorted by the day in updated_date, earliest first.
  @Override
  public List<StaticData> getStaticDataOrderByUpdatedDate() {
    // Same day-only sort as the dynamic version: rows on one day have no set order, and NULL
    // results from date() sort first.
    final String _sql = "select * from static_data ORDER BY date(updated_date) asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
      final int _cursorIndexOfLanguageMasterId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageMaster_id");
      final int _cursorIndexOfResponseMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "response_message");
      final int _cursorIndexOfResponseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "response_code");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
      final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date");
      final int _cursorIndexOfUpdatedDateStr = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date_str");
      // Rows are added in the sorted order the cursor yields.
      final List<StaticData> _result = new ArrayList<StaticData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StaticData _item;
        _item = new StaticData();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final int _tmpLanguageMasterId;
        _tmpLanguageMasterId = _cursor.getInt(_cursorIndexOfLanguageMasterId);
        _item.setLanguageMasterId(_tmpLanguageMasterId);
        final String _tmpResponseMessage;
        _tmpResponseMessage = _cursor.getString(_cursorIndexOfResponseMessage);
        _item.setResponseMessage(_tmpResponseMessage);
        final String _tmpResponseCode;
        _tmpResponseCode = _cursor.getString(_cursorIndexOfResponseCode);
        _item.setResponseCode(_tmpResponseCode);
        final int _tmpIsActive;
        _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
        _item.setIsActive(_tmpIsActive);
        final String _tmpCreateDate;
        _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        final String _tmpModifiedDate;
        _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
        _item.setModifiedDate(_tmpModifiedDate);
        final Date _tmpUpdatedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfUpdatedDate);
        _tmpUpdatedDate = TimestampConverter.fromTimestamp(_tmp);
        _item.setUpdatedDate(_tmpUpdatedDate);
        final String _tmpUpdatedDateStr;
        _tmpUpdatedDateStr = _cursor.getString(_cursorIndexOfUpdatedDateStr);
        _item.setUpdatedDateStr(_tmpUpdatedDateStr);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a list holding one StaticData built from the static_data row with the greatest
  // updated_date text.
  @Override
  public List<StaticData> getStaticDataByMinUpdatedDate() {
    // The same single-row aggregate as the dynamic version: MAX without GROUP BY, with the other
    // columns taken from the row holding the maximum.
    final String _sql = "SELECT id, row_id, languageMaster_id, response_message, response_code, created_date, modified_date, is_active, MAX(updated_date) as updated_date, updated_date_str FROM static_data ORDER BY row_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
      final int _cursorIndexOfLanguageMasterId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageMaster_id");
      final int _cursorIndexOfResponseMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "response_message");
      final int _cursorIndexOfResponseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "response_code");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date");
      final int _cursorIndexOfUpdatedDateStr = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date_str");
      // The list ends up with one element.
      final List<StaticData> _result = new ArrayList<StaticData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StaticData _item;
        _item = new StaticData();
        final int _tmpId;
        // For an empty static_data table, every field comes back as 0 or null, so the list still
        // holds one entity.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final int _tmpLanguageMasterId;
        _tmpLanguageMasterId = _cursor.getInt(_cursorIndexOfLanguageMasterId);
        _item.setLanguageMasterId(_tmpLanguageMasterId);
        final String _tmpResponseMessage;
        _tmpResponseMessage = _cursor.getString(_cursorIndexOfResponseMessage);
        _item.setResponseMessage(_tmpResponseMessage);
        final String _tmpResponseCode;
        _tmpResponseCode = _cursor.getString(_cursorIndexOfResponseCode);
        _item.setResponseCode(_tmpResponseCode);
        final String _tmpCreateDate;
        _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        final String _tmpModifiedDate;
        _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
        _item.setModifiedDate(_tmpModifiedDate);
        final int _tmpIsActive;
        _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
        _item.setIsActive(_tmpIsActive);
        final Date _tmpUpdatedDate;
        final String _tmp;
        // The greatest stored text is converted back to a Date.
        _tmp = _cursor.getString(_cursorIndexOfUpdatedDate);
        _tmpUpdatedDate = TimestampConverter.fromTimestamp(_tmp);
        _item.setUpdatedDate(_tmpUpdatedDate);
        final String _tmpUpdatedDateStr;
        _tmpUpdatedDateStr = _cursor.getString(_cursorIndexOfUpdatedDateStr);
        _item.setUpdatedDateStr(_tmpUpdatedDateStr);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released whatever the outcome.
      _cursor.close();
      _statement.release();
    }
  }
}
