/*
 * Maps Subject objects to and from the 31 columns of Subject_table on a RoomDatabase. Text columns
 * bind as strings or SQL NULL, and booleans bind as 1 or 0. List and object fields pass through
 * seven converter instances that turn them into JSON text on write and back on read. Each column
 * uses the same converter on both sides, so a value written by insertSubjects reads back through
 * getSubjectById in the same form. insertSubjects runs the whole batch in one transaction.
 * getSubjectById resolves every column index by name and fills a new Subject from the first
 * matching row. The constructor also prepares delete-by-entity, delete-all and delete-by-id
 * statements.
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

import app.model2.Subject;
import converter.BooleanListConverter;
import converter.ItemListConverter;
import converter.MediaListConverter;
import converter.StringListConverter;
import converter.SubjectLineListConverter;
import converter.UploadListConverter;
import converter.UploadRoleConverter;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SubjectDaoImpl implements SubjectDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Subject> __insertionAdapterOfSubject;

  private final EntityDeletionOrUpdateAdapter<Subject> __deletionAdapterOfSubject;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Shared by four columns: answer_hidden_index, m_metas, edit_string_list and user_pic_path.
  // Changing its format changes all four on both read and write.
  private final StringListConverter __stringListConverter = new StringListConverter();

  // Used for both line_group_a and line_group_b.
  private final SubjectLineListConverter __subjectLineListConverter = new SubjectLineListConverter();

  private final MediaListConverter __mediaListConverter = new MediaListConverter();

  // Turns a single upload-role object into one text column, not a list.
  private final UploadRoleConverter __uploadRoleConverter = new UploadRoleConverter();

  private final UploadListConverter __uploadListConverter = new UploadListConverter();

  private final BooleanListConverter __booleanListConverter = new BooleanListConverter();

  // Used for both line_list_a and line_list_b.
  private final ItemListConverter __itemListConverter = new ItemListConverter();

  public SubjectDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubject = new EntityInsertionAdapter<Subject>(__db) {
      @Override
      public String createQuery() {
        // There are 31 columns and 31 placeholders, filled by bind indexes 1 through 31 in this
        // order. To add a column, update this list, the placeholders, bind, and the index lookups
        // in getSubjectById together. The names must match the ones read there character for
        // character. OR REPLACE makes an id that already exists overwrite the old row.
        return "INSERT OR REPLACE INTO `Subject_table` (`id`,`seq`,`type`,`base_url`,`type_msg`,`time`,`score`,`answer`,`answer_hidden_index`,`analysis`,`line_direction`,`line_group_a`,`line_group_b`,`m_stem`,`m_metas`,`m_media`,`upload_role`,`chk_answer_order`,`chk_match_anwser`,`up_des`,`upload_bean_list`,`edit_string_list`,`user_pic_path`,`fill_answers`,`pic_subject`,`spell_line_str`,`line_list_a`,`line_list_b`,`text_align`,`is_qd_subject`,`is_qd_scuess`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Subject value) {
        // The id is written with no null branch, so every inserted subject carries a numeric id.
        stmt.bindLong(1, value.getSubjectId());
        if (value.getSeq() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSeq());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getBaseUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBaseUrl());
        }
        if (value.getTypeMsg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTypeMsg());
        }
        // time is widened to a long for binding. getSubjectById reads it back with getInt, so it
        // round-trips only within int range.
        stmt.bindLong(6, value.getTime());
        // Stored as a double and read back with getDouble, so fractional scores such as 2.5 keep
        // their value.
        stmt.bindDouble(7, value.getScore());
        if (value.getAnswer() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAnswer());
        }
        // Each converted column follows one pattern: convert first, then bind NULL if the
        // converter returns null, otherwise bind the text.
        final String _tmp = __stringListConverter.toJson(value.getAnswerHiddenIndex());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        if (value.getAnalysis() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAnalysis());
        }
        if (value.getLineDirection() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLineDirection());
        }
        final String _tmp_1 = __subjectLineListConverter.toJson(value.getLineGroupA());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        // Group B uses the same converter as group A but its own slot, 13, so swapping these lines
        // would swap the two groups in storage.
        final String _tmp_2 = __subjectLineListConverter.toJson(value.getLineGroupB());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_2);
        }
        if (value.getStem() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStem());
        }
        final String _tmp_3 = __stringListConverter.toJson(value.getMetas());
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_3);
        }
        final String _tmp_4 = __mediaListConverter.toJson(value.getMedia());
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_4);
        }
        final String _tmp_5 = __uploadRoleConverter.toJson(value.getUploadRole());
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_5);
        }
        // Both check fields are bound as plain integers with no null branch, and both are read
        // back with getInt.
        stmt.bindLong(18, value.getChkAnswerOrder());
        stmt.bindLong(19, value.getChkMatchAnswer());
        if (value.getUpDes() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUpDes());
        }
        final String _tmp_6 = __uploadListConverter.toJson(value.getUploadBeanList());
        if (_tmp_6 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_6);
        }
        final String _tmp_7 = __stringListConverter.toJson(value.getEditStringList());
        if (_tmp_7 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_7);
        }
        final String _tmp_8 = __stringListConverter.toJson(value.getUserPicPaths());
        if (_tmp_8 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_8);
        }
        final String _tmp_9 = __booleanListConverter.toJson(value.getFillAnswers());
        if (_tmp_9 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_9);
        }
        // Booleans are stored as 1 for true and 0 for false. The reader treats any nonzero value
        // as true.
        final int _tmp_10 = value.isPicSubject() ? 1 : 0;
        stmt.bindLong(25, _tmp_10);
        if (value.getSpellLineStr() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getSpellLineStr());
        }
        final String _tmp_11 = __itemListConverter.toJson(value.getLineListA());
        if (_tmp_11 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_11);
        }
        final String _tmp_12 = __itemListConverter.toJson(value.getLineListB());
        if (_tmp_12 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_12);
        }
        if (value.getTextAlign() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getTextAlign());
        }
        final int _tmp_13 = value.isQdSubject() ? 1 : 0;
        stmt.bindLong(30, _tmp_13);
        // Slot 31 is the last placeholder, column is_qd_scuess. It receives isQdSuccess and is
        // read back into setQdSuccess.
        final int _tmp_14 = value.isQdSuccess() ? 1 : 0;
        stmt.bindLong(31, _tmp_14);
      }
    };
    this.__deletionAdapterOfSubject = new EntityDeletionOrUpdateAdapter<Subject>(__db) {
      @Override
      public String createQuery() {
        // Deletes match only on id, so a Subject needs nothing but its id set to remove its row.
        return "DELETE FROM `Subject_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Subject value) {
        stmt.bindLong(1, value.getSubjectId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, this removes every row in Subject_table.
        final String _query = "delete from Subject_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Takes a single id argument. As a SharedSQLiteStatement, its compiled form is reused
        // across calls.
        final String _query = "delete from Subject_table where id=?";
        return _query;
      }
    };
  }

  // Returns an empty list because all seven converters are created directly as fields here.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Subject getSubjectById(final long id) {
    // Takes a pooled query with one argument slot. It must be released after use, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from Subject_table where id=?", 1);
    _statement.bindLong(1, id);
    // Room check that this blocking query is not run from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used as returned rather than copied into memory. null means no
    // cancellation signal is supplied.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    final Subject _result;
    try {
      // All 31 indexes are looked up by name before any row is read. If the table lacks a column,
      // such as text_align, getColumnIndexOrThrow fails here instead of returning a partly filled
      // Subject.
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "base_url");
      final int _cursorIndexOfTypeMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "type_msg");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
      final int _cursorIndexOfAnswerHiddenIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_hidden_index");
      final int _cursorIndexOfAnalysis = CursorUtil.getColumnIndexOrThrow(_cursor, "analysis");
      final int _cursorIndexOfLineDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "line_direction");
      final int _cursorIndexOfLineGroupA = CursorUtil.getColumnIndexOrThrow(_cursor, "line_group_a");
      final int _cursorIndexOfLineGroupB = CursorUtil.getColumnIndexOrThrow(_cursor, "line_group_b");
      final int _cursorIndexOfStem = CursorUtil.getColumnIndexOrThrow(_cursor, "m_stem");
      final int _cursorIndexOfMetas = CursorUtil.getColumnIndexOrThrow(_cursor, "m_metas");
      final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "m_media");
      final int _cursorIndexOfUploadRole = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_role");
      final int _cursorIndexOfChkAnswerOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "chk_answer_order");
      final int _cursorIndexOfChkMatchAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "chk_match_anwser");
      final int _cursorIndexOfUpDes = CursorUtil.getColumnIndexOrThrow(_cursor, "up_des");
      final int _cursorIndexOfUploadBeanList = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_bean_list");
      final int _cursorIndexOfEditStringList = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_string_list");
      final int _cursorIndexOfUserPicPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "user_pic_path");
      final int _cursorIndexOfFillAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "fill_answers");
      final int _cursorIndexOfPicSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "pic_subject");
      final int _cursorIndexOfSpellLineStr = CursorUtil.getColumnIndexOrThrow(_cursor, "spell_line_str");
      final int _cursorIndexOfLineListA = CursorUtil.getColumnIndexOrThrow(_cursor, "line_list_a");
      final int _cursorIndexOfLineListB = CursorUtil.getColumnIndexOrThrow(_cursor, "line_list_b");
      final int _cursorIndexOfTextAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "text_align");
      final int _cursorIndexOfQdSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "is_qd_subject");
      final int _cursorIndexOfQdSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "is_qd_scuess");
      // Only the first row is mapped. If no row has this id, the method returns null instead of
      // throwing, so callers must check for null.
      if (_cursor.moveToFirst()) {
        _result = new Subject();
        _result.setSubjectId(_cursor.getLong(_cursorIndexOfSubjectId));
        // Nullable text columns are read only after an isNull check, so SQL NULL becomes a Java
        // null rather than being read as text.
        _result.setSeq(_cursor.isNull(_cursorIndexOfSeq) ? null : _cursor.getString(_cursorIndexOfSeq));
        _result.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
        _result.setBaseUrl(_cursor.isNull(_cursorIndexOfBaseUrl) ? null : _cursor.getString(_cursorIndexOfBaseUrl));
        _result.setTypeMsg(_cursor.isNull(_cursorIndexOfTypeMsg) ? null : _cursor.getString(_cursorIndexOfTypeMsg));
        // Read as an int, matching the long written by bind for values in int range.
        _result.setTime(_cursor.getInt(_cursorIndexOfTime));
        _result.setScore(_cursor.getDouble(_cursorIndexOfScore));
        _result.setAnswer(_cursor.isNull(_cursorIndexOfAnswer) ? null : _cursor.getString(_cursorIndexOfAnswer));
        // A NULL column passes null into fromJson. What comes back in that case depends on the
        // converter.
        final String _tmp = _cursor.isNull(_cursorIndexOfAnswerHiddenIndex) ? null : _cursor.getString(_cursorIndexOfAnswerHiddenIndex);
        _result.setAnswerHiddenIndex(__stringListConverter.fromJson(_tmp));
        _result.setAnalysis(_cursor.isNull(_cursorIndexOfAnalysis) ? null : _cursor.getString(_cursorIndexOfAnalysis));
        _result.setLineDirection(_cursor.isNull(_cursorIndexOfLineDirection) ? null : _cursor.getString(_cursorIndexOfLineDirection));
        final String _tmp_1 = _cursor.isNull(_cursorIndexOfLineGroupA) ? null : _cursor.getString(_cursorIndexOfLineGroupA);
        _result.setLineGroupA(__subjectLineListConverter.fromJson(_tmp_1));
        final String _tmp_2 = _cursor.isNull(_cursorIndexOfLineGroupB) ? null : _cursor.getString(_cursorIndexOfLineGroupB);
        _result.setLineGroupB(__subjectLineListConverter.fromJson(_tmp_2));
        _result.setStem(_cursor.isNull(_cursorIndexOfStem) ? null : _cursor.getString(_cursorIndexOfStem));
        final String _tmp_3 = _cursor.isNull(_cursorIndexOfMetas) ? null : _cursor.getString(_cursorIndexOfMetas);
        _result.setMetas(__stringListConverter.fromJson(_tmp_3));
        final String _tmp_4 = _cursor.isNull(_cursorIndexOfMedia) ? null : _cursor.getString(_cursorIndexOfMedia);
        _result.setMedia(__mediaListConverter.fromJson(_tmp_4));
        final String _tmp_5 = _cursor.isNull(_cursorIndexOfUploadRole) ? null : _cursor.getString(_cursorIndexOfUploadRole);
        _result.setUploadRole(__uploadRoleConverter.fromJson(_tmp_5));
        _result.setChkAnswerOrder(_cursor.getInt(_cursorIndexOfChkAnswerOrder));
        _result.setChkMatchAnswer(_cursor.getInt(_cursorIndexOfChkMatchAnswer));
        _result.setUpDes(_cursor.isNull(_cursorIndexOfUpDes) ? null : _cursor.getString(_cursorIndexOfUpDes));
        final String _tmp_6 = _cursor.isNull(_cursorIndexOfUploadBeanList) ? null : _cursor.getString(_cursorIndexOfUploadBeanList);
        _result.setUploadBeanList(__uploadListConverter.fromJson(_tmp_6));
        final String _tmp_7 = _cursor.isNull(_cursorIndexOfEditStringList) ? null : _cursor.getString(_cursorIndexOfEditStringList);
        _result.setEditStringList(__stringListConverter.fromJson(_tmp_7));
        final String _tmp_8 = _cursor.isNull(_cursorIndexOfUserPicPaths) ? null : _cursor.getString(_cursorIndexOfUserPicPaths);
        _result.setUserPicPaths(__stringListConverter.fromJson(_tmp_8));
        final String _tmp_9 = _cursor.isNull(_cursorIndexOfFillAnswers) ? null : _cursor.getString(_cursorIndexOfFillAnswers);
        _result.setFillAnswers(__booleanListConverter.fromJson(_tmp_9));
        // Nonzero means true, so a stored 1 becomes true and a stored 0 becomes false.
        _result.setPicSubject(_cursor.getInt(_cursorIndexOfPicSubject) != 0);
        _result.setSpellLineStr(_cursor.isNull(_cursorIndexOfSpellLineStr) ? null : _cursor.getString(_cursorIndexOfSpellLineStr));
        final String _tmp_10 = _cursor.isNull(_cursorIndexOfLineListA) ? null : _cursor.getString(_cursorIndexOfLineListA);
        _result.setLineListA(__itemListConverter.fromJson(_tmp_10));
        final String _tmp_11 = _cursor.isNull(_cursorIndexOfLineListB) ? null : _cursor.getString(_cursorIndexOfLineListB);
        _result.setLineListB(__itemListConverter.fromJson(_tmp_11));
        _result.setTextAlign(_cursor.isNull(_cursorIndexOfTextAlign) ? null : _cursor.getString(_cursorIndexOfTextAlign));
        // The same nonzero test is used for both qd flags, matching the 1/0 written by bind.
        _result.setQdSubject(_cursor.getInt(_cursorIndexOfQdSubject) != 0);
        _result.setQdSuccess(_cursor.getInt(_cursorIndexOfQdSuccess) != 0);
      } else {
        // No matching row leaves _result null. It is final and is set exactly once on each branch.
        _result = null;
      }
    } finally {
      // Runs even if column lookup or conversion throws. It closes the cursor and returns the
      // pooled query, so neither leaks.
      _cursor.close();
      _statement.release();
    }
    return _result;
  }

  @Override
  public void insertSubjects(final List<Subject> subjects) {
    // The same guard as in the read, applied before this blocking write.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list. If any insert throws, setTransactionSuccessful is
    // skipped and none of the rows are kept. For example, if the third of three subjects fails,
    // the first two are rolled back too.
    __db.beginTransaction();
    try {
      // Binds and runs the insert-or-replace once per subject, in list order. A later subject with
      // the same id replaces an earlier one.
      __insertionAdapterOfSubject.insert(subjects);
      __db.setTransactionSuccessful();
    } finally {
      // Commits only if setTransactionSuccessful was reached, and rolls back otherwise.
      __db.endTransaction();
    }
  }
}
