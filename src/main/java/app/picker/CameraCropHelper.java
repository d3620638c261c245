package app.picker;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.IOException;

/**
 * Takes a photo with the camera app for the album picker. The photo is written straight into the
 * device's picture collection, so it is listed in the album as soon as the camera returns.
 */
public class CameraCropHelper {

    public static final int REQUEST_CAMERA = 501;

    /**
     * The picture entry the camera app is writing to, until its result arrives.
     */
    private static Uri pendingUri;

    public static void startCamera(Activity activity) throws IOException {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            throw new IOException("no camera app");
        }
        // An entry left by a capture that was cancelled is removed, so no empty picture stays in
        // the album.
        discardPending(activity);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            throw new IOException("cannot create the picture entry");
        }
        pendingUri = uri;
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Returns the Uri of the photo just taken, or null when the result is not the camera's or the
     * capture was cancelled. Cropping is not offered, so crop only has to be false.
     */
    public static Uri handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data, boolean crop) throws IOException {
        if (requestCode != REQUEST_CAMERA) {
            return null;
        }
        if (resultCode != Activity.RESULT_OK) {
            discardPending(activity);
            return null;
        }
        Uri uri = pendingUri;
        pendingUri = null;
        if (uri == null) {
            throw new IOException("no picture was requested");
        }
        return uri;
    }

    private static void discardPending(Activity activity) {
        if (pendingUri != null) {
            activity.getContentResolver().delete(pendingUri, null, null);
            pendingUri = null;
        }
    }
}
