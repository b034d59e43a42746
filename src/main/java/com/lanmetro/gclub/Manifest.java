/*
 * Holds two custom permission name strings as compile-time constants, nested under permission the
 * way Android's own Manifest class is.
 */
package com.lanmetro.gclub;

public final class Manifest {
  /**
   * Both names embed the application id com.lanmetro.gclub.
   */
  public static final class permission {
    public static final String GETUI_SERVICE_PERMISSION = "getui.permission.GetuiService.com.greenland.gclub";

    public static final String JPUSH_MESSAGE_PERMISSION = "com.lanmetro.gclub.permission.JPUSH_MESSAGE";

  }
}
