/*
 * Holds a message, an int update field, a URL, a newest-version string and a ConfigBean of prefix
 * strings and two int settings, all public and unset until filled.
 */
package com.lanmetro.gclub.network.model;

public class InitModel {

    public String msg;
    public int update;
    public String url;
    public String newest_version;
    public ConfigBean config;

    public static class ConfigBean {

        public String API_URL_PREFIX;
        public String IMG_URL_PREFIX;
        public String M_URL_PREFIX;
        public String PAY_URL_PREFIX;
        public String MSG_URL_PREFIX;
        public String POLL_URL_PREFIX;
        /**
         * Both settings are ints, so a fractional fee or limit cannot be carried here.
         */
        public int PER_PAGE_LIMIT;
        public int DELIVERY_FEE;
    }
}
