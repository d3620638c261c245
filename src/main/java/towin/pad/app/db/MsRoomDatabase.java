/*
 * Declares the Room database over five entity tables and exposes five DAO getters; Room generates
 * the concrete subclass and the getter bodies.
 */
package towin.pad.app.db;

import androidx.room.Database;
import androidx.room.Ignore;
import androidx.room.RoomDatabase;

import app.exam.db.ExamPagerDao;
import app.exam.db.HistoryBaseDao;
import app.exam.db.HistoryDao;
import app.exam.db.SubjectDao;
import app.exam.db.ThemeDao;

import app.model2.ExamPaper;
import app.model2.History;
import app.model2.Student;
import app.model2.Subject;
import app.model2.Theme;

/**
 * Raise version 2 whenever these entities change their schema; with exportSchema false, no schema
 * file is written at build time.
 */
@Database(entities = {Subject.class, ExamPaper.class, Student.class, History.class, Theme.class}, version = 2, exportSchema = false)
public abstract class MsRoomDatabase extends RoomDatabase {

    @Ignore
    public MsRoomDatabase() {
    }

    public abstract ExamPagerDao getExamPagerDao();

    public abstract HistoryDao getHistoryDao();

    public abstract HistoryBaseDao getHistoryBaseDao();

    public abstract SubjectDao getSubjectDao();

    public abstract ThemeDao getThemeDao();
}
