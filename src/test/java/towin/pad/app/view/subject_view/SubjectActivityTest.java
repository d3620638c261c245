package towin.pad.app.view.subject_view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static support.Pad.studentOnMatchTab;
import static support.StandIn.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.config.ConfigStore;
import app.model2.History;
import app.model2.Subject;
import app.net.PadApi;
import app.ui.adapter.NumberGridAdapter;
import app.ui.adapter.SingleChoiceAdapter;
import app.ui.adapter.SubjectAdapter;
import app.ui.adapter.SubjectAdapter2;
import app.ui.binding.SubjectTextItemBinding;
import app.util.DeviceIdUtil;
import towin.pad.app.base.BaseApplication;
import towin.pad.app.bean.NetSubjectBean;
import towin.pad.app.bean.PlayerBean;
import towin.pad.app.result.AddPlayerResult;
import towin.pad.app.result.SubjectListResult;
import towin.pad.app.view.NewMainActivity;
import towin.pad.app.view.TimeStatusActivity;
import towin.pad.app30phone.R;
import support.StandIn;

/** The exam screen on the stand-in's paper 55 (single, multiple, true/false, fill, spell, line, write, upload). */
@RunWith(RobolectricTestRunner.class)
public class SubjectActivityTest {

    /**
     * Serves as the account id and as the device id in `addPlayer` and `getSubjectList`.
     */
    private static final String SN = "pad-sn-1";

    @Rule
    public final StandIn standIn = new StandIn();

    private final BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();

    /**
     * Set by `examOpenedBy` so that `leaveAndReturn` can drive the same exam screen through its
     * lifecycle.
     */
    private ActivityController<SubjectActivity> examScreen;

    @Before
    public void setUp() {
        app.setAccountId(SN);
        // The match id "12" stored here is the value the score form is expected to carry as
        // `pad_match_id`.
        new ConfigStore().setPadMatchId(app, "12");
    }

    /** Answered with Prev/Next, the number grid and the auto-advance, confirmed, scored and kept. */
    @Test
    public void onlinePaperIsSubmittedScoredAndKept() {
        SubjectActivity exam = openOnlineExam();
        // Choosing an option on the single-choice page is expected to move the pager to the next
        // page by itself.
        pickSingle(exam, 0, 1);
        waitFor("the next page", () -> exam.mBinding.viewPager.getCurrentItem() == 1);
        pickChoices(exam, 1, 0, 2);
        tap(exam.mBinding.btnNext);
        // The false button on the true/false page is also expected to advance the pager, here to
        // page 3.
        page(exam, 2).judgeBinding.fouLayout.performClick();
        waitFor("the next page", () -> exam.mBinding.viewPager.getCurrentItem() == 3);
        fill(exam, 3, "Paris", "Rome");
        tapNumber(exam, 4);
        spell(exam, 4, "p", "l");
        tapNumber(exam, 7);
        // The grid left the exam on the last page (7). Prev goes to 6, and Next returns to 7,
        // where Submit is tapped.
        tap(exam.mBinding.btnPrev);
        assertEquals(6, exam.mBinding.viewPager.getCurrentItem());
        tap(exam.mBinding.btnNext);
        tap(exam.mBinding.btnSubmit);

        // Five of eight answered: the confirm dialog names the three left.
        String unanswered = app.getString(R.string.lab_sure_comit, "3");
        assertEquals(unanswered, exam.confirmDialog.dialogInfo.title.getText().toString());
        exam.confirmDialog.dialogInfo.confirm.performClick();

        // The form carries ids from the match and the subject list. The score of 40 comes from
        // four right answers, out of the 80 that the eight questions carry.
        JsonObject form = scoreSentTo("/pad/match_selfservice/upload_score");
        assertEquals("12", form.get("pad_match_id").getAsString());
        assertEquals("21", form.get("selfservice_id").getAsString());
        assertEquals("31", form.get("date_id").getAsString());
        JsonObject detail = form.getAsJsonObject("post").getAsJsonArray("score_details").get(0).getAsJsonObject();
        assertEquals("40", detail.get("score").getAsString());
        // By this test's expectations, 1 marks a right answer, 2 a wrong one and 0 an unanswered
        // one: the true/false page got the wrong button and the last three were left blank.
        assertEquals("[1, 1, 2, 1, 1, 0, 0, 0]", states(detail).toString());
        waitFor("submitted", () -> exam.answer_submiting);

        List<History> kept = app.getDbHelper().queryHistory("", 0, false);
        assertEquals(1, kept.size());
        History row = kept.get(0);
        assertEquals(40, row.getAnswerScore(), 0);
        assertEquals(80, row.getTotalScore(), 0);
        // Four errors are the one wrong answer plus the three unanswered questions, which is 8
        // minus the 4 right.
        assertEquals(4, row.getErrorNumber());
        int right = 0;
        for (Subject q : row.getSubjectList()) if (q.isUserAnswerResult()) right++;
        assertEquals(4, right);
    }

    /** The rules the score rests on: each kind judged right, then wrong after the answer changes. */
    @Test
    public void answersAreJudgedRightThenWrong() {
        SubjectActivity exam = openOnlineExam();
        // These are the same `Subject` objects the pages judge, so the checks below read the
        // judgement each tap or edit produced.
        List<Subject> q = exam.mAdapter.items;

        pickSingle(exam, 0, 1);
        assertJudged(q.get(0), true);
        pickSingle(exam, 0, 2);
        assertJudged(q.get(0), false);

        pickChoices(exam, 1, 0, 2);
        assertJudged(q.get(1), true);
        pickChoices(exam, 1, 3);
        assertJudged(q.get(1), false);

        // The stored answer "1" is true; the pad writes "0" for its true button.
        page(exam, 2).judgeBinding.shiLayout.performClick();
        assertJudged(q.get(2), true);
        page(exam, 2).judgeBinding.fouLayout.performClick();
        assertJudged(q.get(2), false);

        fill(exam, 3, "Paris", "Rome");
        assertJudged(q.get(3), true);
        // Changing one blank is enough to turn the fill question from right to wrong.
        fill(exam, 3, "Paris", "Milan");
        assertJudged(q.get(3), false);

        spell(exam, 4, "P", "L");
        assertJudged(q.get(4), true);
        spell(exam, 4, "l", "p");
        assertJudged(q.get(4), false);
    }

    /** Time running out submits without asking, every answered question marked as timed out. */
    @Test
    public void timeRunningOutSubmits() {
        SubjectActivity exam = openOnlineExam();
        pickSingle(exam, 0, 1);
        // Advances the main looper's clock by 601 seconds, which the test expects to run out the
        // exam's timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(601));

        JsonObject form = scoreSentTo("/pad/match_selfservice/upload_score");
        // No confirm dialog was ever built, so the submission happened without asking.
        assertNull(exam.confirmDialog);
        JsonObject detail = form.getAsJsonObject("post").getAsJsonArray("score_details").get(0).getAsJsonObject();
        // The one answered question is reported with state 3, and the others with 0.
        assertEquals("[3, 0, 0, 0, 0, 0, 0, 0]", states(detail).toString());
        waitFor("the history row", () -> app.getDbHelper().queryHistory("", 0, false).size() == 1);
    }

    /** The exam may be left twice, each return warning how often is left; the third leave submits. */
    @Test
    public void leavingTooOftenSubmits() {
        SubjectActivity exam = openOnlineExam();
        leaveAndReturn();
        // After the first return the submit dialog's title gives the allowed leaves and how many
        // remain.
        assertEquals("考试中允许离开2次，还剩1次", exam.submitDialog.dialogInfo.title.getText().toString());
        leaveAndReturn();
        leaveAndReturn();
        // The third leave is expected to send the score without any confirm dialog.
        scoreSentTo("/pad/match_selfservice/upload_score");
        assertNull(exam.confirmDialog);
    }

    /** On the match tab, a paper pushed by the host opens, is answered, and its score goes back as upload_score. */
    @Test
    public void pushedPaperIsAnsweredAndItsScoreSent() {
        NewMainActivity main = openMatchTab();
        // The host pushes paper 56 while the pad sits on the match tab.
        standIn.server.push("{\"cmd\":\"send_tp\",\"data\":{\"id\":56}}");
        SubjectActivity exam = examOpenedBy(main);
        // A pushed paper is not an online exam, so its score goes to the socket message path
        // rather than the upload path.
        assertFalse(exam.isNet);

        pickSingle(exam, 0, 1);
        waitFor("the next page", () -> exam.mBinding.viewPager.getCurrentItem() == 1);
        page(exam, 1).judgeBinding.shiLayout.performClick();
        waitFor("the last page", () -> exam.mBinding.viewPager.getCurrentItem() == 2);
        tap(exam.mBinding.btnSubmit);
        exam.confirmDialog.dialogInfo.confirm.performClick();

        JsonObject message = scoreSentTo("/pad/socket/on_message").getAsJsonObject("post");
        assertEquals("101", message.get("player_id").getAsString());
        JsonObject detail = message.getAsJsonArray("score_details").get(0).getAsJsonObject();
        assertEquals("56", detail.get("paper_id").getAsString());
        assertEquals("20", detail.get("score").getAsString());
        // A three-question paper: two answered right for 20, and the last left blank.
        assertEquals("[1, 1, 0]", states(detail).toString());
        waitFor("submitted", () -> exam.answer_submiting);
    }

    // ---------------------------------------------------------------- the program's way in

    /** A pad that joined the sample match earlier, with its player, restarted and switched to the match tab, where student 101 is shown. */
    private NewMainActivity openMatchTab() {
        TreeMap<String, String> fields = new TreeMap<>();
        fields.put("name", "Ann");
        // Registers the player using the device's stored UUID, not `SN`, before the main screen
        // starts.
        call((PadApi.ResultCallback<AddPlayerResult> cb) -> PadApi.addPlayer(app, fields, "12", DeviceIdUtil.getOrCreateUuid(app, false), cb));
        ConfigStore config = new ConfigStore();
        // A stored match code and update time make the restarted main screen behave as already
        // joined.
        config.setMatchCode(app, "2024");
        config.setUpdateAt(app, 1714550400L);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        waitFor("the subject list", () -> main.binding.list.getVisibility() == View.VISIBLE && main.binding.list.getAdapter() != null
                && main.binding.list.getAdapter().getItemCount() == 2);
        studentOnMatchTab(main, standIn.server);
        return main;
    }

    /** The online way in: a player and the subject list from the stand-in, then the waiting screen's intent. */
    private SubjectActivity openOnlineExam() {
        TreeMap<String, String> fields = new TreeMap<>();
        fields.put("name", "Ann");
        // The explicit `<AddPlayerResult>` lets `call` know its result type, because the lambda
        // alone can't fix `T`.
        PlayerBean player = this.<AddPlayerResult>call(cb -> PadApi.addPlayer(app, fields, "12", SN, cb)).getData().getPlayer();
        app.setPlayer(player);
        NetSubjectBean subject = this.<SubjectListResult>call(cb -> PadApi.getSubjectList(app, SN, "12",
                String.valueOf(player.getId()), cb)).getData().getMatch_ss().get(0);

        // The extras the waiting screen reads: the match id, the first subject and that subject's
        // first date.
        Intent waiting = new Intent(app, TimeStatusActivity.class)
                .putExtra("pad_match_id", "12")
                .putExtra("bean", subject)
                .putExtra("date_bean", subject.getMatch_dates().get(0));
        SubjectActivity exam = examOpenedBy(Robolectric.buildActivity(TimeStatusActivity.class, waiting).setup().get());
        assertTrue(exam.isNet);
        return exam;
    }

    /** The exam screen that the given screen starts, once its first page is shown. */
    private SubjectActivity examOpenedBy(Activity launcher) {
        AtomicReference<Intent> started = new AtomicReference<>();
        waitFor("the exam to open", () -> {
            // `getNextStartedActivity` removes the intent from the started queue. `compareAndSet`
            // keeps the first non-null intent, and later polls that return null leave it in place.
            started.compareAndSet(null, shadowOf(launcher).getNextStartedActivity());
            return started.get() != null;
        });
        examScreen = Robolectric.buildActivity(SubjectActivity.class, started.get()).setup();
        SubjectActivity exam = examScreen.get();
        // Holder lookups return null until the pager has laid out page 0, so the wait also covers
        // layout.
        waitFor("the first page", () -> exam.mAdapter != null && holder(exam, 0) != null);
        return exam;
    }

    private void leaveAndReturn() {
        // Walks the screen out to stopped and back to resumed, as a trip to the background would.
        examScreen.pause().stop().restart().start().resume();
    }

    /**
     * Makes a callback-style `PadApi` request wait for its answer. Success stores the result, and
     * any error fails the test with its code and message.
     */
    private <T> T call(Consumer<PadApi.ResultCallback<T>> request) {
        AtomicReference<T> reply = new AtomicReference<>();
        request.accept(new PadApi.ResultCallback<T>() {
            @Override
            public void onSuccess(T result, String raw) {
                reply.set(result);
            }

            @Override
            public void onError(String msg, String code, boolean retriable) {
                fail(code + " " + msg);
            }
        });
        waitFor("the server's reply", () -> reply.get() != null);
        return reply.get();
    }

    // ---------------------------------------------------------------- answering on the screen

    private static SubjectAdapter2.SubjectViewHolder holder(SubjectActivity exam, int position) {
        // The pager's first child is the `RecyclerView` that holds the pages, and holders are
        // found there by adapter position.
        RecyclerView pages = (RecyclerView) exam.mBinding.viewPager.getChildAt(0);
        return (SubjectAdapter2.SubjectViewHolder) pages.findViewHolderForAdapterPosition(position);
    }

    private static SubjectPage page(SubjectActivity exam, int position) {
        // Waits until the page has a holder, then returns that page's presenter, which owns the
        // bindings for each question kind.
        waitFor("page " + position, () -> holder(exam, position) != null);
        return holder(exam, position).presenter;
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Option rows are created lazily, so this waits until the row at that position exists.
        waitFor("option " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static void pickSingle(SubjectActivity exam, int page, int option) {
        ((SingleChoiceAdapter.ChoiceHolder) row(page(exam, page).singleChoiceBinding.list, option)).binding.container.performClick();
    }

    /** Taps each option once (a tap on a chosen option drops it). */
    private static void pickChoices(SubjectActivity exam, int page, int... options) {
        for (int option : options) {
            ((SubjectAdapter.SubjectHolder) row(page(exam, page).choiceBinding.list, option)).binding.body.performClick();
        }
    }

    private static void fill(SubjectActivity exam, int page, String... blanks) {
        // Blank `i` is the `i`-th child of the page's blank container. Passing fewer strings
        // leaves the later blanks as they were.
        for (int i = 0; i < blanks.length; i++) {
            ((EditText) page(exam, page).blankFillBinding.linear.getChildAt(i).findViewById(R.id.s4u_edit)).setText(blanks[i]);
        }
    }

    /** Types into the editable letter boxes, which are built once the page is laid out. */
    private static void spell(SubjectActivity exam, int page, String... letters) {
        SubjectPage p = page(exam, page);
        List<EditText> boxes = new ArrayList<>();
        waitFor("the letter boxes", () -> p.textInputBinding.leditLinear.getChildCount() > 0);
        for (int i = 0; i < p.textInputBinding.leditLinear.getChildCount(); i++) {
            EditText box = SubjectTextItemBinding.bind(p.textInputBinding.leditLinear.getChildAt(i)).inputText;
            // Disabled boxes are skipped, so `letters[i]` goes to the `i`-th editable box.
            if (box.isEnabled()) boxes.add(box);
        }
        for (int i = 0; i < letters.length; i++) boxes.get(i).setText(letters[i]);
    }

    private static void tapNumber(SubjectActivity exam, int position) {
        // Opens the number panel, taps the cell for `position`, waits until the pager shows that
        // page with a holder, and then closes the panel.
        tap(exam.mBinding.btnOpenNumberPanel);
        ((NumberGridAdapter.NumberHolder) row(exam.mBinding.rvNumbers, position)).binding.text.performClick();
        waitFor("page " + position, () -> exam.mBinding.viewPager.getCurrentItem() == position && holder(exam, position) != null);
        tap(exam.mBinding.btnCloseNumberPanel);
    }

    private static void tap(View button) {
        // Fails when the button is hidden, so the test checks which buttons show on a page as well
        // as what they do.
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // Runs 600 ms of main-thread time so that delayed page changes finish before the next
        // step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static void assertJudged(Subject question, boolean right) {
        // A right answer must earn the question's full score and a wrong one 0. The question's
        // type message names the failing kind in the assertion message.
        assertEquals(question.getTypeMsg(), right, question.isUserAnswerResult());
        assertEquals(right ? question.getScore() : 0, question.getUserAnswerScore(), 0);
    }

    // ---------------------------------------------------------------- the stand-in

    /** The form with an upload_score message that the pad posted to path, once it is there. */
    private JsonObject scoreSentTo(String path) {
        AtomicReference<JsonObject> sent = new AtomicReference<>();
        waitFor(path, () -> {
            // Scans every request received so far and keeps the last one sent to `path` whose body
            // has a post of type `upload_score`; the form returned is that request's body.
            for (JsonElement e : standIn.server.received()) {
                JsonObject entry = e.getAsJsonObject();
                JsonObject body = entry.getAsJsonObject("body");
                if (entry.has("path") && path.equals(entry.get("path").getAsString()) && body.has("post")
                        && "upload_score".equals(body.getAsJsonObject("post").get("type").getAsString())) sent.set(body);
            }
            return sent.get() != null;
        });
        return sent.get();
    }

    private static List<Integer> states(JsonObject detail) {
        List<Integer> states = new ArrayList<>();
        // The answer states, in question order.
        for (JsonElement a : detail.getAsJsonArray("answer_details")) {
            states.add(a.getAsJsonObject().get("ck_state").getAsInt());
        }
        return states;
    }
}
