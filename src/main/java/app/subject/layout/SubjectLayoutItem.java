/*
 * Describes one item in a subject layout, combining its JSON-mapped identity and link data with
 * runtime-only view, selection, geometry and shuffle state. Gson maps relativePositions, position
 * and index to the keys r_position, u_position and id. Every other field is kept out of JSON
 * output and ignored by Room. Callers set the view, index, edges and other state as they lay items
 * out, then read them back through the getters.
 */
package app.subject.layout;

import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import androidx.room.Ignore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubjectLayoutItem implements Serializable {
    @SerializedName("r_position")
    @Expose
    public List<Integer> relativePositions;

    @SerializedName("u_position")
    @Expose
    public int position = -1;

    @Expose(serialize = false)
    @Ignore
    public boolean selected = false;

    @Expose(serialize = false)
    @Ignore
    public View view;

    @Expose(serialize = false)
    @Ignore
    public float left;

    @Expose(serialize = false)
    @Ignore
    public float top;

    @Expose(serialize = false)
    @Ignore
    public float right;

    @Expose(serialize = false)
    @Ignore
    public float bottom;

    /**
     * Written and read under the JSON key id rather than index; holds -1 until setIndex runs.
     */
    @SerializedName("id")
    @Expose
    public int index = -1;

    @Expose(serialize = false)
    @Ignore
    public RectF bounds;

    @Expose(serialize = false)
    @Ignore
    public Path path;

    /**
     * Holds -1 until setRandomKey runs.
     */
    @Expose(serialize = false)
    @Ignore
    public int randomKey = -1;

    public int getIndex() {
        return index;
    }

    public Path getPath() {
        return path;
    }

    public List<Integer> getRelativePositions() {
        return relativePositions;
    }

    public int getRandomKey() {
        return randomKey;
    }

    public RectF getBounds() {
        return bounds;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }

    public int getPosition() {
        return position;
    }

    public View getView() {
        return view;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    public void setRandomKey(int randomKey) {
        this.randomKey = randomKey;
    }

    public void setBounds(RectF bounds) {
        this.bounds = bounds;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setView(View view) {
        this.view = view;
    }

    // Replaces the list with a new one holding only the given position.
    public void addRelativePosition(int pos) {
        (relativePositions = new ArrayList<>()).add(pos);
    }


    /**
     * Stores the four edges as separate floats; bounds is a distinct RectF that this method does
     * not touch, so callers wanting both must set each.
     */
    public void setEdges(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
