/*
 * Exercises GameDao through the application's own database helper under Robolectric. The first
 * test parses the papers file the way pushed papers are parsed, saves every paper and reads papers
 * back by id to check that fields, list columns and question order survive the round trip. The
 * second adds history records for two names, then adds a further question under the same first
 * argument and judges it, checking that it joined the existing record and that only the judged
 * question counts towards the score.
 */
package db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model2.ExamPaper;
import app.model2.History;
import app.model2.Subject;
import towin.pad.app.base.BaseApplication;

@RunWith(RobolectricTestRunner.class)
public class GameDaoTest {

    private final GameDao dao = ((BaseApplication) RuntimeEnvironment.getApplication()).getDbHelper();

    @Test
    public void paperIsSavedWithItsQuestionsAndReadBack() throws Exception {
        // The stand-in's papers, parsed as pushed papers are (MessageDispatcher, send_tp).
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        // The path is relative, so it is resolved against the JVM's working directory.
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data/papers.json")), StandardCharsets.UTF_8);
        ExamPaper[] papers = gson.fromJson(json, ExamPaper[].class);
        // A list column (stored through its type converter) comes back as it was.
        papers[0].getQuestions().get(3).setFillAnswers(Arrays.asList(true, false, true));
        // All papers are saved before any read, so the reads below also check that they stay
        // apart: paper 55 has eight questions and paper 56 three.
        for (ExamPaper paper : papers) dao.saveExamPaper(paper);

        ExamPaper paper = dao.getExamPaper(55);
        assertEquals("General knowledge", paper.getTitle());
        assertEquals(600, paper.getLimitedTime());
        List<Long> ids = new ArrayList<>();
        for (Subject q : paper.getQuestions()) ids.add(q.getSubjectId());
        // Comparing the ids as a list checks that the questions come back in paper order, not just
        // that all of them are there.
        assertEquals(Arrays.asList(9001L, 9002L, 9003L, 9004L, 9005L, 9006L, 9007L, 9008L), ids);
        Subject first = paper.getQuestions().get(0);
        assertEquals("Which planet is known as the red planet?", first.getStem());
        assertEquals(Arrays.asList("Venus", "Mars", "Jupiter", "Saturn"), first.getMetas());
        assertEquals("m7001.png", first.getMedia().get(0).getRename());
        assertEquals(Arrays.asList(true, false, true), paper.getQuestions().get(3).getFillAnswers());
        assertEquals(Arrays.asList("2", "3"), paper.getQuestions().get(4).getAnswerHiddenIndex());
        assertEquals("Woof", paper.getQuestions().get(5).getLineGroupB().get(1).getText());
        assertEquals(3, dao.getExamPaper(56).getQuestions().size());
    }

    @Test
    public void historyRecordIsAddedAndUpdatedByItsId() {
        long start = System.currentTimeMillis();
        History record = dao.addRecord(2, question(9101), "Ann", start, 12);
        History other = dao.addRecord(3, question(9201), "Bob", start, 5);
        // Distinct non-zero ids are needed for the lookup by id below to tell the two records
        // apart.
        assertNotEquals(0, record.getHistoryId());
        assertNotEquals(record.getHistoryId(), other.getHistoryId());

        // A second question of the same field joins the same record, which then gets the verdict.
        record = dao.addRecord(2, question(9102), "Ann", start, 8);
        // updateRecord takes the id of the question it judges (9102); only that question's flags
        // change, so the first question stays without a net result.
        dao.updateRecord(record, 9102, true);

        History stored = dao.queryHistory("Ann", 0, true).get(0);
        assertEquals(record.getHistoryId(), stored.getHistoryId());
        assertEquals(2, stored.getSubjectList().size());
        Subject judged = stored.getSubjectList().get(1);
        assertTrue(judged.isNetBackResult() && judged.isUserAnswerResult());
        assertFalse(stored.getSubjectList().get(0).isNetBackResult());
        // Only the judged question counts: 10 of the 20 points of the record's two 10-point
        // questions.
        assertEquals(10, stored.getAnswerScore(), 0);
        assertEquals(20, stored.getTotalScore(), 0);
        // Bob's record never got a verdict, so its score stays 0.
        assertEquals(0, dao.queryHistory("Bob", 0, true).get(0).getAnswerScore(), 0);
    }

    /**
     * Every question built here is worth 10 points, which the score totals above rely on.
     */
    private static Subject question(long id) {
        Subject q = new Subject();
        q.setSubjectId(id);
        q.setScore(10);
        return q;
    }
}
