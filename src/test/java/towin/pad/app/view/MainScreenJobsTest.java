package towin.pad.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Pad.joined;
import static support.Pad.launch;
import static support.Pad.launcher;
import static support.Pad.mainScreen;
import static support.Pad.registered;
import static support.Pad.startFromRow;
import static support.Pad.studentOnMatchTab;
import static support.StandIn.lastPost;
import static support.StandIn.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.Permission;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.config.ConfigStore;
import image.ImageUtils;
import support.StandIn;
import towin.pad.app.base.BaseApplication;
import towin.pad.app.bean.NetSubjectDateBean;
import towin.pad.app30phone.R;

/**
 * The main screen's jobs, from the launcher on, against the server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {

    /**
     * JUnit runs the rule's before and after around every test method.
     */
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * JUnit makes a new instance per test method, so these are fresh for each test.
     */
    private final BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
    private final ConfigStore config = new ConfigStore();
    /** The intent the main screen started the settings with. */
    private Intent settingIntent;

    @Test
    public void consentLeadsToTheMainScreenAndCancelLeaves() {
        IndexActivity declined = launch(IndexActivity.class, launcher());
        // Cancel on the consent screen ends the activity with no further screen.
        declined.findViewById(R.id.ail_cl_cancel).performClick();
        assertTrue(declined.isFinishing());

        IndexActivity index = launch(IndexActivity.class, launcher());
        TextView text = index.findViewById(R.id.ail_cl_title);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        // The first clickable span in the consent title starts a web activity whose url extra is
        // checked.
        Intent web = shadowOf(index).getNextStartedActivity();
        assertEquals("http://agreements.example/pad_web/service_agreement.html", web.getStringExtra("url"));
        index.findViewById(R.id.ail_cl_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(index.isFinishing());

        NewMainActivity main = launch(NewMainActivity.class, shadowOf(index).getNextStartedActivity());
        waitFor("the code screen", () -> main.binding.codeInput.getVisibility() == View.VISIBLE);
        // After confirming, the first-run flag read through ConfigStore is false.
        assertFalse(config.getFirst(app));
        assertEquals(app.getString(R.string.input_match_code), main.binding.initTitleText.getText().toString());
    }

    @Test
    public void wrongCodeShowsTheCodeErrorTitleThenTheCodeJoinsAndLoadsThePapers() {
        NewMainActivity main = mainScreen();
        submitCode(main, "0000");
        // A wrong code puts the error title in place of the prompt, and the code is not stored.
        waitFor("the error", () -> app.getString(R.string.match_code_error_title).equals(main.binding.initTitleText.getText().toString()));
        assertNull(config.getMatchCode(app));

        // One commit click comes between the error and the second submission, and submitCode
        // clicks commit again.
        main.binding.codeCommit.performClick();
        submitCode(main, "2024");
        waitFor("the packages", () -> app.getString(R.string.init_done).equals(main.binding.initTitleText.getText().toString()));
        assertEquals("2024", config.getMatchCode(app));
        assertEquals("12", config.getPadMatchId(app));
        assertEquals("Spring Quiz Cup", app.getMatchInfo().getTitle());
        // Joining stores paper 55 with its 8 questions in the local database and downloads its
        // image into local files.
        assertEquals(8, app.getDbHelper().getExamPaper(55).getQuestions().size());
        assertTrue(ImageUtils.getLocalFile(app, "m7001.png").exists());
    }

    @Test
    public void playerRegistersOnlyWithTheAgreementThenAChosenDateStarts() {
        NewMainActivity main = joined();
        main.binding.inputEdit1.setText("Ann");
        // The keyboard's next action moves focus from the first field to the second.
        main.binding.inputEdit1.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertTrue(main.binding.inputEdit2.isFocused());
        main.binding.inputEdit2.setText("13800000009");
        main.binding.inputCommit.performClick();
        // Without the agreement ticked, the commit button stays visible, meaning the form was not
        // sent.
        assertEquals(View.VISIBLE, main.binding.inputCommit.getVisibility());

        main.binding.checkBox.setChecked(true);
        main.binding.inputCommit.performClick();
        // The sample match has two subjects, so the list shows exactly two rows.
        waitFor("the subject list", () -> main.binding.list.getChildCount() == 2);
        JsonObject form = lastForm("/pad/player/add");
        assertEquals("Ann", form.get("name").getAsString());
        assertEquals("13800000009", form.get("phone").getAsString());
        assertEquals("12", form.get("pad_match_id").getAsString());
        // The registration form sends the application's account id as sn.
        assertEquals(app.getAccountId(), form.get("sn").getAsString());
        assertEquals("Ann", main.binding.nameText.getText().toString());

        // Picks the second date in the first row's popup; the waiting screen's intent carries that
        // date, id 32.
        Intent status = startFromRow(main, 1);
        assertEquals(TimeStatusActivity.class.getName(), status.getComponent().getClassName());
        assertEquals("32", ((NetSubjectDateBean) status.getSerializableExtra("date_bean")).getId());
    }

    @Test
    public void matchTabLogsInOverTheSocketAndShowsAPushedStudent() {
        NewMainActivity main = registered();
        studentOnMatchTab(main, standIn.server);
        JsonObject login = lastPost(standIn.server, "register_device");
        assertEquals(app.getAccountId(), login.get("sn").getAsString());
        assertEquals("12", login.get("pad_match_id").getAsString());
        // After the push, the name text shows the pushed student, not the registered player.
        assertEquals("Alice Chen", main.binding.nameText.getText().toString());
        assertEquals(101, app.getOpponent().getId());
    }

    @Test
    public void settingsOpenThroughTheVerifyCode() {
        NewMainActivity main = mainScreen();
        SettingActivity setting = settings(main);
        setting.binding.lab5.performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void badHostIsRefusedAndAHostAndPortAreSaved() {
        SystemSettingActivity system = systemSettings(settings(mainScreen()));
        // The first row opens the host screen for a result; its request is kept to hand the result
        // back.
        system.binding.row1.performClick();
        ShadowActivity.IntentForResult request = shadowOf(system).getNextStartedActivityForResult();
        IpSetActivity ip = launch(IpSetActivity.class, request.intent);
        ip.binding.editText.setText("bad_host");
        // finish is where the host input is checked: a bad host leaves the activity unfinished and
        // shows the error toast.
        ip.finish();
        assertFalse(ip.isFinishing());
        assertEquals(app.getString(R.string.input_ip_error), ShadowToast.getTextOfLatestToast());

        ip.binding.editText.setText("10.0.0.5");
        ip.binding.editTextPort.setText("80");
        ip.finish();
        assertTrue(ip.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ip).getResultCode());
        // The result is delivered by hand, and the address row then shows host and port joined by
        // a colon.
        shadowOf(system).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals("10.0.0.5:80", system.binding.address.getText().toString());
    }

    @Test
    public void aSwitchIsStored() {
        SystemSettingActivity system = systemSettings(settings(mainScreen()));
        // The switch starts checked; one click stores false, and a fresh SystemSettingActivity
        // reads it back as unchecked.
        assertTrue(system.binding.switchMain.isChecked());
        system.binding.switchMain.performClick();
        assertFalse(config.getShow(app));
        assertFalse(launch(SystemSettingActivity.class, new Intent(app, SystemSettingActivity.class)).binding.switchMain.isChecked());
    }

    @Test
    public void paperCacheClearedThenThePadResetToTheCodeScreen() {
        NewMainActivity main = registered();
        SettingActivity setting = settings(main);
        SystemSettingActivity system = systemSettings(setting);
        system.binding.row3.performClick();
        // Each row's confirm dialog must be confirmed before it acts; the third row clears the
        // stored paper.
        system.confirmDialog.dialogInfo.confirmButton.performClick();
        assertNull(app.getDbHelper().getExamPaper(55));

        system.binding.row4.performClick();
        system.confirmDialog.dialogInfo.confirmButton.performClick();
        assertTrue(system.isFinishing());
        // The fourth row resets the pad: the match code is cleared and the system screen finishes.
        assertNull(config.getMatchCode(app));
        // The results travel up by hand, from system to setting to main, each with the intent its
        // parent started; systemSettings only peeked, so this request is still queued.
        Intent systemIntent = shadowOf(setting).getNextStartedActivityForResult().intent;
        shadowOf(setting).receiveResult(systemIntent, shadowOf(system).getResultCode(), shadowOf(system).getResultIntent());
        assertTrue(setting.isFinishing());
        shadowOf(main).receiveResult(settingIntent, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        // With the reset result delivered, the main screen goes back to the code input.
        waitFor("the code screen", () -> main.binding.codeInput.getVisibility() == View.VISIBLE);
    }

    @Test
    public void backLeavesTheApp() {
        NewMainActivity main = mainScreen();
        SecurityManager before = System.getSecurityManager();
        // Traps System.exit: checkPermission allows everything else, while checkExit throws with
        // the status, so the exit becomes a catchable exception.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        String exit = null;
        try {
            main.onBackPressed();
            // Runs posted work, where the exit may happen after the back press.
            shadowOf(Looper.getMainLooper()).idle();
        } catch (SecurityException e) {
            exit = e.getMessage();
        } finally {
            // Restored in finally so later tests run without the trap.
            System.setSecurityManager(before);
        }
        assertTrue(main.isFinishing());
        assertEquals("exit 1", exit);
        // After leaving, the application holds no socket client.
        assertNull(app.socketClient);
    }

    // ---------------------------------------------------------------- the program's paths

    private static void submitCode(NewMainActivity main, String code) {
        main.binding.codeEdit.setText(code);
        main.binding.codeCommit.performClick();
    }

    /** The gear, the pre-filled verify code, and the settings screen it opens. */
    private SettingActivity settings(NewMainActivity main) {
        main.binding.settingImage.performClick();
        // The gear opens a popup whose confirm button submits the pre-filled verify code.
        main.popupWindow.getContentView().findViewById(R.id.pms_comit).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SettingActivity.class.getName(), started.intent.getComponent().getClassName());
        // Kept so the reset test can pass the settings result back to the main screen.
        settingIntent = started.intent;
        return launch(SettingActivity.class, started.intent);
    }

    private static SystemSettingActivity systemSettings(SettingActivity setting) {
        setting.binding.lab2.performClick();
        // Peek leaves the request queued for the caller to take later.
        ShadowActivity.IntentForResult started = shadowOf(setting).peekNextStartedActivityForResult();
        return launch(SystemSettingActivity.class, started.intent);
    }

    private JsonObject lastForm(String path) {
        JsonObject form = null;
        for (JsonElement e : standIn.server.received()) {
            // Socket entries have no path and map to null, which never equals path; the loop keeps
            // the last match.
            if (path.equals(e.getAsJsonObject().has("path") ? e.getAsJsonObject().get("path").getAsString() : null)) {
                form = e.getAsJsonObject().getAsJsonObject("body");
            }
        }
        // Fails with the path as the message when no request to it was received.
        assertNotNull(path, form);
        return form;
    }
}
