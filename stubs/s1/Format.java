// Stand-in for the display settings type of the DanmakuFlameMaster danmaku engine (renamed package
// "s1") that w1.PlaybackBuffer accepts; it is used only as a type.
package s1;

public class Format {
}
