package app.util;

import android.app.Activity;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Opens the system document picker. The chosen file comes back to the activity's
 * onActivityResult with request code 1001 and its Uri in data.getData().
 */
public class FilePicker {
    private static final int REQUEST_CODE = 1001;

    /**
     * exts are extensions such as ".pdf" or ".docx" (the leading dot may be left out); the picker
     * offers the files of the types they name, or every file when one of them has no known type.
     */
    public void pick(Activity activity, ArrayList<String> exts) {
        Set<String> types = new LinkedHashSet<>();
        if (exts != null) {
            for (String ext : exts) {
                if (ext == null) {
                    continue;
                }
                String bare = ext.trim().toLowerCase(Locale.US);
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(bare.startsWith(".") ? bare.substring(1) : bare);
                if (type == null) {
                    types.clear();
                    break;
                }
                types.add(type);
            }
        }
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        if (!types.isEmpty()) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
