package app.exam.db;

import androidx.room.Dao;

@Dao
public interface HistoryBaseDao {

}
