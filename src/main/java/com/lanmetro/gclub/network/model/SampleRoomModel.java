/*
 * Holds one sample room record: text fields, three lists of ImageBean image pairs, and a list of
 * TypeBean entries. Each TypeBean carries login and camera strings plus its own TypeImage list.
 * The class is marked for Parceler and, like its nested types, is Serializable. The Parcel form's
 * field order is set by the wrapper's write and read, not by the declaration order here.
 */
package com.lanmetro.gclub.network.model;

import java.io.Serializable;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class SampleRoomModel implements Serializable {
    public String image;
    public String building_id;
    public List<ImageBean> decorating;
    public String icon;
    public int show;
    public List<ImageBean> rendering;
    public String title;
    public String houseTypeId;
    public String name;
    public String _id;
    public String addr;
    public List<TypeBean> room_type;
    public List<ImageBean> displaying;
    public int status;
    public String desc;

    public static class TypeBean implements Serializable {
        public List<TypeImage> images;
        public String username;
        public String password;
        public String snid;
        public String name;
        public String camera_id;
        public String camera_username;
        public String camera_password;
        public String monitor_image;
    }

    public static class ImageBean implements Serializable {
        public String image;
        public String image_large;
    }

    public static class TypeImage implements Serializable {
        public String image;
        public String image_large;
    }
}
