// Stand-in for the on-screen item class of the DanmakuFlameMaster danmaku engine (renamed package
// "sprite"), which util.ItemUtils works on. The engine is not served as a library; only the members
// ItemUtils uses are declared, and each kind of item supplies its own position and timing.
package sprite;

public abstract class Sprite {

    // Measured size of the rendered item in pixels.
    public float width;
    public float height;

    public CharSequence text;

    // The text split into lines, or null for a single line.
    public String[] lines;

    public int order;
    public int index;

    // Left, top, right and bottom of the item on the host at the given time, or null when it is
    // not on screen then.
    public abstract float[] getEdges(HostView host, long time);

    public abstract int getType();

    public abstract long getTime();

    public abstract long getStartTime();

    public abstract long getDuration();

    public abstract boolean isHidden();

    public abstract boolean isStopped();
}
