/*
 * Process-wide helper that makes files under the app's external files folder. There is one folder
 * per DirType, named after the constant. getInstance builds a single shared instance on first
 * call; createTempFile then resolves the kind's folder and creates a uniquely named empty file in
 * it.
 */
package com.renrolix.august.independenceday.photo_editor.utils;

import android.content.Context;

import com.renrolix.august.independenceday.photo_editor.DirType;

import java.io.File;
import java.io.IOException;

/**
 * Makes files in the app's external files folder, one folder per DirType.
 */
public class FileUtils {
    /**
     * Lazily set by getInstance and never reset by the class itself.
     */
    private static FileUtils instance;
    private final Context context;

    private FileUtils(Context context) {
        // Keeps the application context rather than the caller's, since the instance lives as long
        // as this static field.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so two first calls can't build two instances; after the first call the context
     * argument is ignored.
     */
    public static synchronized FileUtils getInstance(Context context) {
        if (instance == null) {
            instance = new FileUtils(context);
        }
        return instance;
    }

    /**
     * Creates a new empty file in the folder of the given kind, making the folder first. Throws
     * when there is no external storage or the file can't be made.
     */
    public File createTempFile(DirType dirType, String prefix, String suffix) throws IOException {
        // getExternalFilesDir creates the folder when missing; for CAMERA the result is the
        // "CAMERA" folder under the external files root.
        File dir = context.getExternalFilesDir(dirType.name());
        if (dir == null) {
            throw new IOException("No external storage for " + dirType);
        }
        // File.createTempFile puts generated characters between prefix and suffix and throws
        // IllegalArgumentException when the prefix is shorter than three characters.
        return File.createTempFile(prefix, suffix, dir);
    }
}
