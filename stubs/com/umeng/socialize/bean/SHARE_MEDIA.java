// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by Maven here): only the members this app calls.
package com.umeng.socialize.bean;

/** Share targets. */
public enum SHARE_MEDIA {
    QQ("QQ"),
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    /** The name shown to the user. */
    public String getShowWord() {
        return showWord;
    }
}
