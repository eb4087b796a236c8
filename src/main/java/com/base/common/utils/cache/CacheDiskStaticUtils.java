package com.base.common.utils.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Values kept on disk under keys, one file per key in the app's cache folder.
 */
public class CacheDiskStaticUtils {

    private static File cacheDir;

    /**
     * Called once by the application with its context.
     */
    public static void init(Context context) {
        cacheDir = new File(context.getCacheDir(), "cacheUtils");
        cacheDir.mkdirs();
    }

    public static void put(String key, String value) {
        write("s_" + key, value);
    }

    public static void put(String key, Serializable value) {
        write("o_" + key, value);
    }

    /**
     * The string kept under key, or null.
     */
    public static String getString(String key) {
        return (String) read("s_" + key);
    }

    /**
     * The object kept under key, or null.
     */
    public static Object getSerializable(String key) {
        return read("o_" + key);
    }

    private static void write(String name, Serializable value) {
        File file = new File(cacheDir, name);
        if (value == null) {
            file.delete();
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (Exception e) {
            file.delete();
        }
    }

    private static Object read(String name) {
        File file = new File(cacheDir, name);
        if (!file.isFile()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
