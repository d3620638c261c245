// Stand-in for the Tencent SuperPlayer demo module's control-overlay listener
// (com.tencent.liteav.demo.play.listener), which is demo source, not a served library.
package com.tencent.liteav.demo.play.listener;

public interface HideAndShowListener {

    // The playback controls went away.
    void hide();

    // The playback controls appeared.
    void show();
}
