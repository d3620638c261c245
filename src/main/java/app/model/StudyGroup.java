/*
 * Holds a titled group of StudyItem entries with subtitle, date, count, index and flag, usable as
 * a multi-item list entry that always reports type 0. It is Parcelable: writeToParcel and the
 * Parcel constructor move the fields in the same order, and CREATOR rebuilds groups through that
 * constructor.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class StudyGroup  implements Parcelable, MultiItemEntity {

    /**
     * Starts empty, and getItems replaces a null list, so callers reading through the getter
     * always get a list.
     */
    public   List<StudyItem> items = new ArrayList<>();

    public  int index; //下标
    public  boolean flag;
    public String title;
    public String subtitle;
    public String date;
    public int count;

    public StudyGroup(){
        super();
    }
    /**
     * Reads in exactly the order writeToParcel writes (title, subtitle, date, count, index, flag,
     * items); reordering either side shifts every later field.
     */
    public StudyGroup(Parcel in) {
        this.title = in.readString();
        this.subtitle = in.readString();
        this.date = in.readString();
        this.count = in.readInt();
        this.index = in.readInt();
        this.flag = in.readByte() != 0;
        // Each item is rebuilt through StudyItem.CREATOR.
        this.items = in.createTypedArrayList(StudyItem.CREATOR);
    }


    @Override
    public int getItemType() {
        // Constant 0, so every group shares one view type.
        return 0;
    }

    public String getDate() {
        return date;
    }

    public int getCount() {
        return count;
    }

    public List<StudyItem> getItems() {
        // A null list, from setItems(null) or the parcel, is replaced by a fresh empty list that
        // is stored, so additions through the getter persist.
        if (items == null){
            items = new ArrayList<>();
        }
        return items;
    }

    public String getTitle() {
        return title;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setItems(List<StudyItem> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }



    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.date);
        dest.writeInt(this.count);
        dest.writeInt(this.index);
        // The boolean is stored as byte 1 or 0 and read back as true for any nonzero byte.
        dest.writeByte(this.flag ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.items);
    }

    public static final Creator<StudyGroup> CREATOR = new Creator<StudyGroup>() {
        @Override
        public StudyGroup createFromParcel(Parcel source) {
            return new StudyGroup(source);
        }

        @Override
        public StudyGroup[] newArray(int size) {
            return new StudyGroup[size];
        }
    };
}
