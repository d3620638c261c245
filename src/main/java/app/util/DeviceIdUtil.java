package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceIdUtil {
    private static final String PREFS = "device_id";
    private static final String KEY_UUID = "uuid";

    /**
     * This pad's machine code: a random UUID made once and kept in its own preferences file, so it
     * survives restarts and the resets that clear the other settings. renew replaces it with a
     * new one. It writes synchronously, so call it off the main thread.
     */
    public static synchronized String getOrCreateUuid(Context context, boolean renew) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = prefs.getString(KEY_UUID, null);
        if (renew || TextUtil.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UUID, uuid).commit();
        }
        return uuid;
    }
}
