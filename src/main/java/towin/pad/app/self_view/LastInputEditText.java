package towin.pad.app.self_view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class LastInputEditText extends AppCompatEditText {
    /* We will pass the constructor arguments to our superclass. */
    public LastInputEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

    }//end of constructor LastInputEditText

    /* This function will ensure that after any selection changes,
     * such as if the EditText is touched or due to a movement of the cursor,
     * the cursor is placed on the last character. */
    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // if the selection is collapsed to a single cursor position
        if (selStart == selEnd) {
            // move the cursor to the end of the string
            // that is the same as putting it in the last input position
            setSelection(getText().length());
        }//end of if
    }//end of onSelectionChanged

}//end of LastInputEditText
