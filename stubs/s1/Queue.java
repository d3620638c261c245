// Stand-in for the item collection interface of the DanmakuFlameMaster danmaku engine (renamed
// package "s1"), with the two members w1.PlaybackBuffer.BufferStats calls.
package s1;

public interface Queue {

    boolean offer(Sprite sprite);

    void clear();
}
