package converter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BooleanListConverterTest {

    @Test
    public void listIsStoredInAColumnAndReadBack() {
        BooleanListConverter converter = new BooleanListConverter();
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE subject (id INTEGER PRIMARY KEY, flags TEXT)");
        ContentValues values = new ContentValues();
        values.put("flags", converter.toJson2(Arrays.asList(true, false, true)));
        db.insert("subject", null, values);

        try (Cursor cursor = db.rawQuery("SELECT flags FROM subject", null)) {
            cursor.moveToFirst();
            List<Boolean> back = converter.fromJson2(cursor.getString(0));
            assertEquals(Arrays.asList(true, false, true), back);
        }
    }
}
