/*
 * Parcelable record with a nested Parcelable DetailBean, so both can be written to and rebuilt
 * from an Android Parcel. Each class writes its fields in writeToParcel and reads them back in its
 * Parcel constructor in the same order. The outer record writes detail last, so the DetailBean's
 * bytes follow the outer fields in the same stream. The CREATOR fields let the platform rebuild
 * single instances and arrays.
 */
package com.lanmetro.gclub.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordModel implements Parcelable {

    public int status;
    public String username;
    public int parkingid;
    public String order_time;
    public DetailBean detail;
    public String pay_id;
    public String orderid;
    public String userid;
    public String updated_at;
    public int station_id;

    /**
     * No-argument constructor for building instances directly; every field starts at its default
     * value.
     */
    public RecordModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: status, username,
     * parkingid, order_time, pay_id, orderid, userid, updated_at, station_id, then detail. A
     * Parcel holds no field names, so changing a read here without the matching write shifts every
     * later value, for example reading username where an int was written.
     */
    protected RecordModel(Parcel in) {
        status = in.readInt();
        username = in.readString();
        parkingid = in.readInt();
        order_time = in.readString();
        pay_id = in.readString();
        orderid = in.readString();
        userid = in.readString();
        updated_at = in.readString();
        station_id = in.readInt();
        // The DetailBean class loader is passed so readParcelable can resolve the class recorded
        // in the stream; a detail that was written as null reads back as null.
        detail = in.readParcelable(DetailBean.class.getClassLoader());
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them, so any new field must go
     * at the same position in both; flags is passed on to the nested detail.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(username);
        dest.writeInt(parkingid);
        dest.writeString(order_time);
        dest.writeString(pay_id);
        dest.writeString(orderid);
        dest.writeString(userid);
        dest.writeString(updated_at);
        dest.writeInt(station_id);
        dest.writeParcelable(detail, flags);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires a public static CREATOR. createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<RecordModel> CREATOR = new Creator<RecordModel>() {
        @Override
        public RecordModel createFromParcel(Parcel in) {
            return new RecordModel(in);
        }

        @Override
        public RecordModel[] newArray(int size) {
            return new RecordModel[size];
        }
    };

    /**
     * Nested Parcelable detail; its constructor and writeToParcel must keep the same field order,
     * as in the outer class.
     */
    public static class DetailBean implements Parcelable {

        public int status;
        public int car_type;
        public int pay_money;
        public String leave_image;
        public String name;
        public int pay_type;
        public String car;
        public String created_at;
        public String enter_image;
        public String enter_time;
        public int station_id;
        public String leave_time;
        public String station_name;
        public int id;

        public DetailBean() {
        }

        /**
         * Reads fourteen fields in write order, ending with id. Ints and strings are interleaved,
         * so a mismatch with writeToParcel shifts every later value.
         */
        protected DetailBean(Parcel in) {
            status = in.readInt();
            car_type = in.readInt();
            pay_money = in.readInt();
            leave_image = in.readString();
            name = in.readString();
            pay_type = in.readInt();
            car = in.readString();
            created_at = in.readString();
            enter_image = in.readString();
            enter_time = in.readString();
            station_id = in.readInt();
            leave_time = in.readString();
            station_name = in.readString();
            id = in.readInt();
        }

        /**
         * Writes the fourteen fields in the order the constructor reads them; flags does not
         * affect plain ints and strings.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(status);
            dest.writeInt(car_type);
            dest.writeInt(pay_money);
            dest.writeString(leave_image);
            dest.writeString(name);
            dest.writeInt(pay_type);
            dest.writeString(car);
            dest.writeString(created_at);
            dest.writeString(enter_image);
            dest.writeString(enter_time);
            dest.writeInt(station_id);
            dest.writeString(leave_time);
            dest.writeString(station_name);
            dest.writeInt(id);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Plays the same role as the outer CREATOR; the outer constructor's readParcelable call
         * reaches it.
         */
        public static final Creator<DetailBean> CREATOR = new Creator<DetailBean>() {
            @Override
            public DetailBean createFromParcel(Parcel in) {
                return new DetailBean(in);
            }

            @Override
            public DetailBean[] newArray(int size) {
                return new DetailBean[size];
            }
        };
    }
}
