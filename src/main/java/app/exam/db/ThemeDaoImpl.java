/*
 * Stores Theme objects in the SQLite table Theme_table through Room and reads them back as new
 * Theme instances. The constructor builds one statement adapter per write kind, and the insert and
 * update binders fill the same twelve columns in the same order. The colors value goes through the
 * shared converter: it becomes a JSON string on write and is parsed back on read. Write methods
 * wrap their adapter call in a transaction that commits only if the call returns normally. Read
 * methods bind ids to a pooled query, map only the first cursor row, and close the cursor and
 * release the query in a finally block.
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

import app.model2.Theme;
import converter.ThemesColorsConverter;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ThemeDaoImpl implements ThemeDao {
  // One converter instance serves both write binders and both readers, turning the colors value to
  // and from the text stored in the `default` column.
  private final ThemesColorsConverter converter = new ThemesColorsConverter();

  // Every adapter and shared statement below is bound to this database, and all transactions and
  // queries in this class run on it.
  private final RoomDatabase __db;

  // Backs insertTheme and insertThemes; the INSERT OR REPLACE query means a row that hits a
  // uniqueness conflict is replaced by the new one instead of raising an error.
  private final EntityInsertionAdapter<Theme> __insertionAdapterOfTheme;

  // Deletes by matching only the id column, so every other field of the passed Theme is ignored.
  private final EntityDeletionOrUpdateAdapter<Theme> __deletionAdapterOfTheme;

  // Backs updateTheme; the UPDATE OR ABORT query changes only an existing row with the same id and
  // never creates one.
  private final EntityDeletionOrUpdateAdapter<Theme> __updateAdapterOfTheme;

  // Shared statements compile their SQL once and reuse it across calls; this one clears the whole
  // table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Same reuse as above; deletes the single row whose id is bound as the only parameter.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;


  // Only builds the adapters and statements here; no SQL is run until a DAO method uses them.
  public ThemeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTheme = new EntityInsertionAdapter<Theme>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the parameter positions that bind below must follow; for example,
        // position 9 is the `default` column, which receives the colors JSON.
        return "INSERT OR REPLACE INTO `Theme_table` (`id`,`merchant_id`,`name`,`img_logo`,`img_bg`,`answer_bg`,`is_default`,`base_url`,`default`,`bg_local_path`,`title_local_path`,`answer_local_path`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Theme value) {
        // The id and merchant id are bound as longs with no null check, because their getters
        // return primitives.
        stmt.bindLong(1, value.getThemeId());
        stmt.bindLong(2, value.getMerchantId());
        // Each nullable string is written with bindNull when absent, so a missing value is stored
        // as SQL NULL instead of being passed to bindString.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogo());
        }
        if (value.getPhoneBg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhoneBg());
        }
        if (value.getAnswerBg() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAnswerBg());
        }
        // The is_default flag is stored as an integer and read back with getInt.
        stmt.bindLong(7, value.getIsDefault());
        if (value.getBaseUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBaseUrl());
        }
        final String _tmp;
        // Colors are serialized before binding; if the converter returns null, the column is set
        // to NULL, and the readers later pass that null straight to fromJson.
        _tmp = converter.toJson(value.getColors());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        if (value.getBgLocalPath() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBgLocalPath());
        }
        if (value.getTitleLocalPath() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTitleLocalPath());
        }
        if (value.getAnswerLocalPath() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAnswerLocalPath());
        }
      }
    };
    this.__deletionAdapterOfTheme = new EntityDeletionOrUpdateAdapter<Theme>(__db) {
      @Override
      public String createQuery() {
        // The single parameter is the Theme's id, bound in bind below.
        return "DELETE FROM `Theme_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Theme value) {
        stmt.bindLong(1, value.getThemeId());
      }
    };
    this.__updateAdapterOfTheme = new EntityDeletionOrUpdateAdapter<Theme>(__db) {
      @Override
      public String createQuery() {
        // This query has thirteen parameters: twelve for the SET list and one for the WHERE
        // clause.
        return "UPDATE OR ABORT `Theme_table` SET `id` = ?,`merchant_id` = ?,`name` = ?,`img_logo` = ?,`img_bg` = ?,`answer_bg` = ?,`is_default` = ?,`base_url` = ?,`default` = ?,`bg_local_path` = ?,`title_local_path` = ?,`answer_local_path` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Theme value) {
        // Positions 1 to 12 follow the same order and null handling as the insert binder, so both
        // write paths store a Theme identically.
        stmt.bindLong(1, value.getThemeId());
        stmt.bindLong(2, value.getMerchantId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogo());
        }
        if (value.getPhoneBg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhoneBg());
        }
        if (value.getAnswerBg() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAnswerBg());
        }
        stmt.bindLong(7, value.getIsDefault());
        if (value.getBaseUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBaseUrl());
        }
        final String _tmp;
        _tmp = converter.toJson(value.getColors());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        if (value.getBgLocalPath() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBgLocalPath());
        }
        if (value.getTitleLocalPath() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTitleLocalPath());
        }
        if (value.getAnswerLocalPath() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAnswerLocalPath());
        }
        // Position 13 binds the same id as position 1, so the row is found by its current id and
        // the id itself cannot change through this call; if no row has that id, nothing is
        // written.
        stmt.bindLong(13, value.getThemeId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This query has no parameters, so the statement can be executed again as is.
        final String _query = "delete from Theme_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder must be bound with the id before each execution.
        final String _query = "delete from Theme_table where id=?";
        return _query;
      }
    };
  }

  // Runs the update adapter in its own transaction; the count of changed rows that handle returns
  // is not used.
  @Override
  public void updateTheme(final Theme info) {
    // Room check that this blocking call is not running inside a suspending (coroutine)
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTheme.handle(info);
      // The transaction is marked successful only if handle returns normally; endTransaction in
      // finally then commits, and otherwise it rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the whole list in one transaction, so if any row throws, none of the list is kept; an
  // empty list commits without writing anything.
  @Override
  public void insertThemes(final List<Theme> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element goes through the same INSERT OR REPLACE binder, so later duplicates of an id
      // replace earlier ones.
      __insertionAdapterOfTheme.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the Theme with the given id, or null when no row matches.
  @Override
  public Theme getThemeById(final long id) {
    final String _sql = "select * from Theme_table where id=?";
    // Takes a query object from Room's pool sized for one argument; it is returned to the pool by
    // release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The false flag asks for a plain cursor rather than a copied one, and null means the query
    // has no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before reading; a missing column throws
      // instead of reading the wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchant_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "img_logo");
      final int _cursorIndexOfPhoneBg = CursorUtil.getColumnIndexOrThrow(_cursor, "img_bg");
      final int _cursorIndexOfAnswerBg = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_bg");
      final int _cursorIndexOfIsPrefer = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
      final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "base_url");
      final int _cursorIndexOfColors = CursorUtil.getColumnIndexOrThrow(_cursor, "default");
      final int _cursorIndexOfImgLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_local_path");
      final int _cursorIndexOfTitleLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "title_local_path");
      final int _cursorIndexOfAnswerLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_local_path");
      final Theme _result;
      // Only the first row is mapped; any further rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new Theme();
        final long _tmpThemeId;
        _tmpThemeId = _cursor.getLong(_cursorIndexOfId);
        _result.setThemeId(_tmpThemeId);
        final long _tmpMerchantId;
        _tmpMerchantId = _cursor.getLong(_cursorIndexOfMerchantId);
        _result.setMerchantId(_tmpMerchantId);
        final String _tmpName;
        // Each nullable text column is checked with isNull first, so SQL NULL maps to a Java null
        // field.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpLogo;
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _tmpLogo = null;
        } else {
          _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        }
        _result.setLogo(_tmpLogo);
        final String _tmpPhoneBg;
        if (_cursor.isNull(_cursorIndexOfPhoneBg)) {
          _tmpPhoneBg = null;
        } else {
          _tmpPhoneBg = _cursor.getString(_cursorIndexOfPhoneBg);
        }
        _result.setPhoneBg(_tmpPhoneBg);
        final String _tmpAnswerBg;
        if (_cursor.isNull(_cursorIndexOfAnswerBg)) {
          _tmpAnswerBg = null;
        } else {
          _tmpAnswerBg = _cursor.getString(_cursorIndexOfAnswerBg);
        }
        _result.setAnswerBg(_tmpAnswerBg);
        final int _tmpIsDefault;
        _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsPrefer);
        _result.setIsDefault(_tmpIsDefault);
        final String _tmpBaseUrl;
        if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
          _tmpBaseUrl = null;
        } else {
          _tmpBaseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
        }
        _result.setBaseUrl(_tmpBaseUrl);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfColors)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfColors);
        }
        // A NULL colors column passes null to fromJson, so the resulting colors value depends on
        // how the converter handles null.
        _result.setColors(converter.fromJson(_tmp));
        final String _tmpImgLocalPath;
        if (_cursor.isNull(_cursorIndexOfImgLocalPath)) {
          _tmpImgLocalPath = null;
        } else {
          _tmpImgLocalPath = _cursor.getString(_cursorIndexOfImgLocalPath);
        }
        _result.setBgLocalPath(_tmpImgLocalPath);
        final String _tmpTitleLocalPath;
        if (_cursor.isNull(_cursorIndexOfTitleLocalPath)) {
          _tmpTitleLocalPath = null;
        } else {
          _tmpTitleLocalPath = _cursor.getString(_cursorIndexOfTitleLocalPath);
        }
        _result.setTitleLocalPath(_tmpTitleLocalPath);
        final String _tmpAnswerLocalPath;
        if (_cursor.isNull(_cursorIndexOfAnswerLocalPath)) {
          _tmpAnswerLocalPath = null;
        } else {
          _tmpAnswerLocalPath = _cursor.getString(_cursorIndexOfAnswerLocalPath);
        }
        _result.setAnswerLocalPath(_tmpAnswerLocalPath);
      } else {
        // No matching row gives null rather than an empty Theme, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping throws partway through.
      _cursor.close();
      _statement.release();
    }
  }

  // Matches on both id and merchant id; for example, if the stored row has id 5 and merchant 7,
  // calling with (5, 8) returns null.
  @Override
  public Theme getThemeByIdAndMerchant(final long id, final long merchantId) {
    final String _sql = "select * from Theme_table where id=? and merchant_id=?";
    // Pool entry sized for two arguments, filled in order: the id at position 1 and the merchant
    // id at position 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, merchantId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchant_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "img_logo");
      final int _cursorIndexOfPhoneBg = CursorUtil.getColumnIndexOrThrow(_cursor, "img_bg");
      final int _cursorIndexOfAnswerBg = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_bg");
      final int _cursorIndexOfIsPrefer = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
      final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "base_url");
      final int _cursorIndexOfColors = CursorUtil.getColumnIndexOrThrow(_cursor, "default");
      final int _cursorIndexOfImgLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_local_path");
      final int _cursorIndexOfTitleLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "title_local_path");
      final int _cursorIndexOfAnswerLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_local_path");
      final Theme _result;
      // Same row mapping as getThemeById: only the first row is read, and null is returned when
      // nothing matches.
      if(_cursor.moveToFirst()) {
        _result = new Theme();
        final long _tmpThemeId;
        _tmpThemeId = _cursor.getLong(_cursorIndexOfId);
        _result.setThemeId(_tmpThemeId);
        final long _tmpMerchantId;
        _tmpMerchantId = _cursor.getLong(_cursorIndexOfMerchantId);
        _result.setMerchantId(_tmpMerchantId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpLogo;
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _tmpLogo = null;
        } else {
          _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        }
        _result.setLogo(_tmpLogo);
        final String _tmpPhoneBg;
        if (_cursor.isNull(_cursorIndexOfPhoneBg)) {
          _tmpPhoneBg = null;
        } else {
          _tmpPhoneBg = _cursor.getString(_cursorIndexOfPhoneBg);
        }
        _result.setPhoneBg(_tmpPhoneBg);
        final String _tmpAnswerBg;
        if (_cursor.isNull(_cursorIndexOfAnswerBg)) {
          _tmpAnswerBg = null;
        } else {
          _tmpAnswerBg = _cursor.getString(_cursorIndexOfAnswerBg);
        }
        _result.setAnswerBg(_tmpAnswerBg);
        final int _tmpIsDefault;
        _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsPrefer);
        _result.setIsDefault(_tmpIsDefault);
        final String _tmpBaseUrl;
        if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
          _tmpBaseUrl = null;
        } else {
          _tmpBaseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
        }
        _result.setBaseUrl(_tmpBaseUrl);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfColors)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfColors);
        }
        // Colors are rebuilt from the `default` column text through the same converter that wrote
        // them.
        _result.setColors(converter.fromJson(_tmp));
        final String _tmpImgLocalPath;
        if (_cursor.isNull(_cursorIndexOfImgLocalPath)) {
          _tmpImgLocalPath = null;
        } else {
          _tmpImgLocalPath = _cursor.getString(_cursorIndexOfImgLocalPath);
        }
        _result.setBgLocalPath(_tmpImgLocalPath);
        final String _tmpTitleLocalPath;
        if (_cursor.isNull(_cursorIndexOfTitleLocalPath)) {
          _tmpTitleLocalPath = null;
        } else {
          _tmpTitleLocalPath = _cursor.getString(_cursorIndexOfTitleLocalPath);
        }
        _result.setTitleLocalPath(_tmpTitleLocalPath);
        final String _tmpAnswerLocalPath;
        if (_cursor.isNull(_cursorIndexOfAnswerLocalPath)) {
          _tmpAnswerLocalPath = null;
        } else {
          _tmpAnswerLocalPath = _cursor.getString(_cursorIndexOfAnswerLocalPath);
        }
        _result.setAnswerLocalPath(_tmpAnswerLocalPath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cleanup order matches the single-id reader: close the cursor first, then return the
      // query to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Single-row form of insertThemes, with the same replace-on-conflict behavior and its own
  // transaction.
  @Override
  public void insertTheme(final Theme theme) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTheme.insert(theme);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list; the converter this class uses is created directly as a field rather
  // than supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
