// Stand-in for the default item formatter of the DanmakuFlameMaster danmaku engine (renamed
// package "s1"); w1.PlaybackBuffer.BufferStats only creates one.
package s1;

public class Formatter {
}
