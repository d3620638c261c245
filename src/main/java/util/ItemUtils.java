/*
 * Static helpers over Sprite and HostView. They render a sprite into a reusable DrawingCache,
 * order sprites for sorting, compare their text, and split text into lines. They also test whether
 * two sprites overlap: isOverlapInTime may call collidesAt, which takes both edge arrays at one
 * moment and hands them to checkEdgesCross.
 */
package util;

import android.text.TextUtils;

import sprite.HostView;
import sprite.Sprite;
import sprite.SpriteDrawer;

import cache.BitmapEntry;
import cache.DrawingCache;

public class ItemUtils {
    /**
     * Returns the cache it drew into, which is a new one when null is passed, so callers must keep
     * the returned object. The host must also be a SpriteDrawer, or the cast below throws.
     */
    public static DrawingCache drawToCache(Sprite item, final HostView host, DrawingCache cache) {
        if (cache == null) {
            cache = new DrawingCache();
        }
        // Sizes are rounded up so fractional sprites are not clipped; for example, 10.2 by 3.0
        // becomes 11 by 3.
        cache.resize((int) Math.ceil(item.width), (int) Math.ceil(item.height), host.getConfig(), false);
        final BitmapEntry entry = cache.get();
        if (entry != null) {
        ((SpriteDrawer) host).draw(item, entry.bitmap, 0, 0, true);

            // Only hardware-accelerated hosts get the view and texture sizes recorded on the
            // entry.
            if (host.isHardwareAccelerated()) {
                entry.update(host.getWidth(), host.getHeight(), host.getTextureWidth(), host.getTextureHeight());
            }
        }
        return cache;
    }

    /**
     * 根据坐标范围判断两个同类型元素是否交叉, 类型不同则不判断.
     */
    public static boolean checkEdgesCross(int type1, int type2, float[] edges1, float[] edges2) {
         if( type1 != type2 )
            return false;

        // Type 1 crosses when the second sprite's index-0 edge lies before the first's index-2
        // edge; for example, edges1[2]=100 and edges2[0]=80 gives true. Type 6 tests the mirrored
        // pair. Every other type returns false, and both arrays need at least three values.
        if( type1 == 1 ){
            return edges2[0] < edges1[2];
        }else if( type1 == 6 ){
            return edges2[2] > edges1[0];
        }else{
            return false;
        }
    }

    /**
     * 判断当前时间轴位置有没有重叠
     */
    public static boolean collidesAt(HostView host, Sprite s1, Sprite s2, long time) {
        // Both edge arrays are taken at the same time, so the test compares positions at one
        // moment.
        float[] edges1 = s1.getEdges(host, time);
        float[] edges2 = s2.getEdges(host, time);

        if(edges1 == null || edges2 == null)
            return false;

        return checkEdgesCross(s1.getType(), s2.getType(), edges1, edges2);
    }

    /**
     * Orders sprites by identity, then with null before non-null, then by time, type, text (null
     * text first), order, index, and finally hash code. For example, times 500 and 300 return 1
     * before type is looked at.
     */
    public static final int compareItems(Sprite s1, Sprite s2) {
        if (s1 == s2) {
            return 0;
        }
        if (s1 == null) {
            return -1;
        }
        if (s2 == null) {
            return 1;
        }
        long diff;
        // The difference is kept as a long and only its sign is returned, so large times are never
        // cut to int.
        diff = s1.getTime() - s2.getTime();
        if (diff > 0) {
            return 1;
        } else if (diff < 0) {
            return -1;
        }
        diff = s1.getType() - s2.getType();
        if (diff > 0) {
            return 1;
        } else if (diff < 0) {
            return -1;
        }
        if (s1.text == null) {
            return -1;
        } else if (s2.text == null) {
            return 1;
        }
        int result;
        if ((result = s1.text.toString().compareTo(s2.text.toString())) != 0) {
            return result;
        }
        if ((diff = s1.order - s2.order) != 0) {
            return diff < 0 ? -1 : 1;
        }
        if ((diff = s1.index - s2.index) != 0) {
            return diff < 0 ? -1 : 1;
        }
        return s1.hashCode() - s2.hashCode();
    }

    /**
     * 设置文本, 含有"/n"时按其拆分为多行.
     */
    public static void setTextLines(Sprite s, final CharSequence text) {
        s.text = text;
        // The separator is the two characters slash and n, not a newline. Without it, lines keeps
        // whatever it held before.
        if (TextUtils.isEmpty(text) || !text.toString().contains("/n")) {
            return;
        }
        // A limit of -1 keeps trailing empty parts, so "a/n" splits into "a" and "".
        String[] texts = String.valueOf(s.text).split("/n", -1);
        if (texts.length > 1) {
            s.lines = texts;
        }
    }

    public static int calcBufferBytes(int width, int height) {
        // Counts four bytes per pixel; for example, 100 by 50 needs 20000 bytes.
        return width * height * 4;
    }

    /**
     * 判断两个不同的元素是不是有相同的文本
     */
    public static final boolean hasSameText(Sprite s1, Sprite s2) {
        // The same sprite passed twice counts as not matching, because the check is meant for two
        // different elements.
        if (s1 == s2) {
            return false;
        }
        CharSequence thisText = s1.text;
        CharSequence otherText = s2.text;
        // Two null texts count as the same. Otherwise the first text's own equals decides, so a
        // String never equals a StringBuilder with the same characters.
        if (thisText == otherText) {
            return true;
        }
        if (thisText != null && thisText.equals(otherText)) {
            return true;
        }
        return false;
    }

    /**
     * 判断两个元素在时间轴上是否重叠.
     *
     * @param deltaMs 开始时间差的阈值
     * @param time    检测碰撞的时间点
     */
    public static boolean isOverlapInTime(HostView host, Sprite s1, Sprite s2, long deltaMs, long time) {
        int type1 = s1.getType();
        int type2 = s2.getType();
        if (type1 != type2 || s1.isHidden()) {
            return false;
        }
        // A non-positive difference means s2 starts no later than s1, which counts as overlap at
        // once, without the deltaMs or stopped checks.
        long diff = s2.getStartTime() - s1.getStartTime();
        if (diff <= 0) {
            return true;
        }

        if( Math.abs(diff) < deltaMs && !s1.isStopped() && !s2.isStopped() ){
            // Types 5 and 4 overlap whenever their starts are within deltaMs. Other types are
            // tested at the given time and at s1's end; for example, start 1000 plus duration 4000
            // gives a check at 5000.
            if( type1 == 5 || type1 == 4) {
                return true;
            }else {
                return collidesAt(host, s1, s2, time) || collidesAt(host, s1, s2, s1.getStartTime() + s1.getDuration());
            }
        }else {
            return false;
        }
    }
}
