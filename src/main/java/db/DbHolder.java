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

    public final MsRoomDatabase database;
    public final GameDao gameDao;

    public DbHolder(Context context) {
        database = Room.databaseBuilder(context.getApplicationContext(), MsRoomDatabase.class, "ms_room.db")
                .allowMainThreadQueries()
                .build();
        gameDao = new GameDao(database);
    }

    public GameDao getGameDao() {
        return gameDao;
    }
}
