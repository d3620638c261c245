/*
 * Describes a study subject with name, code, start time, enabled and visible flags, position,
 * count, status, description, score and total. It is Serializable and Parcelable, and its list
 * item type follows the selected flag: 1 when selected, 0 otherwise. isCurrentStatus compares the
 * item's status with the value AppConstants returns at call time.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import config.AppConstants;

public class StudyItem implements Serializable, Parcelable, MultiItemEntity {


    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Drives getItemType, so changing it changes which view type the item uses.
     */
    public boolean selected = false;



    public String name;

    public String code;//题库代号


    public long startTime;//开始时间

    public boolean enabled;//是否可用
    public boolean visible;//是否可见

    public int position;//同样状态的科目的位置

    public int count;//子科目

    public int status;//内部状态
    public String content;//描述
    public int score;//分数
    public int total;//总分

    /**
     * Fields not taken here (code, enabled, visible, position, count) keep their defaults: null,
     * false or 0.
     */
    public StudyItem(String name, long startTime, int status, String content, int score, int total) {
        this.name = name;
        this.startTime = startTime;
        this.status = status;
        this.content = content;
        this.score = score;
        this.total = total;
    }
    public StudyItem() {
        super();
    }

    @Override
    public int getItemType() {
        // For example setSelected(true) makes this return 1, and setSelected(false) returns it to
        // 0.
        if (this.isSelected()){
            return 1;
        }else {
            return 0;
        }
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (name, code, startTime, enabled, visible, position, count, status,
        // content, score, total) must match the Parcel constructor exactly.
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeLong(this.startTime);
        // Booleans travel as bytes 1 or 0 and are read back as true for any nonzero byte.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.visible ? (byte) 1 : (byte) 0);
        dest.writeInt(this.position);
        dest.writeInt(this.count);
        dest.writeInt(this.status);
        dest.writeString(this.content);
        dest.writeInt(this.score);
        dest.writeInt(this.total);
    }

    public StudyItem(Parcel in) {
        // Reads in the same order writeToParcel writes; changing one side without the other
        // misassigns every later field.
        this.name = in.readString();
        this.code = in.readString();
        this.startTime = in.readLong();
        this.enabled = in.readByte() != 0;
        this.visible = in.readByte() != 0;
        this.position = in.readInt();
        this.count = in.readInt();
        this.status = in.readInt();
        this.content = in.readString();
        this.score = in.readInt();
        this.total = in.readInt();
    }

    public static final Creator<StudyItem> CREATOR = new Creator<StudyItem>() {
        @Override
        public StudyItem createFromParcel(Parcel source) {
            return new StudyItem(source);
        }

        @Override
        public StudyItem[] newArray(int size) {
            return new StudyItem[size];
        }
    };

    public  boolean isCurrentStatus(){
        // The comparison uses AppConstants' current value at each call, so the result can change
        // without this item changing.
        return  getStatus() == AppConstants.getCurrentStatus();
    }




}
