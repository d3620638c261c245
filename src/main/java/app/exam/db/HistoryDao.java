/*
 * Declares the Room queries on History_table. Four of them return lists filtered by name pattern,
 * day and net-entry flag, newest last_time first; the others clear the table, update, insert with
 * replace on conflict, and fetch one entry by field_id.
 */
package app.exam.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import app.model2.History;

@Dao
public interface HistoryDao {
    /**
     * The name is matched with LIKE, so callers add any % wildcards themselves, and in SQLite the
     * match ignores ASCII case.
     */
    @Query("select * from History_table where  name like :name and day=:day and is_net_entry=:is_net_entry order by last_time desc")
    List<History> findByNameAndDayAndNetEntry(String name, String day, boolean is_net_entry);

    @Query("select * from History_table where name like :name and is_net_entry=:is_net_entry order by last_time desc")
    List<History> findByNameAndNetEntry(String name, boolean is_net_entry);

    @Query("select * from History_table where day=:day and is_net_entry=:is_net_entry order by last_time desc")
    List<History> findByDayAndNetEntry(String day, boolean is_net_entry);

    @Query("select * from History_table where is_net_entry=:is_net_entry order by last_time desc")
    List<History> findNetEntries(boolean is_net_entry);

    @Query("delete from History_table")
    void deleteAll();

    @Update
    void update(History userBooks);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(History userBooks);

    /**
     * Room returns the first matching row, or null when no row has that field_id.
     */
    @Query("select * from History_table where field_id=:field_id")
    History findByFieldId(long field_id);
}
