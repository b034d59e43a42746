package standin;

import android.webkit.CookieManager;
import android.webkit.RoboCookieManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The WebView's cookie manager as a phone's: setting a cookie with no value does nothing (Robolectric's
 * throws "cookieHeader is null"), as WebPageActivity does for a host with no stored cookie. Named
 * in robolectric.properties, so every test and the start command get it.
 */
@Implements(CookieManager.class)
public class PhoneCookies {
    private static CookieManager manager;

    @Implementation
    protected static CookieManager getInstance() {
        if (manager == null) {
            manager = new RoboCookieManager() {
                @Override
                public void setCookie(String url, String value) {
                    if (value != null) super.setCookie(url, value);
                }
            };
        }
        return manager;
    }

    @Resetter
    public static void reset() {
        manager = null;
    }
}
