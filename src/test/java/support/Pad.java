package support;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static support.StandIn.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.CompetitionServer;
import towin.pad.app.base.BaseApplication;
import towin.pad.app.view.IndexActivity;
import towin.pad.app.view.NewMainActivity;
import towin.pad.app30phone.R;

/** The program's way, from its launcher, to the screens the job tests start on. */
public final class Pad {

    private Pad() {
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static Intent launcher() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Launcher, consent, and the main screen on its code input. */
    public static NewMainActivity mainScreen() {
        IndexActivity index = launch(IndexActivity.class, launcher());
        index.findViewById(R.id.ail_cl_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        NewMainActivity main = launch(NewMainActivity.class, shadowOf(index).getNextStartedActivity());
        waitFor("the code screen", () -> main.binding.codeInput.getVisibility() == View.VISIBLE);
        return main;
    }

    /** The sample match joined by its code, its packages loaded, and the player form shown. */
    public static NewMainActivity joined() {
        NewMainActivity main = mainScreen();
        main.binding.codeEdit.setText("2024");
        main.binding.codeCommit.performClick();
        waitFor("the packages", () -> main.getString(R.string.init_done).equals(main.binding.initTitleText.getText().toString()));
        main.binding.codeCommit.performClick();
        waitFor("the player form", () -> main.binding.inputAll.getVisibility() == View.VISIBLE);
        return main;
    }

    /** A player registered, with the agreement ticked, and the subject list shown. */
    public static NewMainActivity registered() {
        NewMainActivity main = joined();
        main.binding.inputEdit1.setText("Ann");
        main.binding.inputEdit2.setText("13800000009");
        main.binding.checkBox.setChecked(true);
        main.binding.inputCommit.performClick();
        waitFor("the subject list", () -> main.binding.list.getChildCount() == 2);
        return main;
    }

    /** The match tab, logged in over the socket as pad 1, where the operator shows student 101. */
    public static void studentOnMatchTab(NewMainActivity main, CompetitionServer server) {
        BaseApplication app = (BaseApplication) main.getApplication();
        main.binding.tabView.getChildAt(1).performClick();
        waitFor("the pad number", () -> "1".equals(main.binding.numberText.getText().toString()));
        server.push("{\"cmd\":\"show_stu\",\"data\":{\"player_id\":101}}");
        waitFor("the student", () -> app.getOpponent() != null && app.getOpponent().getId() == 101);
    }

    /** The waiting screen's intent from the first row's start, with the date at this index of its popup chosen. */
    public static Intent startFromRow(NewMainActivity main, int date) {
        RecyclerView list = main.binding.list;
        list.getChildAt(0).findViewById(R.id.mlil_time_bar).performClick();
        RecyclerView dates = main.subjectAdapter.popupWindow.getContentView().findViewById(R.id.pdl_list);
        layOut(dates);
        dates.getChildAt(date).findViewById(R.id.mldil_txt).performClick();
        assertFalse(main.subjectAdapter.popupWindow.isShowing());
        waitFor("the row with the chosen date", () -> !list.hasPendingAdapterUpdates());
        list.getChildAt(0).findViewById(R.id.mlil_bt2).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Measures and lays out a view at 1000 x 2000 px, so a list makes its rows. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 2000);
    }
}
