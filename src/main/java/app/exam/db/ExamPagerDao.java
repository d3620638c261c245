/*
 * Declares the Room operations on ExamPager_table: an update, an insert that replaces any existing
 * row with the same key, and a lookup by id.
 */
package app.exam.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import app.model2.ExamPaper;

@Dao
public interface ExamPagerDao {

    @Update
    void update(ExamPaper examPaper);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ExamPaper examPaper);

    @Query("select * from ExamPager_table where id =:id")
    ExamPaper findById(long id);
}
