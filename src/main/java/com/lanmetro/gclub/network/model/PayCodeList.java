/*
 * Response carrying a message, an int status and a list of ContentBean entries; each entry is a
 * Serializable pay-code record with member ids, a pay token, a ticket, a long creation time and a
 * status.
 */
package com.lanmetro.gclub.network.model;

import java.io.Serializable;
import java.util.List;

public class PayCodeList {

    public String message;
    public int status;
    public List<ContentBean> content;

    public static class ContentBean implements Serializable {

        public String memberMobile;
        public String memberId;
        public int id;
        public long createTime;
        public String payToken;
        public String memberAppTicket;
        /**
         * updateUser and updateTime are typed Object, so their runtime type follows whatever the
         * deserializer builds.
         */
        public Object updateUser;
        public Object updateTime;
        public int status;
    }
}
