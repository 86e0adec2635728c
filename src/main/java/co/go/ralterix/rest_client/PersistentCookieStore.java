/*
 * Keeps HTTP cookies in a LinkedHashMap keyed by domain|path|name and mirrors every change into a
 * private SharedPreferences file, from which the constructor rebuilds the map. Every public method
 * is synchronized on the store, so the map and the file change together. get, getCookies and
 * getURIs each prune expired cookies from both before reading. Writes use apply, so the map
 * changes at once while the file is written in the background.
 */
package co.go.ralterix.rest_client;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import co.go.ralterix.utility.CodeReuseUtility;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * CookieStore that survives restarts: every cookie is also written to its own SharedPreferences
 * entry, in the SerializableHttpCookie form (Base64). A cookie is identified by domain, path and
 * name, so a newer cookie with the same three replaces the older one. Expired cookies are dropped
 * whenever the store is read.
 */
public class PersistentCookieStore implements CookieStore {

    /**
     * This file holds only this store's entries, which is why removeAll can clear it whole.
     */
    private static final String PREFS_NAME = "persistent_cookie_store";

    private final SharedPreferences preferences;
    /**
     * Keys match the preference keys one to one; insertion order sets the order of the returned
     * lists.
     */
    private final Map<String, HttpCookie> cookieMap = new LinkedHashMap<>();

    public PersistentCookieStore(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Entries that are not strings, or that fail to decode (fromPreference gives null), are
        // skipped and not loaded.
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getValue() instanceof String) {
                HttpCookie cookie = fromPreference((String) entry.getValue());
                if (cookie != null) {
                    cookieMap.put(entry.getKey(), cookie);
                }
            }
        }
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        // Domain and path are filled in before the key is built, so a cookie sent without them
        // keys the same as one that names the host and "/".
        if (cookie.getDomain() == null && uri != null) {
            cookie.setDomain(uri.getHost());
        }
        if (cookie.getPath() == null) {
            cookie.setPath("/");
        }
        String key = keyOf(cookie);
        // An already expired cookie, such as one with Max-Age 0, deletes any stored cookie with
        // the same key.
        if (cookie.hasExpired()) {
            cookieMap.remove(key);
            preferences.edit().remove(key).apply();
        } else {
            cookieMap.put(key, cookie);
            preferences.edit().putString(key, toPreference(cookie)).apply();
        }
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        removeExpired();
        List<HttpCookie> result = new ArrayList<>();
        String host = uri.getHost();
        // An empty or missing path counts as "/", which matches every cookie path.
        String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
        for (HttpCookie cookie : cookieMap.values()) {
            boolean domainOk = host != null && (host.equalsIgnoreCase(cookie.getDomain())
                    || HttpCookie.domainMatches(cookie.getDomain(), host));
            // Path matching is a prefix test, so a cookie path of "/api" is sent for "/api/items".
            if (domainOk && path.startsWith(cookie.getPath())) {
                result.add(cookie);
            }
        }
        return result;
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        removeExpired();
        return new ArrayList<>(cookieMap.values());
    }

    @Override
    public synchronized List<URI> getURIs() {
        removeExpired();
        List<URI> uris = new ArrayList<>();
        for (HttpCookie cookie : cookieMap.values()) {
            try {
                // Each domain and path pair gives one http URI; pairs repeated across cookies are
                // listed once, and a pair that cannot form a URI is logged and left out.
                URI uri = new URI("http", cookie.getDomain(), cookie.getPath(), null);
                if (!uris.contains(uri)) {
                    uris.add(uri);
                }
            } catch (URISyntaxException e) {
                CodeReuseUtility.handledExceptionLogging(e);
            }
        }
        return uris;
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        if (cookie.getDomain() == null && uri != null) {
            cookie.setDomain(uri.getHost());
        }
        if (cookie.getPath() == null) {
            cookie.setPath("/");
        }
        String key = keyOf(cookie);
        preferences.edit().remove(key).apply();
        // True only when the map held the cookie; the preference entry is removed either way.
        return cookieMap.remove(key) != null;
    }

    @Override
    public synchronized boolean removeAll() {
        // Reports whether anything was stored before the clear.
        boolean changed = !cookieMap.isEmpty();
        cookieMap.clear();
        preferences.edit().clear().apply();
        return changed;
    }

    private void removeExpired() {
        // The editor is made on the first expired cookie, so one apply covers all removals and
        // none runs when nothing expired.
        SharedPreferences.Editor editor = null;
        Iterator<Map.Entry<String, HttpCookie>> iterator = cookieMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, HttpCookie> entry = iterator.next();
            if (entry.getValue().hasExpired()) {
                iterator.remove();
                if (editor == null) {
                    editor = preferences.edit();
                }
                editor.remove(entry.getKey());
            }
        }
        if (editor != null) {
            editor.apply();
        }
    }

    private static String keyOf(HttpCookie cookie) {
        // Only the domain is lowercased. Domain "Shop.Test", path "/" and name "sid" give
        // "shop.test|/|sid". A null domain becomes the text "null".
        return String.valueOf(cookie.getDomain()).toLowerCase() + "|" + cookie.getPath() + "|" + cookie.getName();
    }

    private static String toPreference(HttpCookie cookie) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(new SerializableHttpCookie(cookie));
            out.close();
            // NO_WRAP keeps the value on one line without line breaks.
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            CodeReuseUtility.handledExceptionLogging(e);
            return null;
        }
    }

    private static HttpCookie fromPreference(String value) {
        try {
            // Any failure while decoding, such as bad Base64 or another stored class, is logged
            // and turns into null.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
            return ((SerializableHttpCookie) in.readObject()).getCookie();
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
            return null;
        }
    }
}
