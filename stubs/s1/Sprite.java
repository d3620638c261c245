// Stand-in for the item type of the DanmakuFlameMaster danmaku engine (renamed package "s1") that
// w1.PlaybackBuffer queues and hands to its listeners; they use it only as a type.
package s1;

public class Sprite {
}
