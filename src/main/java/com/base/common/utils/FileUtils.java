/*
 * File helpers: a byte copy that returns false instead of throwing, and a formatter that scales a
 * byte count to the largest 1024-based unit it reaches.
 */
package com.base.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * File helpers.
 */
public class FileUtils {

    /**
     * Copies src to dest, making dest's folder; false when it fails.
     */
    public static boolean copyFile(File src, File dest) {
        // A missing source, a directory as source or a null destination fails before any stream is
        // opened.
        if (src == null || !src.isFile() || dest == null) {
            return false;
        }
        File parent = dest.getParentFile();
        // Destination folders are made first; a null parent, as with a bare file name, skips this
        // step.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        // try-with-resources closes both streams even when a read or write throws; a failure part
        // way returns false, and whatever was already written stays in dest.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * A byte count as B, KB, MB or GB with up to three decimals, e.g. "1.5MB".
     */
    public static String byte2FitMemorySize(long byteSize) {
        // Negative sizes give an empty string.
        if (byteSize < 0) {
            return "";
        } else if (byteSize < 1024) {
            return String.format(Locale.US, "%.3fB", (double) byteSize);
        } else if (byteSize < 1024 * 1024) {
            // Example: 1536 bytes gives 1536 / 1024 = 1.5, formatted as "1.500KB"; Locale.US keeps
            // the dot as the decimal separator.
            return String.format(Locale.US, "%.3fKB", (double) byteSize / 1024);
        } else if (byteSize < 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.3fMB", (double) byteSize / (1024 * 1024));
        } else {
            return String.format(Locale.US, "%.3fGB", (double) byteSize / (1024 * 1024 * 1024));
        }
    }
}
