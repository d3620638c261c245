// Stand-in for the drawing cache of the DanmakuFlameMaster danmaku engine (renamed package
// "cache"), as used by util.ItemUtils: one reusable ARGB_8888 bitmap that items are rendered into.
package cache;

import android.graphics.Bitmap;
import android.graphics.Color;

public class DrawingCache {

    private final BitmapEntry entry = new BitmapEntry();

    /**
     * Makes the bitmap hold width x height pixels and clears it. The bitmap is reused when it has
     * exactly that size or, unless exactSize is set, when it is at least that large.
     */
    public void resize(int width, int height, int density, boolean exactSize) {
        width = Math.max(1, width);
        height = Math.max(1, height);
        Bitmap bitmap = entry.bitmap;
        boolean fits = bitmap != null && !bitmap.isRecycled()
                && (exactSize ? bitmap.getWidth() == width && bitmap.getHeight() == height
                              : bitmap.getWidth() >= width && bitmap.getHeight() >= height);
        if (fits) {
            bitmap.eraseColor(Color.TRANSPARENT);
        } else {
            if (bitmap != null) {
                bitmap.recycle();
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            entry.bitmap = bitmap;
        }
        if (density > 0) {
            bitmap.setDensity(density);
        }
    }

    public BitmapEntry get() {
        return entry.bitmap != null ? entry : null;
    }
}
