package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class BitmapResizer {
    /**
     * Writes the bitmap as a PNG under a new unique name in dir and returns its absolute path, or
     * null when it cannot be written.
     */
    public static String saveBitmapToFile(String dir, Bitmap bitmap) {
        if (dir == null || bitmap == null) {
            return null;
        }
        File file = new File(dir, UUID.randomUUID().toString() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return null;
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            Logger.logDefault("save failed: " + file + " " + e);
            return null;
        }
    }

    /**
     * Scales src to cover w x h and crops the overflow evenly from both sides, like centerCrop.
     * Returns null when the sizes are unusable or memory runs out.
     */
    public static Bitmap scaleAndCrop(Bitmap src, int w, int h) {
        if (src == null || w <= 0 || h <= 0 || src.getWidth() <= 0 || src.getHeight() <= 0) {
            return null;
        }
        try {
            float scale = Math.max((float) w / src.getWidth(), (float) h / src.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate((w - src.getWidth() * scale) / 2f, (h - src.getHeight() * scale) / 2f);
            Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            new Canvas(out).drawBitmap(src, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
            return out;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
