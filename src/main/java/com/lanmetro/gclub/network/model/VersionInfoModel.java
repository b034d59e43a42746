package com.lanmetro.gclub.network.model;

/**
 * Newest app version known to the server; version is null when there is none.
 */
public class VersionInfoModel {

    public VersionEntity version;

    public static class VersionEntity {
        /**
         * Client version text with a one-letter prefix, e.g. "V5.1.0".
         */
        public String clientVersion;
        public int importantLevel;
        public String updateContent;
        public String downloadUrl;
    }
}
