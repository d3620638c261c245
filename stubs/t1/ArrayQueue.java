// Stand-in for the list-backed item collection of the DanmakuFlameMaster danmaku engine (renamed
// package "t1") that w1.PlaybackBuffer.BufferStats creates: items kept in arrival order.
package t1;

import java.util.ArrayList;

import s1.Queue;
import s1.Sprite;

public class ArrayQueue implements Queue {

    private final ArrayList<Sprite> items;

    public ArrayQueue(int capacity) {
        items = new ArrayList<>(capacity);
    }

    @Override
    public boolean offer(Sprite sprite) {
        return items.add(sprite);
    }

    @Override
    public void clear() {
        items.clear();
    }
}
