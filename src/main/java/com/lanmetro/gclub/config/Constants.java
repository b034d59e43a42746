/*
 * Build-wide switches: a debug flag fixed at false and a mutable configuration that starts as
 * RELEASE.
 */
package com.lanmetro.gclub.config;

public class Constants {
    public static final boolean debugEnabled = false;

    public static Config config = Config.RELEASE;


    public enum Config {
        DEBUG,
        DEV,
        RELEASE,
    }
}
