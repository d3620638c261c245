package app.picker;

import java.util.ArrayList;

import app.model.StudyItem;

/**
 * Holds the full item list of the album for the review screen, which may be too large to travel
 * in an Intent.
 */
public class PickedResults {

    public static ArrayList<StudyItem> items;

    public static ArrayList<StudyItem> getItems() {
        return items;
    }

    public static void setItems(ArrayList<StudyItem> items) {
        PickedResults.items = items;
    }
}
