package towin.pad.app.view;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Pad.launch;
import static support.Pad.registered;
import static support.Pad.startFromRow;
import static support.Pad.studentOnMatchTab;
import static support.StandIn.hasPost;
import static support.StandIn.lastPost;
import static support.StandIn.otherPadSends;
import static support.StandIn.waitFor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.config.ConfigStore;
import support.StandIn;
import towin.pad.app.base.BaseApplication;
import towin.pad.app.bean.NetSubjectDateBean;
import towin.pad.app.self_view.RushView;
import towin.pad.app.view.subject_view.SubjectActivity;
import towin.pad.app30phone.R;

/**
 * The waiting room, the ranking, the own results and the buzzer round, opened from the
 * main screen as the program opens them, against the server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WaitingRankingBuzzerTest {

    /**
     * JUnit runs the rule's before and after around each test.
     */
    @Rule
    public final StandIn standIn = new StandIn();

    private final BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();

    @Test
    public void waitingRoomSaysAWindowEndedOrCountsDownAndOpensTheExam() {
        NewMainActivity main = registered();
        // The third date in the popup is a window already over: the ended text and the back button
        // show.
        TimeStatusActivity ended = launch(TimeStatusActivity.class, startFromRow(main, 2));
        waitFor("the ended state", () -> app.getString(R.string.lab_time5).equals(ended.binding.text.getText().toString()));
        assertEquals(View.VISIBLE, ended.binding.backButton.getVisibility());

        TimeStatusActivity waiting = launch(TimeStatusActivity.class, startFromRow(main, 1));
        waitFor("the countdown", () -> waiting.binding.waitingLabels.getVisibility() == View.VISIBLE);
        // The second date opens soon; the countdown must read between one and three minutes, as
        // 00:01:ss or 00:02:ss.
        assertTrue(waiting.binding.time.getText().toString(), waiting.binding.time.getText().toString().matches("00:0[12]:\\d\\d"));
        // 121 s of looper time passes the countdown, so the waiting screen starts the exam and
        // finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        waitFor("the exam", waiting::isFinishing);
        Intent exam = shadowOf(waiting).getNextStartedActivity();
        assertEquals(SubjectActivity.class.getName(), exam.getComponent().getClassName());
        assertTrue(exam.getBooleanExtra("is_net", false));
        // The exam intent carries the network flag, paper 55 and the chosen date id 32.
        assertEquals(55, exam.getLongExtra("tprid", 0));
        assertEquals("32", ((NetSubjectDateBean) exam.getSerializableExtra("date_bean")).getId());
    }

    @Test
    public void rankingShowsTheOwnEntryLoadsASecondPageAndKeepsItsRowsWhenALoadFails() throws Exception {
        NewMainActivity main = registered();
        score("21", app.getPlayer().getId(), 65);
        // Players 201 to 209 score 1 to 9 and are named P1 to P9, for example 205 gives P5 with
        // score 5.
        for (int player = 201; player <= 209; player++) score("21", player, player - 200);
        main.binding.list.getChildAt(0).findViewById(R.id.mlil_bt3).performClick();
        RankingActivity ranking = launch(RankingActivity.class, shadowOf(main).getNextStartedActivity());
        // The first page holds ten rows; the player's own entry is in a separate one-row list.
        waitFor("the first page and the own entry", () -> ranking.topAdapter.getItemCount() == 10 && ranking.listAdapter.getItemCount() == 1);
        // 12 ranked entries in all: ten on the first page and two on the next, the lowest being P1
        // at index 11.
        assertEquals(app.getString(R.string.lab_ranking_top) + 12, ranking.binding.topText.getText().toString());
        assertEquals("Bob Li", ranking.topAdapter.getRankings().get(0).getStu_name());
        assertEquals("Ann", ranking.listAdapter.getRankings().get(0).getStu_name());
        assertEquals(2, ranking.listAdapter.getRankings().get(0).getRank_sort());

        SmartRefreshLayout layout = ranking.binding.refreshLayout;
        // Points the pad at a host the load is expected to fail against; the rows already shown
        // must stay.
        new ConfigStore().setHost(app, "127.0.0.2");
        settle(layout, layout.autoLoadMore());
        assertEquals(View.VISIBLE, layout.getVisibility());
        assertEquals(10, ranking.topAdapter.getItemCount());

        new ConfigStore().setHost(app, "127.0.0.1");
        settle(layout, layout.autoRefresh());
        // With the host restored, a refresh and then a load more bring the list to 12.
        settle(layout, layout.autoLoadMore());
        assertEquals(12, ranking.topAdapter.getItemCount());
        assertEquals("P1", ranking.topAdapter.getRankings().get(11).getStu_name());
    }

    @Test
    public void ownResultsAreListedNewestFirst() throws Exception {
        NewMainActivity main = registered();
        score("22", app.getPlayer().getId(), 40);
        // The 80 is uploaded after the 40, and the list puts it first.
        score("22", app.getPlayer().getId(), 80);
        main.binding.list.getChildAt(1).findViewById(R.id.mlil_bt4).performClick();
        RankingMyActivity mine = launch(RankingMyActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView list = mine.binding.list;
        waitFor("the own results", () -> list.getChildCount() == 2);
        assertEquals("80分", ((TextView) list.getChildAt(0).findViewById(R.id.rlil_score)).getText().toString());
        assertEquals("40分", ((TextView) list.getChildAt(1).findViewById(R.id.rlil_score)).getText().toString());
    }

    @Test
    public void firstPressWinsAndALaterPressLoses() throws Exception {
        NewMainActivity main = registered();
        studentOnMatchTab(main, standIn.server);

        Intent round = pushRound(main);
        // Taken before setup, so spent bounds the time the pad could have measured.
        long before = System.currentTimeMillis();
        ActivityController<RushActivity> controller = Robolectric.buildActivity(RushActivity.class, round).setup();
        RushActivity rush = controller.get();
        // The timer starts at 30.00 or has just begun counting down.
        assertTrue(rush.binding.time.getText().toString(), rush.binding.time.getText().toString().matches("30\\.00|29\\.\\d\\d"));
        // Real time, so the sent used_time must be at least 300 ms.
        Thread.sleep(300);
        press(rush.binding.rushView);
        long spent = System.currentTimeMillis() - before;
        waitFor("the win", () -> app.getString(R.string.rush_scuess).equals(rush.binding.result.getText().toString()));
        JsonObject sent = lastPost(standIn.server, "set_rush_machine");
        long used = sent.get("used_time").getAsLong();
        assertTrue(used + " of " + spent, used >= 300 && used <= spent);
        assertEquals("101", sent.get("player_id").getAsString());
        assertEquals(2, sent.get("field_id").getAsLong());
        assertEquals(app.getSessionToken(), sent.get("token").getAsString());
        // A press by another pad after this one's win is answered rush_failed.
        assertEquals("rush_failed", otherPadSends(standIn.server, "set_rush_machine"));

        // A new round on the same activity; this time the other pad presses first and wins, so
        // this pad's press loses.
        controller.newIntent(pushRound(main));
        assertEquals("rush_success", otherPadSends(standIn.server, "set_rush_machine"));
        press(rush.binding.rushView);
        waitFor("the loss", () -> app.getString(R.string.rush_faild).equals(rush.binding.result.getText().toString()));
    }

    @Test
    public void aPressAfterTheTimeRanOutSendsNoTime() throws Exception {
        NewMainActivity main = registered();
        studentOnMatchTab(main, standIn.server);
        RushActivity rush = Robolectric.buildActivity(RushActivity.class, pushRound(main)).setup().get();
        // 31 s passes the 30 s round, so the loss shows with no press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(app.getString(R.string.rush_faild), rush.binding.result.getText().toString());

        press(rush.binding.rushView);
        Thread.sleep(1000);
        assertFalse(hasPost(standIn.server, "set_rush_machine"));
    }

    // ---------------------------------------------------------------- the program's paths

    /** The operator opens a buzzer round on the first question; the main screen starts the round's screen. */
    private Intent pushRound(NewMainActivity main) {
        standIn.server.push("{\"cmd\":\"send_rush_machine\",\"data\":{\"test_id\":55,\"qtn_id\":9001}}");
        // An array so the lambda can assign it; each poll takes the next started intent off the
        // shadow.
        Intent[] started = new Intent[1];
        waitFor("the round", () -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(RushActivity.class.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** A finger on the button's face, as drawn. */
    private static void press(RushView button) {
        // The button is drawn once so its bounds are set before their center is used.
        button.draw(new Canvas(Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888)));
        float x = button.bounds.centerX();
        float y = button.bounds.centerY();
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down at 0 ms and up at 10 ms, at the same point.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A score stored on the server, as a pad's upload after the exam stores it. */
    private void score(String selfservice, int player, int score) throws Exception {
        String post = "{\"score_details\":[{\"score\":\"" + score + "\",\"used_time\":60000,\"player_name\":\"P" + (player - 200) + "\"}]}";
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + standIn.server.httpPort() + "/pad/match_selfservice/upload_score").openConnection();
        c.setDoOutput(true);
        // Form-encoded; every seeded score uses date id 31.
        c.getOutputStream().write(("post=" + URLEncoder.encode(post, "UTF-8") + "&player_id=" + player + "&selfservice_id=" + selfservice + "&date_id=31").getBytes(UTF_8));
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    /** A pull (refresh or load more), from its start to the end of its animation. */
    private static void settle(SmartRefreshLayout layout, boolean started) {
        // autoRefresh and autoLoadMore return false when no pull started; waiting then would pass
        // without a load.
        assertTrue(started);
        // None is the state once the pull and its animation end.
        waitFor("the pull", () -> layout.getState() == RefreshState.None);
    }
}
