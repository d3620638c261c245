package db;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.config.ConfigStore;
import app.exam.db.ExamPagerDaoImpl;
import app.exam.db.HistoryDao;
import app.model2.ExamPaper;
import app.model2.History;
import app.model2.Subject;
import app.model2.Theme;
import app.util.DateUtils;
import towin.pad.app.db.MsRoomDatabase;

/**
 * Everything the screens store: themes with their cached images, papers with their questions,
 * single questions, and answer history. A paper's questions are not a column of its own table,
 * so they are kept in the question table and found again through the paper's qid_list.
 */
public class GameDao {

    public final MsRoomDatabase database;

    public GameDao(MsRoomDatabase database) {
        this.database = database;
    }

    // ==================== themes ====================

    /**
     * The theme whose id the settings hold, or null when none was chosen or it is not stored.
     */
    public Theme findCurrent(Context context) {
        return findById(new ConfigStore().getThemeId(context));
    }

    public Theme findById(long id) {
        return database.getThemeDao().getThemeById(id);
    }

    public void saveTheme(Theme theme) {
        database.getThemeDao().insertTheme(keepLocalPaths(theme));
    }

    public void saveThemes(List<Theme> themes) {
        for (Theme theme : themes) {
            keepLocalPaths(theme);
        }
        database.getThemeDao().insertThemes(themes);
    }

    /**
     * The phone background, cached in bg_local_path.
     */
    public boolean needsCoverImage(Theme theme) {
        Theme stored = stored(theme);
        return needsImage(theme.buildPhoneBgUrl(), stored.buildPhoneBgUrl(), stored.getBgLocalPath());
    }

    /**
     * The answer background, cached in answer_local_path.
     */
    public boolean needsLogoImage(Theme theme) {
        Theme stored = stored(theme);
        return needsImage(theme.buildAnswerBgUrl(), stored.buildAnswerBgUrl(), stored.getAnswerLocalPath());
    }

    /**
     * The logo, cached in title_local_path.
     */
    public boolean needsBackgroundImage(Theme theme) {
        Theme stored = stored(theme);
        return needsImage(theme.buildLogoUrl(), stored.buildLogoUrl(), stored.getTitleLocalPath());
    }

    /**
     * An image is fetched when it has a URL and the stored row has another URL or no cached file.
     */
    private boolean needsImage(String url, String storedUrl, String storedPath) {
        if (url == null) return false;
        return !url.equals(storedUrl) || TextUtils.isEmpty(storedPath) || !new File(storedPath).exists();
    }

    private Theme stored(Theme theme) {
        Theme stored = findById(theme.getThemeId());
        return stored != null ? stored : new Theme();
    }

    /**
     * A saved row replaces the stored one whole, so cached image paths whose URL did not change
     * are carried over from the stored row.
     */
    private Theme keepLocalPaths(Theme theme) {
        Theme stored = findById(theme.getThemeId());
        if (stored == null) return theme;
        if (TextUtils.isEmpty(theme.getBgLocalPath()) && TextUtils.equals(theme.buildPhoneBgUrl(), stored.buildPhoneBgUrl())) {
            theme.setBgLocalPath(stored.getBgLocalPath());
        }
        if (TextUtils.isEmpty(theme.getAnswerLocalPath()) && TextUtils.equals(theme.buildAnswerBgUrl(), stored.buildAnswerBgUrl())) {
            theme.setAnswerLocalPath(stored.getAnswerLocalPath());
        }
        if (TextUtils.isEmpty(theme.getTitleLocalPath()) && TextUtils.equals(theme.buildLogoUrl(), stored.buildLogoUrl())) {
            theme.setTitleLocalPath(stored.getTitleLocalPath());
        }
        return theme;
    }

    // ==================== papers and questions ====================

    /**
     * Stores the paper and its questions together. A paper without qid_list gets the ids of its
     * questions, in their order.
     */
    public void saveExamPaper(ExamPaper paper) {
        database.runInTransaction(() -> {
            List<Subject> questions = paper.getQuestions();
            if (questions != null && !questions.isEmpty()) {
                database.getSubjectDao().insertSubjects(questions);
                if (paper.getQidList() == null || paper.getQidList().isEmpty()) {
                    List<Long> ids = new ArrayList<>();
                    for (Subject question : questions) {
                        ids.add(question.getSubjectId());
                    }
                    paper.setQidList(ids);
                }
            }
            database.getExamPagerDao().insert(paper);
        });
    }

    public void saveQuestions(List<Subject> questions) {
        if (questions == null) return;
        database.getSubjectDao().insertSubjects(questions);
    }

    /**
     * The paper with the stored questions of its qid_list, in that order; null when not stored.
     */
    public ExamPaper getExamPaper(long id) {
        ExamPaper paper = database.getExamPagerDao().findById(id);
        if (paper == null) return null;
        List<Subject> questions = new ArrayList<>();
        if (paper.getQidList() != null) {
            for (Long qid : paper.getQidList()) {
                Subject question = findSubject(qid);
                if (question != null) questions.add(question);
            }
        }
        paper.setQuestions(questions);
        return paper;
    }

    public Subject findSubject(long id) {
        return database.getSubjectDao().getSubjectById(id);
    }

    /**
     * Drops the cached papers; their questions stay.
     */
    public void clear() {
        ExamPagerDaoImpl papers = (ExamPagerDaoImpl) database.getExamPagerDao();
        SupportSQLiteStatement statement = papers.clearStatement.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            papers.clearStatement.release(statement);
        }
    }

    // ==================== history ====================

    public void saveHistory(History history) {
        database.getHistoryDao().insert(history);
    }

    /**
     * Single questions of one field share one record: the question is added, or replaces the one
     * with its id. Returns the stored record, with its id, for updateRecord.
     */
    public History addRecord(long fieldId, Subject question, String name, long startTime, long useSeconds) {
        return database.runInTransaction(() -> {
            History history = database.getHistoryDao().findByFieldId(fieldId);
            if (history == null || !history.isSingleGroup()) {
                history = new History();
                history.setFieldId(fieldId);
                history.setSingleGroup(true);
                history.setStartTime(startTime);
                history.setDay(DateUtils.formatDate(startTime));
            }
            if (history.getSubjectList() == null) history.setSubjectList(new ArrayList<>());
            List<Subject> list = history.getSubjectList();
            int index = -1;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getSubjectId() == question.getSubjectId()) index = i;
            }
            if (index < 0) {
                list.add(question);
                history.setTime(history.getTime() + useSeconds);
            } else {
                list.set(index, question);
            }
            history.setHistoryName(name);
            history.setLastTime(System.currentTimeMillis());
            store(history);
            return history;
        });
    }

    /**
     * The server's verdict on one question of the record: it counts as checked, right or wrong,
     * and earns its score only when right.
     */
    public void updateRecord(History history, long subjectId, boolean right) {
        for (Subject question : history.getSubjectList()) {
            if (question.getSubjectId() == subjectId) {
                question.setNetBackResult(true);
                question.setUserAnswerResult(right);
                question.setUserAnswerScore(right ? question.getScore() : 0);
            }
        }
        database.runInTransaction(() -> store(history));
    }

    /**
     * Totals follow the questions; a new record is inserted and given the id the table chose.
     */
    private void store(History history) {
        double total = 0;
        double earned = 0;
        int wrong = 0;
        for (Subject question : history.getSubjectList()) {
            total += question.getScore();
            earned += question.getUserAnswerScore();
            if (!question.isUserAnswerResult()) wrong++;
        }
        history.setTotalScore(total);
        history.setAnswerScore(earned);
        history.setErrorNumber(wrong);
        if (history.getHistoryId() != 0) {
            database.getHistoryDao().update(history);
            return;
        }
        database.getHistoryDao().insert(history);
        Cursor cursor = database.query("SELECT last_insert_rowid()", null);
        try {
            cursor.moveToFirst();
            history.setHistoryId(cursor.getLong(0));
        } finally {
            cursor.close();
        }
    }

    /**
     * Records of one tab, newest first: the first tab holds local records, the second those of
     * online exams. A keyword matches inside the name; a start time keeps that day only (0: any).
     */
    public List<History> queryHistory(String keyword, long start, boolean isBook) {
        HistoryDao dao = database.getHistoryDao();
        boolean netEntry = !isBook;
        String name = "%" + keyword + "%";
        boolean byName = !TextUtils.isEmpty(keyword);
        if (start == 0) {
            return byName ? dao.findByNameAndNetEntry(name, netEntry) : dao.findNetEntries(netEntry);
        }
        String day = DateUtils.formatDate(start);
        return byName ? dao.findByNameAndDayAndNetEntry(name, day, netEntry) : dao.findByDayAndNetEntry(day, netEntry);
    }
}
