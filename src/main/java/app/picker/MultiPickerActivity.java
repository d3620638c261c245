package app.picker;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.model.StudyItem;

/**
 * Base of the album screens. The picker returns its choice to the question screen under request
 * code 2101; the review screen returns the edited selection to the picker under request code 2102.
 */
public abstract class MultiPickerActivity extends AppCompatActivity {

    public static final int REQUEST_SELECT = 2101;
    public static final int REQUEST_REVIEW = 2102;

    public static final String EXTRA_RESULT = "select_result";
    public static final String EXTRA_SELECTED_LIST = "selected_list";
    public static final String EXTRA_SELECTED_BEANS = "selected_beans";

    /**
     * True when the album picker came back with a choice.
     */
    public static boolean isSelectionResultOk(int requestCode, int resultCode, Intent data) {
        return requestCode == REQUEST_SELECT && resultCode == Activity.RESULT_OK && data != null;
    }

    /**
     * The items chosen in the album picker; never null.
     */
    public static ArrayList<StudyItem> getResultList(Intent data) {
        ArrayList<StudyItem> list = data == null ? null : data.<StudyItem>getParcelableArrayListExtra(EXTRA_RESULT);
        return list != null ? list : new ArrayList<StudyItem>();
    }

    /**
     * True when the review screen returned a selection: RESULT_OK to send it, RESULT_CANCELED to
     * keep editing it.
     */
    public static boolean isBeansResultOk(int requestCode, int resultCode, Intent data) {
        return requestCode == REQUEST_REVIEW && data != null;
    }

    public void finishWithResult(ArrayList<StudyItem> items) {
        Intent data = new Intent();
        data.putParcelableArrayListExtra(EXTRA_RESULT, items);
        setResult(RESULT_OK, data);
        finish();
    }

    public Intent buildSelectionIntent(ArrayList<String> paths, ArrayList<StudyItem> beans) {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_SELECTED_LIST, paths);
        data.putParcelableArrayListExtra(EXTRA_SELECTED_BEANS, beans);
        return data;
    }

    public ArrayList<String> getSelectedList(Intent data) {
        ArrayList<String> list = data.getStringArrayListExtra(EXTRA_SELECTED_LIST);
        return list != null ? list : new ArrayList<String>();
    }

    public ArrayList<StudyItem> getSelectedBeans(Intent data) {
        ArrayList<StudyItem> list = data.getParcelableArrayListExtra(EXTRA_SELECTED_BEANS);
        return list != null ? list : new ArrayList<StudyItem>();
    }
}
