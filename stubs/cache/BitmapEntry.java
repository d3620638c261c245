// Stand-in for the bitmap holder of the DanmakuFlameMaster danmaku engine's drawing cache (renamed
// package "cache"), as used by util.ItemUtils.
package cache;

import android.graphics.Bitmap;

public class BitmapEntry {

    public Bitmap bitmap;

    /**
     * The engine splits a bitmap larger than the hardware texture limit into tiles here. Nothing in
     * this app reads tiles, so the single bitmap is kept as it is.
     */
    public void update(int width, int height, int textureWidth, int textureHeight) {
    }
}
