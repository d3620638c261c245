/*
 * Builds the write-side SQL statements for Student rows in Student_table on the given
 * RoomDatabase: an insert-or-replace, a delete and an update keyed by stu_id, and a delete of
 * every row. Text fields bind as strings or SQL NULL, and numeric ids bind as longs. The
 * joinExamTprids list and the player object are first turned into strings by the two converter
 * fields. Each adapter's bind fills placeholders in the exact column order written in its own SQL.
 */
package app.exam.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model2.Student;
import converter.LongListConverter;
import converter.PlayerConverter;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StudentDaoImpl implements HistoryBaseDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Student> __insertionAdapterOfStudent;

  private final EntityDeletionOrUpdateAdapter<Student> __deletionAdapterOfStudent;

  private final EntityDeletionOrUpdateAdapter<Student> __updateAdapterOfStudent;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // One instance per DAO, used by both the insert and the update bind, so the join_exam_tprids
  // column is written the same way by both statements.
  private final LongListConverter __longListConverter = new LongListConverter();

  private final PlayerConverter __playerConverter = new PlayerConverter();

  public StudentDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudent = new EntityInsertionAdapter<Student>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a key conflict deletes the existing row and inserts this one instead of
        // failing. Placeholder n is filled by bind index n, so the column list and the bind calls
        // must change together.
        return "INSERT OR REPLACE INTO `Student_table` (`stu_name`,`field_id`,`stu_id`,`join_exam_tprids`,`player`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Student value) {
        if (value.getStudentName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStudentName());
        }
        // field_id and stu_id have no null branch, unlike the name and JSON columns, so they are
        // always written as numbers.
        stmt.bindLong(2, value.getFieldId());
        stmt.bindLong(3, value.getStuId());
        // A null converter result is stored as SQL NULL rather than as text.
        final String _tmp = __longListConverter.toJson(value.getJoinExamTprids());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1 = __playerConverter.toJson(value.getPlayer());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfStudent = new EntityDeletionOrUpdateAdapter<Student>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Student_table` WHERE `stu_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Student value) {
        stmt.bindLong(1, value.getStuId());
      }
    };
    this.__updateAdapterOfStudent = new EntityDeletionOrUpdateAdapter<Student>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops this one statement on a constraint violation. Slot 3 and slot 6 both come
        // from getStuId, so the SET rewrites stu_id with the value it already matched and the key
        // never changes here.
        return "UPDATE OR ABORT `Student_table` SET `stu_name` = ?,`field_id` = ?,`stu_id` = ?,`join_exam_tprids` = ?,`player` = ? WHERE `stu_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Student value) {
        if (value.getStudentName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStudentName());
        }
        stmt.bindLong(2, value.getFieldId());
        stmt.bindLong(3, value.getStuId());
        final String _tmp = __longListConverter.toJson(value.getJoinExamTprids());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1 = __playerConverter.toJson(value.getPlayer());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        // The sixth placeholder is the WHERE key. With stu_id 7, the statement updates only the
        // row whose stu_id is 7.
        stmt.bindLong(6, value.getStuId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, this statement removes every row in Student_table.
        final String _query = "delete from Student_table";
        return _query;
      }
    };
  }

  // Returns an empty list because the converters are created directly as fields here.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
