// Stand-in for the display interface of the DanmakuFlameMaster danmaku engine (renamed package
// "sprite"): the surface that util.ItemUtils draws items for. Only the members ItemUtils calls.
package sprite;

public interface HostView {

    // Density handed to the drawing cache.
    int getConfig();

    boolean isHardwareAccelerated();

    int getWidth();

    int getHeight();

    // Largest bitmap the hardware canvas accepts.
    int getTextureWidth();

    int getTextureHeight();
}
