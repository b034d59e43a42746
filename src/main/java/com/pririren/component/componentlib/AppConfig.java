/*
 * Fully qualified class names of component Application classes, currently a single entry.
 */
package com.pririren.component.componentlib;

public class AppConfig {

    public static final String[] applicationNames = new String[]{"com.pririren.component.main.OsApplication"};

}
