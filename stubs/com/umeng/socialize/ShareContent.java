// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by Maven here): only the members this app calls.
package com.umeng.socialize;

import com.umeng.socialize.media.UMediaObject;

import java.io.File;

/** What to share. */
public class ShareContent {
    public String mText;
    public String mTitle;
    public String mTargetUrl;
    public UMediaObject mMedia;
    public UMediaObject mExtra;
    public String mFollow;
    public File file;
}
