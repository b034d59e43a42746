// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by Maven here): only the members this app calls.
package com.umeng.socialize.media;

/** Media attached to a share. */
public interface UMediaObject {
    /** The media as a URL, or null when it is local. */
    String toUrl();
}
