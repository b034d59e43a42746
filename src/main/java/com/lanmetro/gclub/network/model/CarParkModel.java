/*
 * Parking fee query result. It holds parking and station identifiers and a nested ResultBean with
 * the plate, fee type, entry time and fee amounts; both classes are Serializable.
 */
package com.lanmetro.gclub.network.model;

import java.io.Serializable;

public class CarParkModel implements Serializable {

    /**
     * parkingid : 52
     * station_id : 31
     */

    public int parkingid;
    public ResultBean result;
    public int station_id;
    public String station_name;

    public static class ResultBean implements Serializable {
        /**
         * code : 0
         * msg : 解析成功
         * car : 苏A12345
         * fee_type : 8
         * fee_type_desc : 其他费率
         * enter_time : 1494481885
         * already_paid : 0
         * total_fee : 0
         * discount : 0
         * charge_start_time : 1494481885
         * charge_end_time : 1494481885
         * fee_value : 0
         */

        public int already_paid;
        public String car;
        public int code;
        public int discount;
        /**
         * The sample value is 1494481885. The sample's charge_start_time and charge_end_time have
         * no fields here and are dropped.
         */
        public long enter_time;
        public int fee_type;
        public String fee_type_desc;
        public int fee_value;
        public String msg;
        public int total_fee;
    }

}
