/*
 * Room DAO interface that declares no queries or methods.
 */
package app.exam.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model2.History;
import converter.DataListConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements HistoryDao. Every method that touches the database first checks that the caller is
 * not inside a suspending transaction.
 */
public final class HistoryDaoImpl implements HistoryDao {
  /**
   * Database handle shared by the three adapters, the delete-all statement and every query; all
   * transactions begin and end on it.
   */
  public final RoomDatabase database;

  /**
   * Fills the INSERT OR REPLACE statement built below from one History; used by insert.
   */
  public final EntityInsertionAdapter<History> insertionAdapter;

  /**
   * Deletes by id alone; every other property of the History passed to it is ignored when binding.
   */
  public final EntityDeletionOrUpdateAdapter<History> deleteAdapter;

  /**
   * Rewrites all thirteen columns of the row whose id equals the History's id; used by update.
   */
  public final EntityDeletionOrUpdateAdapter<History> updateAdapter;

  /**
   * Pooled statement that removes every row; each use must acquire it and later release it, as
   * deleteAll does.
   */
  public final SharedSQLiteStatement deleteAllStatement;

  /**
   * One converter instance serves every bind and every read, so text written through toJson is
   * later parsed by the same fromJson.
   */
  public final DataListConverter converter = new DataListConverter();

  /**
   * Only stores the database and builds the adapters and statement; no SQL runs until one of the
   * methods below is called.
   */
  public HistoryDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<History>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so an unsaved History with id 0 is inserted
        // without an explicit id, while any other id is written as given. OR REPLACE makes a row
        // that clashes on a unique key be removed before the new row goes in.
        return "INSERT OR REPLACE INTO `History_table` (`id`,`name`,`time`,`start_time`,`day`,`answer_score`,`totla_score`,`error_number`,`subject_list`,`field_id`,`last_time`,`is_single_group`,`is_net_entry`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, History value) {
        // Placeholder numbers follow the column list in createQuery: 1 id, 2 name, 3 time, 4
        // start_time, 5 day, up to 13 is_net_entry. Reordering either side would put values into
        // the wrong columns.
        stmt.bindLong(1, value.getHistoryId());
        // bindString is never called with null here; a null name is bound as SQL NULL instead, and
        // day below is handled the same way.
        if (value.getHistoryName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHistoryName());
        }
        stmt.bindLong(3, value.getTime());
        stmt.bindLong(4, value.getStartTime());
        if (value.getDay() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDay());
        }
        // Both scores are bound as doubles and read back with getDouble, so fractional scores such
        // as 7.5 survive a round trip.
        stmt.bindDouble(6, value.getAnswerScore());
        stmt.bindDouble(7, value.getTotalScore());
        stmt.bindLong(8, value.getErrorNumber());
        // A null result from toJson is stored as SQL NULL rather than as text.
        final String _tmp = converter.toJson(value.getSubjectList());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        stmt.bindLong(10, value.getFieldId());
        stmt.bindLong(11, value.getLastTime());
        // true is stored as 1 and false as 0; the read methods turn any non-zero value back into
        // true.
        final int _tmp_1 = value.isSingleGroup() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        final int _tmp_2 = value.isNetEntry() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<History>(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose id equals the bound id; when none match, nothing changes and no
        // exception is raised.
        return "DELETE FROM `History_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, History value) {
        stmt.bindLong(1, value.getHistoryId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<History>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement with an exception rather than
        // being resolved. Placeholder 1 sets id to the same value that placeholder 14 matches in
        // the WHERE clause.
        return "UPDATE OR ABORT `History_table` SET `id` = ?,`name` = ?,`time` = ?,`start_time` = ?,`day` = ?,`answer_score` = ?,`totla_score` = ?,`error_number` = ?,`subject_list` = ?,`field_id` = ?,`last_time` = ?,`is_single_group` = ?,`is_net_entry` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, History value) {
        // Placeholders 1 to 13 are bound exactly as in the insert adapter, so the two bind methods
        // must change together.
        stmt.bindLong(1, value.getHistoryId());
        if (value.getHistoryName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHistoryName());
        }
        stmt.bindLong(3, value.getTime());
        stmt.bindLong(4, value.getStartTime());
        if (value.getDay() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDay());
        }
        stmt.bindDouble(6, value.getAnswerScore());
        stmt.bindDouble(7, value.getTotalScore());
        stmt.bindLong(8, value.getErrorNumber());
        final String _tmp = converter.toJson(value.getSubjectList());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        stmt.bindLong(10, value.getFieldId());
        stmt.bindLong(11, value.getLastTime());
        final int _tmp_1 = value.isSingleGroup() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        final int _tmp_2 = value.isNetEntry() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        // The WHERE id takes the same value as placeholder 1, so an update can only rewrite the
        // row's other columns and never move it to a different id.
        stmt.bindLong(14, value.getHistoryId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in History_table is removed.
        final String _query = "delete from History_table";
        return _query;
      }
    };
  }

  /**
   * Runs the update in its own transaction. A History whose id matches no row leaves the table
   * unchanged without error, because the row count returned by handle is not checked.
   */
  @Override
  public void update(final History history) {
    // Room's check runs before any transaction is opened, so a misuse fails before the database is
    // locked.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      updateAdapter.handle(history);
      // Reached only when handle returns normally; if handle throws, this is skipped and
      // endTransaction rolls the change back.
      database.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is always closed, committing or rolling back depending on
      // whether setTransactionSuccessful ran.
      database.endTransaction();
    }
  }

  /**
   * Inserts in its own transaction. When the id is 0 the database chooses the id, and the passed
   * History keeps 0, because the new row id is not read back.
   */
  @Override
  public void insert(final History history) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(history);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction opens and handed back in finally after
    // endTransaction, so it returns to the pool even if the delete throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      // The number of deleted rows is returned by the statement but discarded.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  /**
   * Returns the first row whose field_id matches, or null when none does. If several rows share a
   * field_id, which one comes first is not fixed, because the query has no ORDER BY.
   */
  @Override
  public History findByFieldId(long fieldId) {
    final String _sql = "select * from History_table where field_id=?";
    // Pooled query sized for one argument; it must be released after use, which the finally block
    // does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fieldId);
    database.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal is passed; closing the cursor is left to this method.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up once by name before reading; getColumnIndexOrThrow throws
      // IllegalArgumentException when a named column is absent from the result.
      final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHistoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfAnswerScore = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_score");
      // The column name totla_score must match the table exactly; it is mapped to the totalScore
      // property.
      final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totla_score");
      final int _cursorIndexOfErrorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "error_number");
      final int _cursorIndexOfSubjectList = CursorUtil.getColumnIndexOrThrow(_cursor, "subject_list");
      final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "field_id");
      final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
      final int _cursorIndexOfSingleGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_single_group");
      final int _cursorIndexOfNetEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "is_net_entry");
      final History _result;
      // moveToFirst is false on an empty result, which leads to the null return in the else
      // branch.
      if (_cursor.moveToFirst()) {
        _result = new History();
        final long _tmpHistoryId;
        _tmpHistoryId = _cursor.getLong(_cursorIndexOfHistoryId);
        _result.setHistoryId(_tmpHistoryId);
        final String _tmpHistoryName;
        // Text columns keep SQL NULL as Java null; the numeric columns below are read directly
        // with no null check.
        if (_cursor.isNull(_cursorIndexOfHistoryName)) {
          _tmpHistoryName = null;
        } else {
          _tmpHistoryName = _cursor.getString(_cursorIndexOfHistoryName);
        }
        _result.setHistoryName(_tmpHistoryName);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _result.setStartTime(_tmpStartTime);
        final String _tmpDay;
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _tmpDay = null;
        } else {
          _tmpDay = _cursor.getString(_cursorIndexOfDay);
        }
        _result.setDay(_tmpDay);
        final double _tmpAnswerScore;
        _tmpAnswerScore = _cursor.getDouble(_cursorIndexOfAnswerScore);
        _result.setAnswerScore(_tmpAnswerScore);
        final double _tmpTotalScore;
        _tmpTotalScore = _cursor.getDouble(_cursorIndexOfTotalScore);
        _result.setTotalScore(_tmpTotalScore);
        final int _tmpErrorNumber;
        _tmpErrorNumber = _cursor.getInt(_cursorIndexOfErrorNumber);
        _result.setErrorNumber(_tmpErrorNumber);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSubjectList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSubjectList);
        }
        // fromJson also receives null when the column is NULL, so a null subject_list round-trips
        // through the converter.
        _result.setSubjectList(converter.fromJson(_tmp));
        final long _tmpFieldId;
        _tmpFieldId = _cursor.getLong(_cursorIndexOfFieldId);
        _result.setFieldId(_tmpFieldId);
        final long _tmpLastTime;
        _tmpLastTime = _cursor.getLong(_cursorIndexOfLastTime);
        _result.setLastTime(_tmpLastTime);
        final boolean _tmpSingleGroup;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSingleGroup);
        // Any non-zero stored value counts as true: 1 or 2 gives true and only 0 gives false.
        _tmpSingleGroup = _tmp_1 != 0;
        _result.setSingleGroup(_tmpSingleGroup);
        final boolean _tmpNetEntry;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfNetEntry);
        _tmpNetEntry = _tmp_2 != 0;
        _result.setNetEntry(_tmpNetEntry);
      } else {
        _result = null;
      }
      // The finally block still runs before the caller receives this value.
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, whether reading succeeded or
      // threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<History> findByDayAndNetEntry(String day, boolean netEntry) {
    final String _sql = "select * from History_table where day=? and is_net_entry=? order by last_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null day is bound as NULL, and day = NULL is never true in SQL, so a null day always
    // yields an empty list.
    if (day == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, day);
    }
    _argIndex = 2;
    final int _tmp = netEntry ? 1 : 0;
    // The flag is compared as 1 or 0, matching how the adapters store it, so true matches only
    // rows holding exactly 1.
    _statement.bindLong(_argIndex, _tmp);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHistoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfAnswerScore = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_score");
      final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totla_score");
      final int _cursorIndexOfErrorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "error_number");
      final int _cursorIndexOfSubjectList = CursorUtil.getColumnIndexOrThrow(_cursor, "subject_list");
      final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "field_id");
      final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
      final int _cursorIndexOfSingleGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_single_group");
      final int _cursorIndexOfNetEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "is_net_entry");
      // Presized to the cursor's row count to avoid regrowth while rows are appended.
      final List<History> _result = new ArrayList<History>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once, in last_time
      // descending order; rows with equal last_time come in no fixed order.
      while(_cursor.moveToNext()) {
        final History _item;
        _item = new History();
        final long _tmpHistoryId;
        _tmpHistoryId = _cursor.getLong(_cursorIndexOfHistoryId);
        _item.setHistoryId(_tmpHistoryId);
        final String _tmpHistoryName;
        if (_cursor.isNull(_cursorIndexOfHistoryName)) {
          _tmpHistoryName = null;
        } else {
          _tmpHistoryName = _cursor.getString(_cursorIndexOfHistoryName);
        }
        _item.setHistoryName(_tmpHistoryName);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final String _tmpDay;
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _tmpDay = null;
        } else {
          _tmpDay = _cursor.getString(_cursorIndexOfDay);
        }
        _item.setDay(_tmpDay);
        final double _tmpAnswerScore;
        _tmpAnswerScore = _cursor.getDouble(_cursorIndexOfAnswerScore);
        _item.setAnswerScore(_tmpAnswerScore);
        final double _tmpTotalScore;
        _tmpTotalScore = _cursor.getDouble(_cursorIndexOfTotalScore);
        _item.setTotalScore(_tmpTotalScore);
        final int _tmpErrorNumber;
        _tmpErrorNumber = _cursor.getInt(_cursorIndexOfErrorNumber);
        _item.setErrorNumber(_tmpErrorNumber);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSubjectList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSubjectList);
        }
        // fromJson runs once per row, including rows whose subject_list column is NULL, for which
        // it receives null.
        _item.setSubjectList(converter.fromJson(_tmp_1));
        final long _tmpFieldId;
        _tmpFieldId = _cursor.getLong(_cursorIndexOfFieldId);
        _item.setFieldId(_tmpFieldId);
        final long _tmpLastTime;
        _tmpLastTime = _cursor.getLong(_cursorIndexOfLastTime);
        _item.setLastTime(_tmpLastTime);
        final boolean _tmpSingleGroup;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSingleGroup);
        _tmpSingleGroup = _tmp_2 != 0;
        _item.setSingleGroup(_tmpSingleGroup);
        final boolean _tmpNetEntry;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfNetEntry);
        _tmpNetEntry = _tmp_3 != 0;
        _item.setNetEntry(_tmpNetEntry);
        // Rows are appended in cursor order, so the list keeps the newest-first ordering of the
        // query.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<History> findByNameAndNetEntry(String name, boolean netEntry) {
    final String _sql = "select * from History_table where name like ? and is_net_entry=? order by last_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null name gives name LIKE NULL, which is never true, so the result is then empty.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    final int _tmp = netEntry ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHistoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfAnswerScore = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_score");
      final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totla_score");
      final int _cursorIndexOfErrorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "error_number");
      final int _cursorIndexOfSubjectList = CursorUtil.getColumnIndexOrThrow(_cursor, "subject_list");
      final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "field_id");
      final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
      final int _cursorIndexOfSingleGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_single_group");
      final int _cursorIndexOfNetEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "is_net_entry");
      // Each row below is converted exactly as in findByFieldId, so any change to the column
      // mapping must be repeated in every read method.
      final List<History> _result = new ArrayList<History>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final History _item;
        _item = new History();
        final long _tmpHistoryId;
        _tmpHistoryId = _cursor.getLong(_cursorIndexOfHistoryId);
        _item.setHistoryId(_tmpHistoryId);
        final String _tmpHistoryName;
        if (_cursor.isNull(_cursorIndexOfHistoryName)) {
          _tmpHistoryName = null;
        } else {
          _tmpHistoryName = _cursor.getString(_cursorIndexOfHistoryName);
        }
        _item.setHistoryName(_tmpHistoryName);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final String _tmpDay;
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _tmpDay = null;
        } else {
          _tmpDay = _cursor.getString(_cursorIndexOfDay);
        }
        _item.setDay(_tmpDay);
        final double _tmpAnswerScore;
        _tmpAnswerScore = _cursor.getDouble(_cursorIndexOfAnswerScore);
        _item.setAnswerScore(_tmpAnswerScore);
        final double _tmpTotalScore;
        _tmpTotalScore = _cursor.getDouble(_cursorIndexOfTotalScore);
        _item.setTotalScore(_tmpTotalScore);
        final int _tmpErrorNumber;
        _tmpErrorNumber = _cursor.getInt(_cursorIndexOfErrorNumber);
        _item.setErrorNumber(_tmpErrorNumber);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSubjectList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSubjectList);
        }
        // Same NULL handling as the other readers: a NULL subject_list reaches fromJson as null.
        _item.setSubjectList(converter.fromJson(_tmp_1));
        final long _tmpFieldId;
        _tmpFieldId = _cursor.getLong(_cursorIndexOfFieldId);
        _item.setFieldId(_tmpFieldId);
        final long _tmpLastTime;
        _tmpLastTime = _cursor.getLong(_cursorIndexOfLastTime);
        _item.setLastTime(_tmpLastTime);
        final boolean _tmpSingleGroup;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSingleGroup);
        _tmpSingleGroup = _tmp_2 != 0;
        _item.setSingleGroup(_tmpSingleGroup);
        final boolean _tmpNetEntry;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfNetEntry);
        _tmpNetEntry = _tmp_3 != 0;
        _item.setNetEntry(_tmpNetEntry);
        _result.add(_item);
      }
      // An empty list, not null, is returned when no name matches the pattern.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<History> findNetEntries(boolean netEntry) {
    final String _sql = "select * from History_table where is_net_entry=? order by last_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = netEntry ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHistoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfAnswerScore = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_score");
      final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totla_score");
      final int _cursorIndexOfErrorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "error_number");
      final int _cursorIndexOfSubjectList = CursorUtil.getColumnIndexOrThrow(_cursor, "subject_list");
      final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "field_id");
      final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
      final int _cursorIndexOfSingleGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_single_group");
      final int _cursorIndexOfNetEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "is_net_entry");
      // Sized from the row count; with no matching rows the list is empty and the loop below never
      // runs.
      final List<History> _result = new ArrayList<History>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final History _item;
        _item = new History();
        final long _tmpHistoryId;
        _tmpHistoryId = _cursor.getLong(_cursorIndexOfHistoryId);
        _item.setHistoryId(_tmpHistoryId);
        final String _tmpHistoryName;
        if (_cursor.isNull(_cursorIndexOfHistoryName)) {
          _tmpHistoryName = null;
        } else {
          _tmpHistoryName = _cursor.getString(_cursorIndexOfHistoryName);
        }
        _item.setHistoryName(_tmpHistoryName);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final String _tmpDay;
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _tmpDay = null;
        } else {
          _tmpDay = _cursor.getString(_cursorIndexOfDay);
        }
        _item.setDay(_tmpDay);
        final double _tmpAnswerScore;
        _tmpAnswerScore = _cursor.getDouble(_cursorIndexOfAnswerScore);
        _item.setAnswerScore(_tmpAnswerScore);
        final double _tmpTotalScore;
        _tmpTotalScore = _cursor.getDouble(_cursorIndexOfTotalScore);
        _item.setTotalScore(_tmpTotalScore);
        final int _tmpErrorNumber;
        _tmpErrorNumber = _cursor.getInt(_cursorIndexOfErrorNumber);
        _item.setErrorNumber(_tmpErrorNumber);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSubjectList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSubjectList);
        }
        // The subject list text is parsed through the same shared converter used by the adapters.
        _item.setSubjectList(converter.fromJson(_tmp_1));
        final long _tmpFieldId;
        _tmpFieldId = _cursor.getLong(_cursorIndexOfFieldId);
        _item.setFieldId(_tmpFieldId);
        final long _tmpLastTime;
        _tmpLastTime = _cursor.getLong(_cursorIndexOfLastTime);
        _item.setLastTime(_tmpLastTime);
        final boolean _tmpSingleGroup;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSingleGroup);
        _tmpSingleGroup = _tmp_2 != 0;
        _item.setSingleGroup(_tmpSingleGroup);
        final boolean _tmpNetEntry;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfNetEntry);
        _tmpNetEntry = _tmp_3 != 0;
        _item.setNetEntry(_tmpNetEntry);
        _result.add(_item);
      }
      // Rows come back in last_time descending order as set by the query.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<History> findByNameAndDayAndNetEntry(String name, String day, boolean netEntry) {
    final String _sql = "select * from History_table where  name like ? and day=? and is_net_entry=? order by last_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Arguments bind in placeholder order: 1 is the name pattern, 2 the day, 3 the flag.
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (day == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, day);
    }
    _argIndex = 3;
    final int _tmp = netEntry ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHistoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfAnswerScore = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_score");
      final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totla_score");
      final int _cursorIndexOfErrorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "error_number");
      final int _cursorIndexOfSubjectList = CursorUtil.getColumnIndexOrThrow(_cursor, "subject_list");
      final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "field_id");
      final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
      final int _cursorIndexOfSingleGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_single_group");
      final int _cursorIndexOfNetEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "is_net_entry");
      // Presized from the cursor count, as in the other list queries.
      final List<History> _result = new ArrayList<History>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final History _item;
        _item = new History();
        final long _tmpHistoryId;
        _tmpHistoryId = _cursor.getLong(_cursorIndexOfHistoryId);
        _item.setHistoryId(_tmpHistoryId);
        final String _tmpHistoryName;
        if (_cursor.isNull(_cursorIndexOfHistoryName)) {
          _tmpHistoryName = null;
        } else {
          _tmpHistoryName = _cursor.getString(_cursorIndexOfHistoryName);
        }
        _item.setHistoryName(_tmpHistoryName);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final String _tmpDay;
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _tmpDay = null;
        } else {
          _tmpDay = _cursor.getString(_cursorIndexOfDay);
        }
        _item.setDay(_tmpDay);
        final double _tmpAnswerScore;
        _tmpAnswerScore = _cursor.getDouble(_cursorIndexOfAnswerScore);
        _item.setAnswerScore(_tmpAnswerScore);
        final double _tmpTotalScore;
        _tmpTotalScore = _cursor.getDouble(_cursorIndexOfTotalScore);
        _item.setTotalScore(_tmpTotalScore);
        final int _tmpErrorNumber;
        _tmpErrorNumber = _cursor.getInt(_cursorIndexOfErrorNumber);
        _item.setErrorNumber(_tmpErrorNumber);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSubjectList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSubjectList);
        }
        _item.setSubjectList(converter.fromJson(_tmp_1));
        final long _tmpFieldId;
        _tmpFieldId = _cursor.getLong(_cursorIndexOfFieldId);
        _item.setFieldId(_tmpFieldId);
        final long _tmpLastTime;
        _tmpLastTime = _cursor.getLong(_cursorIndexOfLastTime);
        _item.setLastTime(_tmpLastTime);
        final boolean _tmpSingleGroup;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSingleGroup);
        _tmpSingleGroup = _tmp_2 != 0;
        _item.setSingleGroup(_tmpSingleGroup);
        final boolean _tmpNetEntry;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfNetEntry);
        _tmpNetEntry = _tmp_3 != 0;
        _item.setNetEntry(_tmpNetEntry);
        _result.add(_item);
      }
      // The caller receives a list that is empty rather than null when no row meets all three
      // conditions.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns Collections.emptyList, an immutable list shared across calls; trying to add to it
   * throws UnsupportedOperationException.
   */
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }
}
