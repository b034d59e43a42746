/*
 * Holds a decoded init response whose data carries a url, a newest_version string, an int update,
 * a message and a nested ConfigBean of URL prefixes and numeric settings. Everything is plain
 * getters and setters on mutable fields; nothing validates, combines or derives values, and
 * getConfig returns the stored reference, which is null until setConfig runs.
 */
package com.lanmetro.gclub.network.model;

public class RspInitModel extends BaseRsp {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {


        /**
         * newest_version : 2.3
         * update : 1
         * msg : 友情提示
         */

        private String url;
        /**
         * Kept as text and never parsed here; any version comparison has to parse it, since plain
         * string order puts 2.10 before 2.3.
         */
        private String newest_version;
        private ConfigBean config;
        /**
         * A primitive int, so when never set it reads as 0, the same as an explicit 0.
         */
        private int update;
        private String msg;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getNewest_version() {
            return newest_version;
        }

        public void setNewest_version(String newest_version) {
            this.newest_version = newest_version;
        }

        public ConfigBean getConfig() {
            return config;
        }

        public void setConfig(ConfigBean config) {
            this.config = config;
        }

        public int getUpdate() {
            return update;
        }

        public void setUpdate(int update) {
            this.update = update;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        /**
         * Field names are upper case with underscores, and JavaBeans leaves a name unchanged when
         * its first two letters are upper case, so getPOLL_URL_PREFIX maps to the property
         * POLL_URL_PREFIX, exactly matching the field.
         */
        public static class ConfigBean {
            /**
             * PER_PAGE_LIMIT : 10
             * DELIVERY_FEE : 10
             */

            private String POLL_URL_PREFIX;
            /**
             * PER_PAGE_LIMIT and DELIVERY_FEE are ints: they default to 0 when never set and
             * cannot hold fractions.
             */
            private int PER_PAGE_LIMIT;
            private String IMG_URL_PREFIX;
            private String MSG_URL_PREFIX;
            private String PAY_URL_PREFIX;
            private String API_URL_PREFIX;
            private int DELIVERY_FEE;
            private String M_URL_PREFIX;

            public String getPOLL_URL_PREFIX() {
                return POLL_URL_PREFIX;
            }

            public void setPOLL_URL_PREFIX(String POLL_URL_PREFIX) {
                this.POLL_URL_PREFIX = POLL_URL_PREFIX;
            }

            public int getPER_PAGE_LIMIT() {
                return PER_PAGE_LIMIT;
            }

            public void setPER_PAGE_LIMIT(int PER_PAGE_LIMIT) {
                this.PER_PAGE_LIMIT = PER_PAGE_LIMIT;
            }

            public String getIMG_URL_PREFIX() {
                return IMG_URL_PREFIX;
            }

            public void setIMG_URL_PREFIX(String IMG_URL_PREFIX) {
                this.IMG_URL_PREFIX = IMG_URL_PREFIX;
            }

            public String getMSG_URL_PREFIX() {
                return MSG_URL_PREFIX;
            }

            public void setMSG_URL_PREFIX(String MSG_URL_PREFIX) {
                this.MSG_URL_PREFIX = MSG_URL_PREFIX;
            }

            public String getPAY_URL_PREFIX() {
                return PAY_URL_PREFIX;
            }

            public void setPAY_URL_PREFIX(String PAY_URL_PREFIX) {
                this.PAY_URL_PREFIX = PAY_URL_PREFIX;
            }

            public String getAPI_URL_PREFIX() {
                return API_URL_PREFIX;
            }

            public void setAPI_URL_PREFIX(String API_URL_PREFIX) {
                this.API_URL_PREFIX = API_URL_PREFIX;
            }

            public int getDELIVERY_FEE() {
                return DELIVERY_FEE;
            }

            public void setDELIVERY_FEE(int DELIVERY_FEE) {
                this.DELIVERY_FEE = DELIVERY_FEE;
            }

            public String getM_URL_PREFIX() {
                return M_URL_PREFIX;
            }

            public void setM_URL_PREFIX(String M_URL_PREFIX) {
                this.M_URL_PREFIX = M_URL_PREFIX;
            }
        }
    }
}
