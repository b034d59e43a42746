/*
 * Data runs from the BaseRsp envelope through data to the address list and its AddressBean rows.
 * Check status 0 before reading data, and expect null at each level when a part is missing.
 */
package com.lanmetro.gclub.network.model;

import java.util.List;

/**
 * The user's delivery addresses. The selected one is kept as JSON in PersistentData.
 */
public class RspGAddressModel extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<AddressBean> address;

        public List<AddressBean> getAddress() {
            return address;
        }

        public static class AddressBean {
            /**
             * Id of the address entry, held as text.
             */
            private String _id;
            private String name;
            private String mobile;
            private String address;
            /**
             * A nested DistrictBean object rather than text; it may be null.
             */
            private DistrictBean district;

            public String get_id() {
                return _id;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getAddress() {
                return address;
            }

            public DistrictBean getDistrict() {
                return district;
            }
        }
    }
}
