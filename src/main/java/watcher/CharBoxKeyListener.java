package watcher;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import java.util.List;

import app.ui.binding.SubjectTextItemBinding;

/**
 * Delete on an empty spelling box moves the focus back to the previous box, so a word can be
 * erased from its end with repeated deletes.
 */
public class CharBoxKeyListener implements View.OnKeyListener {

    public final boolean readOnly;
    public final EditText editText;
    public final int index;
    /**
     * SubjectTextItemBinding of every editable box, in answer order.
     */
    public final List boxes;

    public CharBoxKeyListener(boolean readOnly, EditText editText, int index, List boxes) {
        this.readOnly = readOnly;
        this.editText = editText;
        this.index = index;
        this.boxes = boxes;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (readOnly || keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (editText.getText().length() != 0 || index <= 0 || index > boxes.size()) {
            return false;
        }
        // The focus listener of the previous box makes it the current index and highlights it.
        EditText previous = ((SubjectTextItemBinding) boxes.get(index - 1)).inputText;
        previous.requestFocus();
        return true;
    }
}
