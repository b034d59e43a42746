/*
 * Holds one step record: a day string, a long date and a long total step count, which can be
 * carried through Android Parcels and Java serialization. The Parcel constructor reads fields in
 * the order writeToParcel writes them (today, then date, then step), so the two must change
 * together.
 */
package cn.dorbeno.pedometer.lib;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 运动数据实体类
 */
public class StepData implements Parcelable, Serializable {
    private String today;
    /**
     * 日期
     */
    private long date;
    /**
     * 总步数
     */
    private long step;

    public StepData() {
    }

    protected StepData(Parcel in) {
        today = in.readString();
        date = in.readLong();
        step = in.readLong();
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public long getStep() {
        return step;
    }

    public void setStep(long step) {
        this.step = step;
    }

    public String getToday() {
        return today;
    }

    /**
     * Parcelable needs this static CREATOR; it rebuilds instances through the protected Parcel
     * constructor.
     */
    public static final Creator<StepData> CREATOR = new Creator<StepData>() {
        @Override
        public StepData createFromParcel(Parcel in) {
            return new StepData(in);
        }

        @Override
        public StepData[] newArray(int size) {
            return new StepData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "StepData{" +
                ", today=" + today +
                ", date=" + date +
                ", step=" + step +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(today);
        dest.writeLong(date);
        dest.writeLong(step);
    }
}
