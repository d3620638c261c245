/*
 * Builds Room's open helper for schema version 2, with CREATE_TABLES as the one description of the
 * schema. On a new file it runs each CREATE statement and then writes Room's master table row
 * holding IDENTITY_HASH. On open it records the connection and starts change tracking before any
 * user callback runs. After creation or migration, onValidateSchema re-reads the same CREATE
 * strings to check the live columns. TABLES drives dropping, clearing and invalidation, so the two
 * arrays have to name the same tables.
 */
package towin.pad.app.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.exam.db.ExamPagerDao;
import app.exam.db.ExamPagerDaoImpl;
import app.exam.db.HistoryBaseDao;
import app.exam.db.HistoryDao;
import app.exam.db.HistoryDaoImpl;
import app.exam.db.StudentDaoImpl;
import app.exam.db.SubjectDao;
import app.exam.db.SubjectDaoImpl;
import app.exam.db.ThemeDao;
import app.exam.db.ThemeDaoImpl;

/**
 * The implementation Room looks up by name for MsRoomDatabase. It creates the five tables with the
 * names and columns the hand-written DAO implementations in app.exam.db read and write, and hands
 * out those implementations. The identity hash changes only together with version and a
 * migration.
 */
public final class MsRoomDatabase_Impl extends MsRoomDatabase {

    /**
     * Stored in room_master_table at creation and compared with the file on later opens. It is
     * passed below as both the identity hash and the legacy hash.
     */
    private static final String IDENTITY_HASH = "495695b7e0c99fac6e68353b0954bca0";

    /**
     * The dropAllTables loop, clearAllTables and the invalidation tracker all work from this list.
     * A table that is added to CREATE_TABLES but not here would be created, yet never dropped,
     * cleared or observed.
     */
    private static final String[] TABLES = {"Subject_table", "ExamPager_table", "Student_table", "History_table", "Theme_table"};

    /**
     * Each statement names its table first, then its columns, all in backquotes.
     */
    private static final String[] CREATE_TABLES = {
            "CREATE TABLE IF NOT EXISTS `Subject_table` (`id` INTEGER NOT NULL, `seq` TEXT, `type` TEXT, `base_url` TEXT, `type_msg` TEXT, `time` INTEGER NOT NULL, `score` REAL NOT NULL, `answer` TEXT, `answer_hidden_index` TEXT, `analysis` TEXT, `line_direction` TEXT DEFAULT 'vertical', `line_group_a` TEXT, `line_group_b` TEXT, `m_stem` TEXT, `m_metas` TEXT, `m_media` TEXT, `upload_role` TEXT, `chk_answer_order` INTEGER NOT NULL, `chk_match_anwser` INTEGER NOT NULL, `up_des` TEXT, `upload_bean_list` TEXT, `edit_string_list` TEXT, `user_pic_path` TEXT, `fill_answers` TEXT, `pic_subject` INTEGER NOT NULL, `spell_line_str` TEXT, `line_list_a` TEXT, `line_list_b` TEXT, `text_align` TEXT, `is_qd_subject` INTEGER NOT NULL DEFAULT false, `is_qd_scuess` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `ExamPager_table` (`id` INTEGER NOT NULL, `field_id` INTEGER NOT NULL, `tprname` TEXT, `description` TEXT, `itemcount` INTEGER NOT NULL, `limited_time` INTEGER NOT NULL, `score` REAL NOT NULL, `type` TEXT, `qid_list` TEXT, `media_zip` TEXT, `stage` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `Student_table` (`stu_name` TEXT, `field_id` INTEGER NOT NULL, `stu_id` INTEGER NOT NULL, `join_exam_tprids` TEXT, `player` TEXT, PRIMARY KEY(`stu_id`))",
            "CREATE TABLE IF NOT EXISTS `History_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `time` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `day` TEXT, `answer_score` REAL NOT NULL, `totla_score` REAL NOT NULL, `error_number` INTEGER NOT NULL, `subject_list` TEXT, `field_id` INTEGER NOT NULL, `last_time` INTEGER NOT NULL, `is_single_group` INTEGER NOT NULL DEFAULT false, `is_net_entry` INTEGER NOT NULL DEFAULT false)",
            "CREATE TABLE IF NOT EXISTS `Theme_table` (`id` INTEGER NOT NULL, `merchant_id` INTEGER NOT NULL, `name` TEXT, `img_logo` TEXT, `img_bg` TEXT, `answer_bg` TEXT, `is_default` INTEGER NOT NULL, `base_url` TEXT, `default` TEXT, `bg_local_path` TEXT, `title_local_path` TEXT, `answer_local_path` TEXT, PRIMARY KEY(`id`))"
    };

    /**
     * Each DAO is built on its first request, under the instance lock, and is then reused for as
     * long as this database object lives.
     */
    private ExamPagerDao examPagerDao;
    private HistoryDao historyDao;
    private HistoryBaseDao historyBaseDao;
    private SubjectDao subjectDao;
    private ThemeDao themeDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 2 is the schema version; the open helper compares it with the version stored in the
        // file to choose between creating, migrating or simply opening.
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // IF NOT EXISTS lets this loop run without error on a file that already holds some
                // of these tables.
                for (String sql : CREATE_TABLES) {
                    db.execSQL(sql);
                }
                // The identity row is written after the tables so that a later open can compare it
                // with IDENTITY_HASH.
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Used for destructive migration: every table is dropped first, and only then are
                // the callbacks told.
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback c : mCallbacks) {
                        c.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback c : mCallbacks) {
                        c.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The connection is kept and change tracking set up before the user onOpen
                // callbacks run, so those callbacks already see a working database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback c : mCallbacks) {
                        c.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Room's standard pre-migration step removes its FTS sync triggers, so that a
                // migration can alter tables without them firing.
                DBUtil.dropFtsSyncTriggers(db);
            }

            /**
             * Every table must hold exactly the columns its CREATE statement names.
             */
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // In each statement the first backquoted name is the table and the rest are its
                // columns. For Student_table the expected set is {stu_name, field_id, stu_id,
                // join_exam_tprids, player}. Only column names are compared, not types,
                // nullability, defaults or keys.
                Pattern quoted = Pattern.compile("`([^`]+)`");
                for (String sql : CREATE_TABLES) {
                    Matcher m = quoted.matcher(sql);
                    // This first find always succeeds, because each of the five statements starts
                    // its table name in backquotes.
                    m.find();
                    String table = m.group(1);
                    Set<String> expected = new HashSet<>();
                    while (m.find()) {
                        expected.add(m.group(1));
                    }
                    // TableInfo.read returns the live columns keyed by name; a column that is
                    // missing or extra makes the sets differ.
                    Set<String> found = TableInfo.read(db, table).columns.keySet();
                    if (!expected.equals(found)) {
                        // Room treats a failed result as an error, and the message lists the table
                        // together with both column sets.
                        return new RoomOpenHelper.ValidationResult(false, table + "\n Expected:\n" + expected + "\n Found:\n" + found);
                    }
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Writes to these tables are reported to anything observing them through the tracker.
        return new InvalidationTracker(this, TABLES);
    }

    @Override
    public void clearAllTables() {
        // All deletes run in one transaction, so either all five tables are emptied or none is;
        // the call throws if made on the main thread.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Once the transaction has ended, a full WAL checkpoint and a VACUUM give back the
            // freed space. VACUUM is skipped while an outer transaction is still open, because
            // SQLite rejects it inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public synchronized ExamPagerDao getExamPagerDao() {
        if (examPagerDao == null) examPagerDao = new ExamPagerDaoImpl(this);
        return examPagerDao;
    }

    @Override
    public synchronized HistoryDao getHistoryDao() {
        if (historyDao == null) historyDao = new HistoryDaoImpl(this);
        return historyDao;
    }

    @Override
    public synchronized HistoryBaseDao getHistoryBaseDao() {
        // getHistoryBaseDao is served by StudentDaoImpl.
        if (historyBaseDao == null) historyBaseDao = new StudentDaoImpl(this);
        return historyBaseDao;
    }

    @Override
    public synchronized SubjectDao getSubjectDao() {
        if (subjectDao == null) subjectDao = new SubjectDaoImpl(this);
        return subjectDao;
    }

    @Override
    public synchronized ThemeDao getThemeDao() {
        if (themeDao == null) themeDao = new ThemeDaoImpl(this);
        return themeDao;
    }
}
