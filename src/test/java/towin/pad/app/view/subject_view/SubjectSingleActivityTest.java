package towin.pad.app.view.subject_view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Pad.layOut;
import static support.Pad.registered;
import static support.Pad.studentOnMatchTab;
import static support.StandIn.hasPost;
import static support.StandIn.lastPost;
import static support.StandIn.otherPadSends;
import static support.StandIn.waitFor;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.model2.History;
import image.ImageUtils;
import support.StandIn;
import towin.pad.app.album.AlbumReviewActivity;
import towin.pad.app.album.AlbumSelectActivity;
import towin.pad.app.base.BaseApplication;
import towin.pad.app.view.NewMainActivity;
import towin.pad.app30phone.R;

/**
 * Pushed single questions and answer races, attachments and question audio, on the screen
 * the main screen opens for the operator's push, against the server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SubjectSingleActivityTest {

    @Rule
    public final StandIn standIn = new StandIn();

    private final BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();

    @Before
    public void emptyMediaStore() {
        // The photo list is static, so it is emptied to keep one test's photos out of the next
        // test's album.
        MediaStoreRows.paths.clear();
    }

    @Test
    public void pushedQuestionIsAnsweredAndTheServersVerdictShown() {
        SubjectSingleActivity single = push("send_qtn", 56, 9101);
        choose(single, 1);
        single.binding.btnDone.performClick();
        // The verdict dialog must show the "right" text, which comes back from the server after
        // the answer is posted.
        waitFor("the verdict", () -> single.submitDialog != null
                && app.getString(R.string.single_lab_right).equals(single.submitDialog.binding.messageText.getText().toString()));

        JsonObject sent = lastPost(standIn.server, "upload_score_single");
        assertEquals("101", sent.get("player_id").getAsString());
        JsonObject answer = sent.getAsJsonArray("score_details").get(0).getAsJsonObject().getAsJsonArray("answer_details").get(0).getAsJsonObject();
        assertEquals("1", answer.get("user_answer").getAsString());
        assertEquals("1", answer.get("ck_state").getAsString());
        // The pushed question is kept in history, in the list queried with `true`, with field id
        // 2.
        History record = app.getDbHelper().queryHistory("", 0, true).get(0);
        assertEquals(2, record.getFieldId());
        assertTrue(record.getSubjectList().get(0).isNetBackResult() && record.getSubjectList().get(0).isUserAnswerResult());
    }

    @Test
    public void theTrueOrFalseChoiceStaysMarkedWhenTheResultShows() {
        SubjectSingleActivity single = push("send_qtn", 56, 9102);
        // The third block is this true/false question's choice. After the result shows, only the
        // chosen block keeps a non-default background.
        single.questionView.imageChoiceBinding.thirdBlock.performClick();
        single.binding.btnDone.performClick();
        waitFor("the verdict", () -> single.submitDialog != null);
        int unselected = R.drawable.shape_subject_item_unselect_bg;
        assertNotEquals(unselected, shadowOf(single.questionView.imageChoiceBinding.thirdBlock.getBackground()).getCreatedFromResId());
        assertEquals(unselected, shadowOf(single.questionView.imageChoiceBinding.fourthBlock.getBackground()).getCreatedFromResId());
    }

    @Test
    public void answerRaceIsWonByThePadThatWasFirst() throws Exception {
        SubjectSingleActivity single = push("send_rush_qtn", 55, 9001);
        assertEquals("rush_success", otherPadSends(standIn.server, "set_rush"));
        choose(single, 1);
        single.binding.btnDone.performClick();
        waitFor("the race result", () -> single.resultDisplayed);
        assertEquals("很遗憾，抢答失败", single.resultDialog.binding.title.getText().toString());
        // The failure dialog names the pad that answered first.
        assertEquals("Pad 9  was first", single.resultDialog.binding.failUser.getText().toString());

        JsonObject rush = lastPost(standIn.server, "set_rush");
        assertEquals("101", rush.get("player_id").getAsString());
        assertEquals("12", rush.get("pad_match_id").getAsString());
        // A lost race still uploads a score as `upload_score_rush` and keeps a history record
        // marked as a race question.
        waitFor("the score upload", () -> hasPost(standIn.server, "upload_score_rush"));
        History record = app.getDbHelper().queryHistory("", 0, true).get(0);
        assertEquals(2, record.getFieldId());
        assertTrue(record.getSubjectList().get(0).isQdSubject());
    }

    @Test
    public void imagesPickedAndReviewedInTheAlbumAreSentOnSiteAndTheKeptOnesUrlAnswers() throws Exception {
        photo("stone.png", Color.GRAY);
        photo("leaf.png", Color.GREEN);
        SubjectSingleActivity single = push("send_qtn", 55, 9008);
        single.questionView.uploadBinding.addBody.performClick();
        ShadowActivity.IntentForResult request = shadowOf(single).getNextStartedActivityForResult();
        AlbumSelectActivity album = Robolectric.buildActivity(AlbumSelectActivity.class, request.intent).setup().get();
        // The album lists three items, and the two photos sit at positions 1 and 2, which are
        // ticked below.
        waitFor("the album", () -> album.listAdapter.getItemCount() == 3);
        layOut(album.mediaRecycler);
        for (int position = 1; position <= 2; position++) {
            album.mediaRecycler.getLayoutManager().findViewByPosition(position).findViewById(R.id.albi4_v_select).performClick();
        }

        album.previewButton.performClick();
        ShadowActivity.IntentForResult preview = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(2102, preview.requestCode);
        AlbumReviewActivity review = Robolectric.buildActivity(AlbumReviewActivity.class, preview.intent).setup().get();
        layOut(review.viewPager);
        // The preview opens on the first of the two ticked photos.
        assertEquals("1/2", review.titleText.getText().toString());
        String kept = review.items.get(1).getName();
        // The tap acts on the page shown, the first photo, and unticks it, so only the second
        // photo, saved in `kept`, is sent.
        review.selectImage.performClick();
        review.sendButton.performClick();
        // Each screen's result is handed back to the one that asked by hand: review to album, then
        // album to the question.
        shadowOf(album).receiveResult(preview.intent, shadowOf(review).getResultCode(), shadowOf(review).getResultIntent());
        assertTrue(album.isFinishing());
        shadowOf(single).receiveResult(request.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        assertEquals(1, single.uploadAdapter.getItems().size());
        assertEquals(kept, single.uploadAdapter.getItems().get(0).getPath());

        single.binding.btnDone.performClick();
        waitFor("the answer", () -> hasPost(standIn.server, "upload_score_single"));
        String url = userAnswer(lastPost(standIn.server, "upload_score_single"));
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:" + standIn.server.httpPort() + "/uploads/.+\\.png"));
        assertArrayEquals(Files.readAllBytes(new File(kept).toPath()), get(url));
    }

    @Test
    public void onlineMatchPutsTheImageInObjectStorage() throws Exception {
        File photo = photo("leaf.png", Color.GREEN);
        SubjectSingleActivity single = push("send_qtn", 55, 9008);
        JsonObject match = standIn.server.push("{\"cmd\":\"send_match\"}").getAsJsonObject("data").getAsJsonObject("frame").getAsJsonObject("data");
        match.addProperty("match_env", "on");
        JsonObject online = new JsonObject();
        online.addProperty("cmd", "send_match");
        online.add("data", match);
        standIn.server.push(online);
        waitFor("the online match", () -> app.getMatchInfo().check_is_online_match());

        attach(single, photo);
        single.binding.btnDone.performClick();
        waitFor("the answer", () -> hasPost(standIn.server, "upload_score_single"));
        String key = userAnswer(lastPost(standIn.server, "upload_score_single"));
        assertTrue(key, key.matches("/tscompetition/" + app.getAccountId() + "/\\d+\\.png"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), get("http://127.0.0.1:" + standIn.server.httpPort() + "/oss" + key));
    }

    @Test
    public void pickedFileIsCheckedByItsLastExtensionAndALimitInMegabytes() throws Exception {
        SubjectSingleActivity single = push("send_qtn", 55, 9008);
        single.questionView.uploadBinding.addBody.performClick();
        File fits = new File(app.getExternalFilesDir(null), "notes.v2.png");
        File tooBig = new File(app.getExternalFilesDir(null), "scan.png");
        try (RandomAccessFile f = new RandomAccessFile(fits, "rw"); RandomAccessFile g = new RandomAccessFile(tooBig, "rw")) {
            // `2 << 20` is 2 MiB and `11 << 20` is 11 MiB. Only the smaller file is expected to
            // pass the size check, and its two-dot name checks that only the last extension
            // counts.
            f.setLength(2 << 20);
            g.setLength(11 << 20);
        }
        for (File file : new File[]{fits, tooBig}) {
            // Feeds both picks through the result path with request code 1001, as a file picker
            // returning a file URI would.
            single.onActivityResult(1001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        }
        assertEquals(1, single.uploadAdapter.getItems().size());
        assertEquals(fits.getAbsolutePath(), single.uploadAdapter.getItems().get(0).getPath());
    }

    @Test
    public void questionAudioStartsAndStopsOnTaps() {
        SubjectSingleActivity single = push("send_qtn", 55, 9003);
        String cached = ImageUtils.getLocalFile(app, "m7002.wav").getAbsolutePath();
        // Registers the cached audio file with the shadow media player: 1000 ms long and ready at
        // once. Without this the player has nothing to play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cached), new ShadowMediaPlayer.MediaInfo(1000, 0));
        View audio = single.questionView.imageChoiceBinding.includeTop.getRoot().findViewById(R.id.s4scl_audio_body);
        ImageView icon = audio.findViewById(R.id.indc_audio_play);

        audio.performClick();
        waitFor("playback", () -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_svg_stop);
        audio.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_svg_play, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Stopping playback resets the last played index to -1.
        assertEquals(-1, single.lastPlayIndex);
    }

    // ---------------------------------------------------------------- the program's paths

    /**
     * The main screen joined to the sample match with a player, on the match tab with student 101 shown;
     * the operator then pushes the question, and the screen the main screen opens for it is returned.
     */
    private SubjectSingleActivity push(String cmd, long paper, long question) {
        NewMainActivity main = registered();
        studentOnMatchTab(main, standIn.server);
        // Builds the push as JSON with the paper id as `test_id` and the question id as `qtn_id`.
        standIn.server.push("{\"cmd\":\"" + cmd + "\",\"data\":{\"test_id\":" + paper + ",\"qtn_id\":" + question + "}}");
        Intent[] started = new Intent[1];
        // The array lets the lambda store the intent it polls, since a lambda can't assign a local
        // variable.
        waitFor("the question", () -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(SubjectSingleActivity.class.getName(), started[0].getComponent().getClassName());
        SubjectSingleActivity single = Robolectric.buildActivity(SubjectSingleActivity.class, started[0]).setup().get();
        // The Done button showing is the sign that the question has been loaded and drawn.
        waitFor("the question on screen", () -> single.binding.btnDone.getVisibility() == View.VISIBLE);
        return single;
    }

    /** A tap on the option at this index of a choice question. */
    private static void choose(SubjectSingleActivity single, int option) {
        RecyclerView list = single.questionView.choiceBinding.list;
        // Lays out the options first, so the row at the index exists before it is tapped.
        layOut(list);
        list.getLayoutManager().findViewByPosition(option).findViewById(R.id.ssil_b).performClick();
    }

    /** A photo of one colour added to the device's media store (folder Camera), readable with the storage permission granted. */
    private File photo(String name, int color) throws Exception {
        File photo = new File(app.getExternalFilesDir(null), name);
        // Writes an 8x8 bitmap of one colour as a PNG, so two photos of different colours have
        // different bytes.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaStoreRows.paths.add(photo.getAbsolutePath());
        // Registers the fake media store under the real authority, so the album's queries reach
        // `MediaStoreRows`.
        Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);
        // Grants storage permission, so the album can read the photos.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return photo;
    }

    /** The upload area opens the album, where the photo is ticked and sent back to the question. */
    private static void attach(SubjectSingleActivity single, File photo) {
        single.questionView.uploadBinding.addBody.performClick();
        ShadowActivity.IntentForResult request = shadowOf(single).getNextStartedActivityForResult();
        assertEquals(2101, request.requestCode);
        AlbumSelectActivity album = Robolectric.buildActivity(AlbumSelectActivity.class, request.intent).setup().get();
        // With one photo the album lists two items, and the photo is at position 1.
        waitFor("the album", () -> album.listAdapter.getItemCount() == 2);
        layOut(album.mediaRecycler);
        album.mediaRecycler.getLayoutManager().findViewByPosition(1).findViewById(R.id.albi4_v_select).performClick();
        album.sendButton.performClick();
        assertTrue(album.isFinishing());
        shadowOf(single).receiveResult(request.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        assertEquals(photo.getAbsolutePath(), single.uploadAdapter.getItems().get(0).getPath());
    }

    private static String userAnswer(JsonObject scoreUpload) {
        return scoreUpload.getAsJsonArray("score_details").get(0).getAsJsonObject()
                .getAsJsonArray("answer_details").get(0).getAsJsonObject().get("user_answer").getAsString();
    }

    private static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream got = new ByteArrayOutputStream();
            // Reads the response byte by byte to the end of the stream.
            for (int b; (b = in.read()) >= 0; ) got.write(b);
            return got.toByteArray();
        }
    }

    /** The device's media store holding the test's photos, in the folder Camera. */
    public static class MediaStoreRows extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself, and the tests add paths
         * without holding that instance.
         */
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(columns);
            for (String path : paths) {
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    // The `DATA` column gets the photo's path, and every other requested column
                    // reads "Camera", whatever its name.
                    row[i] = MediaStore.MediaColumns.DATA.equals(columns[i]) ? path : "Camera";
                }
                rows.addRow(row);
            }
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the PNG type.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are ignored: nothing is inserted, deleted or updated.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
