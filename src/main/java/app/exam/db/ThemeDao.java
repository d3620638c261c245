/*
 * Declares Room access to Theme_table: single and bulk insert-or-replace, lookup by id or by id
 * with merchant_id, and an update of a stored theme.
 */
package app.exam.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import app.model2.Theme;

import java.util.List;

@Dao
public interface ThemeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTheme(Theme theme);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertThemes(List<Theme> themes);

    @Query("select * from Theme_table where id=:id")
    Theme getThemeById(long id);

    /**
     * Returns a theme only when both the id and merchant_id match.
     */
    @Query("select * from Theme_table where id=:id and merchant_id=:merchant_id")
    Theme getThemeByIdAndMerchant(long id, long merchant_id);

    /**
     * The update matches the row by the entity's primary key. It changes nothing when no row
     * matches.
     */
    @Update
    void updateTheme(Theme theme);
}
