package db;

import android.content.Context;

import androidx.room.Room;

import towin.pad.app.db.MsRoomDatabase;

/**
 * Opens the app's database once, for the application that holds this, and hands out the facade
 * every screen uses. Main-thread queries are allowed because themes, history records and pushed
 * papers are read and written from the UI thread and from HTTP callbacks.
 */
public class DbHolder {

    private final GameDao gameDao;

    public DbHolder(Context context) {
        gameDao = new GameDao(Room.databaseBuilder(context.getApplicationContext(), MsRoomDatabase.class, "ms_room.db")
                .allowMainThreadQueries()
                .build());
    }

    public GameDao getGameDao() {
        return gameDao;
    }
}
