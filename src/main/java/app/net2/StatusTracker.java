package app.net2;

import android.content.Context;

/**
 * Which tab of the main screen is in front: the self-service subject list or the live match.
 * The main screen reports every switch here and resets it when it goes back to the code input.
 */
public class StatusTracker {

    public final Context context;
    public boolean matchTab = false;

    public StatusTracker(Context context) {
        this.context = context;
    }

    public void onSubjectTab() {
        matchTab = false;
    }

    public void onMatchTab() {
        matchTab = true;
    }

    public void reset() {
        matchTab = false;
    }
}
