/*
 * Stores and loads ExamPaper rows in ExamPager_table through a RoomDatabase, mapping eleven
 * columns to the paper's getters and setters. The insert and update adapters bind the same eleven
 * values in the same order. The question-id list and the stage are turned into JSON text by the
 * two converter fields, and are written as NULL when the converter yields null. findById reads the
 * row back and decodes those two columns with the matching fromJson calls. Each write runs in its
 * own database transaction, and each of the three DAO methods asserts it is not inside a
 * suspending transaction.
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

import java.util.Collections;
import java.util.List;

import app.model2.ExamPaper;
import converter.LongListConverter;
import converter.StageConverter;

public final class ExamPagerDaoImpl implements ExamPagerDao {
    /**
     * Encodes the qid_list column on write and decodes it on read, so insert, update and findById
     * all share one text form.
     */
    public final LongListConverter listConverter = new LongListConverter();
    /**
     * Does the same job for the stage column.
     */
    public final StageConverter stringListConverter = new StageConverter();
    public final RoomDatabase database;
    public final EntityInsertionAdapter<ExamPaper> insertAdapter;
    public final EntityDeletionOrUpdateAdapter<ExamPaper> updateAdapter;
    /**
     * Deletes every row of the table each time it is executed.
     */
    public final SharedSQLiteStatement clearStatement;

    public ExamPagerDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter<ExamPaper>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // The column order here fixes the placeholder positions bind uses: id is 1,
                // tprname is 3, stage is 11.
                return "INSERT OR REPLACE INTO `ExamPager_table` (`id`,`field_id`,`tprname`,`description`,`itemcount`,`limited_time`,`score`,`type`,`qid_list`,`media_zip`,`stage`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, ExamPaper value) {
                // Positions are 1-based. Numeric getters bind directly, while nullable strings are
                // checked first so SQL NULL is bound instead of passing null to bindString.
                statement.bindLong(1, value.getPagerId());
                statement.bindLong(2, value.getFieldId());
                if (value.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getTitle());
                }
                if (value.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getDescription());
                }
                statement.bindLong(5, value.getItemCount());
                statement.bindLong(6, value.getLimitedTime());
                statement.bindDouble(7, value.getScore());
                if (value.getType() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getType());
                }
                // The list is encoded before binding, and a null encoding is stored as SQL NULL
                // rather than as text.
                String tmp = ExamPagerDaoImpl.this.listConverter.toJson(value.getQidList());
                if (tmp == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, tmp);
                }
                if (value.getMediaZip() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getMediaZip());
                }
                String tmp_1 = ExamPagerDaoImpl.this.stringListConverter.toJson(value.getStage());
                if (tmp_1 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, tmp_1);
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ExamPaper>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                // Placeholders 1 to 11 set the columns in the insert's order, and the twelfth is
                // the WHERE key. With OR ABORT a constraint failure aborts the statement, and a
                // paper whose id matches no row changes nothing.
                return "UPDATE OR ABORT `ExamPager_table` SET `id` = ?,`field_id` = ?,`tprname` = ?,`description` = ?,`itemcount` = ?,`limited_time` = ?,`score` = ?,`type` = ?,`qid_list` = ?,`media_zip` = ?,`stage` = ? WHERE `id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, ExamPaper value) {
                statement.bindLong(1, value.getPagerId());
                statement.bindLong(2, value.getFieldId());
                if (value.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getTitle());
                }
                if (value.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getDescription());
                }
                statement.bindLong(5, value.getItemCount());
                statement.bindLong(6, value.getLimitedTime());
                statement.bindDouble(7, value.getScore());
                if (value.getType() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getType());
                }
                String tmp = ExamPagerDaoImpl.this.listConverter.toJson(value.getQidList());
                if (tmp == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, tmp);
                }
                if (value.getMediaZip() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getMediaZip());
                }
                String tmp_1 = ExamPagerDaoImpl.this.stringListConverter.toJson(value.getStage());
                if (tmp_1 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, tmp_1);
                }
                // The WHERE key comes from the paper's own id, so a paper with id 7 binds 7 at
                // both position 1 and position 12, giving SET id = 7 ... WHERE id = 7.
                statement.bindLong(12, value.getPagerId());
            }
        };
        this.clearStatement = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "delete from ExamPager_table";
            }
        };
    }

    /**
     * Gives static access to an instance's converter, so code outside the instance uses the same
     * object the adapters bind with.
     */
    public static LongListConverter getListConverter(ExamPagerDaoImpl dao) {
        return dao.listConverter;
    }

    public static StageConverter getStringListConverter(ExamPagerDaoImpl dao) {
        return dao.stringListConverter;
    }

    /**
     * Reports no converters to be supplied from outside, since both are created as fields of this
     * class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // app.exam.db.ExamPagerDao
    public ExamPaper findById(long id) {
        // Takes a pooled query with one argument slot; the finally block releases it back to the
        // pool.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from ExamPager_table where id =?", 1);
        _statement.bindLong(1, id);
        // Room throws here if the call comes from inside a suspending transaction, where this
        // blocking query is not allowed.
        this.database.assertNotSuspendingTransaction();
        // The cursor is not copied into memory first and no cancellation signal is passed.
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Columns are looked up by name once before reading, and each lookup throws if the
            // result lacks that column.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "field_id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tprname");
            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "itemcount");
            int _cursorIndexOfLimitedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "limited_time");
            int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfQidList = CursorUtil.getColumnIndexOrThrow(_cursor, "qid_list");
            int _cursorIndexOfMediaZip = CursorUtil.getColumnIndexOrThrow(_cursor, "media_zip");
            int _cursorIndexOfStage = CursorUtil.getColumnIndexOrThrow(_cursor, "stage");
            // Only the first row is mapped, and a query with no matching row returns null.
            ExamPaper _result = null;
            if (_cursor.moveToFirst()) {
                ExamPaper _result2 = new ExamPaper();
                _result2.setPagerId(_cursor.getLong(_cursorIndexOfId));
                _result2.setFieldId(_cursor.getLong(_cursorIndexOfFieldId));
                // Text columns are tested with isNull so a stored NULL comes back as a Java null
                // rather than being read as a string.
                _result2.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                _result2.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
                _result2.setItemCount(_cursor.getInt(_cursorIndexOfItemCount));
                _result2.setLimitedTime(_cursor.getLong(_cursorIndexOfLimitedTime));
                _result2.setScore(_cursor.getDouble(_cursorIndexOfScore));
                _result2.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
                // A NULL qid_list is passed to fromJson as null, so the converter decides what the
                // paper receives in that case.
                String tmp = _cursor.isNull(_cursorIndexOfQidList) ? null : _cursor.getString(_cursorIndexOfQidList);
                _result2.setQidList(this.listConverter.fromJson(tmp));
                _result2.setMediaZip(_cursor.isNull(_cursorIndexOfMediaZip) ? null : _cursor.getString(_cursorIndexOfMediaZip));
                String tmp_1 = _cursor.isNull(_cursorIndexOfStage) ? null : _cursor.getString(_cursorIndexOfStage);
                _result2.setStage(this.stringListConverter.fromJson(tmp_1));
                _result = _result2;
            }
            return _result;
        } finally {
            // Runs even if a column lookup or conversion throws, so the cursor is always closed
            // and the pooled statement always returned.
            _cursor.close();
            _statement.release();
        }
    }

    @Override // app.exam.db.ExamPagerDao
    public void update(ExamPaper userBooks) {
        this.database.assertNotSuspendingTransaction();
        // The write is committed only if setTransactionSuccessful is reached; if handle throws,
        // endTransaction rolls it back.
        this.database.beginTransaction();
        try {
            // The number of rows changed, which is returned by handle, is discarded, so an update
            // that matched no row passes silently.
            this.updateAdapter.handle(userBooks);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.exam.db.ExamPagerDao
    public void insert(ExamPaper userBooks) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Runs the INSERT OR REPLACE, so an existing row with the same id is overwritten
            // instead of causing a conflict error.
            this.insertAdapter.insert(userBooks);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
