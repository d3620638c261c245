// Stand-in for the Tencent SuperPlayer demo module's play model (com.tencent.liteav.demo.play),
// which is demo source, not a served library: the one field AlbumVideoLandPlayActivity sets.
package com.tencent.liteav.demo.play;

public class SuperPlayerModel {

    // Local file path or network address of the video.
    public String url;
}
