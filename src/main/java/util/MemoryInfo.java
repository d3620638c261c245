/*
 * Reports the per-app heap limit in megabytes, read from the system ActivityManager.
 */
package util;

import android.app.ActivityManager;
import android.content.Context;

public class MemoryInfo {
    public static int getMemoryClass(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService (Context.ACTIVITY_SERVICE);
         return  activityManager.getMemoryClass();
    }
}
