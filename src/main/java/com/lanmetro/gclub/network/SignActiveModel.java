/*
 * Holds the legacy activity list: DataBean wraps the list of ActivitysBean rows, and each row may
 * carry an ApplyBean for the current user. Fields have only getters and no constructor sets them,
 * so each keeps its Java default (null or 0) unless filled field by field when the reply is read.
 */
package com.lanmetro.gclub.network;

import java.io.Serializable;
import java.util.List;

/**
 * Activity list of the legacy screens. ActivitysBean is passed between screens in a Bundle, so it
 * and its nested apply record are Serializable.
 */
public class SignActiveModel {

    /**
     * Static nested, so serializing a DataBean does not pull in an outer SignActiveModel, which is
     * not Serializable.
     */
    public static class DataBean implements Serializable {

        private List<ActivitysBean> activitys;

        public List<ActivitysBean> getActivitys() {
            return activitys;
        }

        /**
         * Java serialization walks every field, so apply must be Serializable as well. No
         * serialVersionUID is declared, so the computed default changes whenever the fields
         * change.
         */
        public static class ActivitysBean implements Serializable {
            private int id;
            private String name;
            private String address;
            private String content;
            private String images;
            private String start_time;
            private String end_time;
            private String apply_start_time;
            private String apply_end_time;
            /**
             * 0 means the activity is open.
             */
            private int status;
            private ApplyBean apply;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }

            public String getContent() {
                return content;
            }

            public String getImages() {
                return images;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getApply_start_time() {
                return apply_start_time;
            }

            public String getApply_end_time() {
                return apply_end_time;
            }

            /**
             * An int field defaults to 0, so a row whose status is missing reads as open.
             */
            public int getStatus() {
                return status;
            }

            public ApplyBean getApply() {
                return apply;
            }

            /**
             * The current user's sign-up; sign_in is 0 until the user has checked in.
             */
            public static class ApplyBean implements Serializable {
                private String mobile;
                private int sign_in;

                public String getMobile() {
                    return mobile;
                }

                /**
                 * This also defaults to 0, so a missing value reads as not checked in.
                 */
                public int getSign_in() {
                    return sign_in;
                }
            }
        }
    }
}
