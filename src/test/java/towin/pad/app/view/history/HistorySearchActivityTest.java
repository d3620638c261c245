/*
 * Runs the history search screen end to end under Robolectric. Three exam records are written
 * straight into the app's database, two local and one online. The search screen is reached through
 * the settings screen, and the test filters the list by tab, by keyword and by a calendar day,
 * then opens one row in the detail screen. After each filter change the test waits on the
 * adapter's item count before it reads the adapter's `items` list. All three records share
 * questions read from the stub paper file.
 */
package towin.pad.app.view.history;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static support.Pad.layOut;
import static support.StandIn.waitFor;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model2.ExamPaper;
import app.model2.History;
import app.model2.Subject;
import app.util.DateUtils;
import towin.pad.app.self_view.calkendar.NewCalendarView;
import towin.pad.app.base.BaseApplication;
import towin.pad.app.view.SettingActivity;
import towin.pad.app30phone.R;

@RunWith(RobolectricTestRunner.class)
public class HistorySearchActivityTest {

    /**
     * The application under test; `save` writes its records through this application's database
     * helper, which the search screen then queries.
     */
    private final BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();

    /** A saved exam is found by keyword and by a day picked in the calendar, and opens in detail. */
    @Test
    public void savedExamIsFoundByKeywordAndDateAndOpensInDetail() throws Exception {
        Calendar today = Calendar.getInstance();
        Calendar other = (Calendar) today.clone();
        // Picks another day in the same month: the 1st, or the 2nd when today is the 1st. For
        // example, on the 15th `other` is the 1st, and on the 1st it is the 2nd. The calendar
        // filter can then single out "Quick round".
        other.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
        // Gives the first question an answer before saving. Each `paper55()` call parses the file
        // again, so this change touches only the "General knowledge" record.
        List<Subject> questions = paper55().getQuestions();
        questions.get(0).setUserAnswer("1");
        // Two records are local (`false`) and one is online, so the local tab is expected to show
        // two rows and the online tab one.
        save("General knowledge", today.getTimeInMillis(), questions, false);
        save("Quick round", other.getTimeInMillis(), paper55().getQuestions().subList(0, 2), false);
        save("Online final", today.getTimeInMillis(), paper55().getQuestions().subList(0, 1), true);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.binding.lab3.performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        HistorySearchActivity search = Robolectric.buildActivity(HistorySearchActivity.class, started).setup().get();
        RecyclerView list = search.binding.list;
        // The local tab is the one shown first, so both local records are expected before any tab
        // is clicked.
        waitFor("both local records", () -> list.getAdapter().getItemCount() == 2);
        search.binding.tab.getChildAt(1).performClick();
        waitFor("the online record", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("Online final", ((HistorySearchActivity.HistoryAdapter) list.getAdapter()).items.get(0).getHistoryName());
        search.binding.tab.getChildAt(0).performClick();
        waitFor("the local tab's two rows", () -> list.getAdapter().getItemCount() == 2);

        // A lowercase keyword is expected to match "General knowledge", leaving a single row.
        search.binding.selectEdit.setText("general");
        // The online tab's list also has one row, until the keyword's query answers.
        waitFor("the keyword match", () -> list.getAdapter().getItemCount() == 1
                && "General knowledge".equals(((HistorySearchActivity.HistoryAdapter) list.getAdapter()).items.get(0).getHistoryName()));
        assertEquals("General knowledge", ((HistorySearchActivity.HistoryAdapter) list.getAdapter()).items.get(0).getHistoryName());

        search.binding.selectEdit.setText("");
        waitFor("both records again", () -> list.getAdapter().getItemCount() == 2);
        search.binding.data.performClick();
        NewCalendarView calendar = search.filterDialog.dialogInfo.calendar;
        String day = DateUtils.formatDate(other.getTimeInMillis());
        // Walks the calendar's day cells until one formats to the same day string as `other`. The
        // loop has no upper bound, so it relies on that day being among the shown cells.
        int cell = 0;
        while (!DateUtils.formatDate(calendar.dayAdapter.dates.get(cell).getTime()).equals(day)) cell++;
        // Lays out the grid so that `findViewByPosition` returns a view for the found cell instead
        // of null.
        layOut(calendar.binding.calendarGrid);
        calendar.binding.calendarGrid.getLayoutManager().findViewByPosition(cell).findViewById(R.id.cil_txt).performClick();
        search.filterDialog.dialogInfo.commit.performClick();
        waitFor("the day's record", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("Quick round", ((HistorySearchActivity.HistoryAdapter) list.getAdapter()).items.get(0).getHistoryName());

        search.binding.data.performClick();
        // Reset drops the day filter and restores both local rows; the keyword was already cleared
        // above.
        search.filterDialog.dialogInfo.reset.performClick();
        waitFor("the whole tab", () -> list.getAdapter().getItemCount() == 2);
        layOut(list);
        // The order of the two rows is not fixed by the test, so it finds which position holds
        // "General knowledge".
        int general = "General knowledge".equals(((HistorySearchActivity.HistoryAdapter) list.getAdapter()).items.get(0).getHistoryName()) ? 0 : 1;
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(general);
        ((HistorySearchActivity.HistoryAdapter.HistoryViewHolder) row).binding.container.performClick();

        HistoryDetialActivity detail = Robolectric.buildActivity(HistoryDetialActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        assertEquals("General knowledge", detail.binding.name.getText().toString());
        // The record kept the paper's full question list, so both the total label and the left
        // list count 8.
        assertEquals("/8", detail.binding.subjectTotal.getText().toString());
        assertEquals(8, detail.binding.leftList.getAdapter().getItemCount());
        layOut(detail.binding.leftList);
        detail.binding.leftList.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.enil_txt).performClick();
        // Runs the pending main-thread work so the pager has moved to the tapped question before
        // it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, detail.binding.viewPager.getCurrentItem());
        assertEquals("3", detail.binding.subjectPoint.getText().toString());
    }

    private static ExamPaper paper55() throws Exception {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data/papers.json")), StandardCharsets.UTF_8);
        return gson.fromJson(json, ExamPaper[].class)[0];
    }

    /** A finished exam, local or online, stored the way the paper screen stores it. */
    private void save(String name, long startTime, List<Subject> questions, boolean online) {
        // Total score is 10 per question and the answer score is fixed at 10. For example, the
        // 8-question record stores 80 and 10.
        History history = new History();
        history.setNetEntry(online);
        history.setHistoryName(name);
        history.setStartTime(startTime);
        // The day string comes from the same `formatDate` the test uses to find the calendar cell,
        // so the date filter and the cell search agree.
        history.setDay(DateUtils.formatDate(startTime));
        history.setLastTime(startTime);
        history.setTotalScore(10 * questions.size());
        history.setAnswerScore(10);
        history.setSubjectList(questions);
        app.getDbHelper().saveHistory(history);
    }
}
