// Stand-in for the drawing side of the DanmakuFlameMaster danmaku engine's display (renamed
// package "sprite"); util.ItemUtils casts its HostView to it to render an item into a bitmap.
package sprite;

import android.graphics.Bitmap;

public interface SpriteDrawer {

    // Draws the item into the bitmap with its top left corner at (left, top).
    void draw(Sprite sprite, Bitmap bitmap, float left, float top, boolean fromCache);
}
