package watcher;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * A password transformation that shows the real characters. Marking the answer boxes as password
 * fields keeps the keyboard from suggesting or auto-correcting words, which would give spelling
 * answers away; masking them with dots would hide what the student typed.
 */
public class PasswordTransformation extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return source;
    }
}
