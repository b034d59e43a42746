// Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar, not served by Maven here): only the members this app calls.
package com.franmontiel.persistentcookiejar.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/** Stores persistent cookies across runs. */
public interface CookiePersistor {
    List<Cookie> loadAll();

    void saveAll(Collection<Cookie> cookies);

    void removeAll(Collection<Cookie> cookies);
}
