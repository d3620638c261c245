package start;

import static org.robolectric.Shadows.shadowOf;
import static support.Pad.launch;
import static support.Pad.launcher;
import static support.StandIn.waitFor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.CompetitionServer;
import support.StandIn;
import towin.pad.app.base.BaseApplication;
import towin.pad.app.view.IndexActivity;
import towin.pad.app.view.NewMainActivity;
import towin.pad.app30phone.R;

/**
 * Starts the program: the server's stand-in with its sample data, then the app from its launcher with
 * the host setting 127.0.0.1, through the first-run consent to the main screen, where it joins the
 * sample match by its code, registers a player and opens the match tab. Each screen reached is
 * left in target/screens/ as a PNG and as the texts it shows. Run by ./start; the default test run
 * skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
public class StartProgram {

    /**
     * Relative to the working directory; run creates it with mkdirs, and every screen adds a .png
     * and a .txt file here.
     */
    private static final File SCREENS = new File("target/screens");
    /**
     * screen pre-increments it, so the first file is 01-consent, the third is 03-match-loaded, and
     * the files sort in call order.
     */
    private int shot;

    @Test
    public void run() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        SCREENS.mkdirs();
        // Comes before the first launch so the host and endpoint preferences are already written
        // when the activities start.
        CompetitionServer server = StandIn.start(app);
        try {
            IndexActivity index = launch(IndexActivity.class, launcher());
            screen(index, "consent");
            index.findViewById(R.id.ail_cl_confirm).performClick();
            // Advances the main looper's fake clock by two seconds so work posted with a delay by
            // the consent click runs and the next activity's intent gets recorded.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

            // Robolectric does not start the next activity itself; the intent IndexActivity asked
            // for is taken from its shadow and launched here.
            NewMainActivity main = launch(NewMainActivity.class, shadowOf(index).getNextStartedActivity());
            waitFor("the code screen", () -> main.binding.codeInput.getVisibility() == View.VISIBLE);
            main.binding.codeEdit.setText("2024");
            screen(main, "match-code");
            // The commit button is clicked twice: here to submit the code and wait for the
            // init_done title, and again after that to reach the player form.
            main.binding.codeCommit.performClick();
            waitFor("the packages", () -> app.getString(R.string.init_done).equals(main.binding.initTitleText.getText().toString()));
            screen(main, "match-loaded");

            main.binding.codeCommit.performClick();
            waitFor("the player form", () -> main.binding.inputAll.getVisibility() == View.VISIBLE);
            main.binding.inputEdit1.setText("Ann Wu");
            main.binding.inputEdit2.setText("13800000009");
            main.binding.checkBox.setChecked(true);
            screen(main, "player");
            main.binding.inputCommit.performClick();
            waitFor("the subject list", () -> main.binding.list.getChildCount() > 0);
            screen(main, "main-screen");

            // Index 1 is the second child of the tab view.
            main.binding.tabView.getChildAt(1).performClick();
            waitFor("the pad number", () -> main.binding.numberText.getVisibility() == View.VISIBLE);
            screen(main, "match-ready");
            System.out.println("Screens written to " + SCREENS.getAbsolutePath());
        } finally {
            app.resetState(true, true);
            server.stop();
        }
    }

    /** NN-name.png: the window drawn into a bitmap; NN-name.txt: the texts it shows, in view order. */
    private void screen(Activity activity, String name) throws IOException {
        // idle gives background threads real time and the UI the same amount of looper time before
        // the window is drawn.
        idle(300);
        View root = activity.getWindow().getDecorView();
        // GraphicsMode NATIVE makes the canvas really draw pixels; a zero width or height would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String base = String.format("%02d-%s", ++shot, name);
        try (OutputStream out = new FileOutputStream(new File(SCREENS, base + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        Files.write(new File(SCREENS, base + ".txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
        System.out.println("== " + base + " (" + activity.getClass().getSimpleName() + ")\n" + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A hidden view hides its whole subtree, so its children are skipped without being
        // visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so labels and typed input are dumped; empty
        // texts would only add blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        // Depth first in child-index order, so the text order follows the view tree, not on-screen
        // position.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void idle(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Turns an interrupt into a test failure instead of swallowing it.
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
