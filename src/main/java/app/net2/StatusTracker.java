package app.net2;

import android.content.Context;

/**
 * Where the main screen reports which tab is in front (the self-service subject list or the live
 * match) and when it goes back to the code input. Nothing reads the tab back: the screen keeps
 * it in its own isActive, so nothing is stored here.
 */
public class StatusTracker {

    public StatusTracker(Context context) {
    }

    public void onSubjectTab() {
    }

    public void onMatchTab() {
    }

    public void reset() {
    }
}
