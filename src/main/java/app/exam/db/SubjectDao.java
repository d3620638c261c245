/*
 * Declares Room access to Subject_table: an insert-or-replace of a list of subjects, and a lookup
 * of one subject by id.
 */
package app.exam.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.model2.Subject;

import java.util.List;

@Dao
public interface SubjectDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSubjects(List<Subject> subjects);

    @Query("select * from Subject_table where id=:id")
    Subject getSubjectById(long id);


}
