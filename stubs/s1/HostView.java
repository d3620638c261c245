// Stand-in for the display type of the DanmakuFlameMaster danmaku engine (renamed package "s1")
// that w1.PlaybackBuffer is configured with; it is used only as a type.
package s1;

public interface HostView {
}
