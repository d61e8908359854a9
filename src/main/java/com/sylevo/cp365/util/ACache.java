package com.sylevo.cp365.util;

import android.content.Context;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * A string cache: one file per key in the app's cache dir, folder "ACache". Clearing the cache
 * dir clears it too.
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    /** null when the key was never put or can't be read */
    public String getAsString(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try {
            return FileUtils.readFileToString(file, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /** A failed write is only logged: the cache is then missing, not wrong. */
    public void put(String key, String value) {
        try {
            FileUtils.writeStringToFile(new File(dir, key), value, "UTF-8");
        } catch (IOException e) {
            LogUtils.log("ACache", "put " + key + " failed: " + e);
        }
    }
}
