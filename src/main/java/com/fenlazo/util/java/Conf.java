package com.fenlazo.util.java;

import com.fenlazo.util.android.FenlaZoApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * The app's settings. They are read once from conf.properties, first from the class path and
 * else from the app's assets, as VERSION.txt is. A key may be given per device variant as
 * KEY@@variant (for example KEY@@manusamsung@modelSM-G950U); the most specific variant of the
 * running device (FenlaZoApplication.getStandardVariantSuffixes) wins over the plain key.
 * set() changes a value for the rest of the run.
 */
public final class Conf {
    public static final String FILE = "conf.properties";

    private static Properties properties;

    private Conf() {
    }

    private static synchronized Properties properties() {
        if (properties == null) {
            Properties loaded = new Properties();
            InputStream in = Conf.class.getClassLoader().getResourceAsStream(FILE);
            try {
                if (in == null && FenlaZoApplication.getAppContext() != null) {
                    in = FenlaZoApplication.getAppContext().getAssets().open(FILE);
                }
                if (in != null) {
                    loaded.load(in);
                    in.close();
                }
            } catch (IOException e) {
                android.util.Log.e("Conf", "cannot read " + FILE, e);
            }
            properties = loaded;
        }
        return properties;
    }

    public static String getString(String key) {
        Properties p = properties();
        if (FenlaZoApplication.getAppContext() instanceof FenlaZoApplication) {
            List<String> suffixes =
                    ((FenlaZoApplication) FenlaZoApplication.getAppContext()).getStandardVariantSuffixes();
            for (int i = suffixes.size() - 1; i >= 0; i--) {
                String value = p.getProperty(key + "@@" + suffixes.get(i));
                if (value != null) {
                    return value;
                }
            }
        }
        return p.getProperty(key);
    }

    public static String get(String key) {
        return getString(key);
    }

    public static String getProperty(String key) {
        return getString(key);
    }

    public static String getString(String key, String defaultValue) {
        String value = getString(key);
        return value != null ? value : defaultValue;
    }

    public static boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }

    /** A debug switch: the setting's boolean value, or defaultValue when it is not set. */
    public static boolean recallDebug(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        String value = getString(key);
        return value != null ? Boolean.parseBoolean(value.trim()) : defaultValue;
    }

    /** A key with no value throws NumberFormatException, as Integer.parseInt(null) does. */
    public static int getInt(String key) {
        return Integer.parseInt(trim(getString(key)));
    }

    public static int getInt(String key, int defaultValue) {
        String value = getString(key);
        return value != null ? Integer.parseInt(value.trim()) : defaultValue;
    }

    public static long getLong(String key) {
        return Long.parseLong(trim(getString(key)));
    }

    public static long getLong(String key, long defaultValue) {
        String value = getString(key);
        return value != null ? Long.parseLong(value.trim()) : defaultValue;
    }

    /** Sets a value for the rest of the run; null removes it. */
    public static synchronized void set(String key, String value) {
        if (value == null) {
            properties().remove(key);
        } else {
            properties().setProperty(key, value);
        }
    }

    public static void setValue(String key, String value) {
        set(key, value);
    }

    /** All settings, one "key=value" a line, sorted. */
    public static String describe() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Object, Object> e : new TreeMap<>(properties()).entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('\n');
        }
        return sb.toString();
    }

    private static String trim(String value) {
        return value != null ? value.trim() : null;
    }
}
