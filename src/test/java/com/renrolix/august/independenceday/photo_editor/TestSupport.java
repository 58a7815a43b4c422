/*
 * Test helpers shared by every test class. setUpHost clears statics that would carry over between
 * tests in one JVM and registers Picasso's content provider by hand; each test's setUp calls it
 * before building any activity. writePhoto makes a small real PNG, and awaitImage waits for
 * Picasso to deliver a drawable.
 */
package com.renrolix.august.independenceday.photo_editor;

import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.renrolix.august.independenceday.photo_editor.utils.FileUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * What Robolectric does not do for the host: it creates no content provider from the manifest, and
 * statics outlive a test in the same JVM.
 */
public final class TestSupport {
    public static final String PACKAGE = "com.renrolix.august.independenceday.photo_editor";

    public static void setUpHost() throws Exception {
        // Clearing Picasso's singleton and FileUtils' instance makes each test build them against
        // its own application.
        staticField(Picasso.class, "singleton").set(null, null);
        staticField(FileUtils.class, "instance").set(null, null);
        // FileProvider caches path mappings per authority; clearing it keeps a previous test's
        // folders from being reused.
        Map<?, ?> fileProviderCache = (Map<?, ?>) staticField(FileProvider.class, "sCache").get(null);
        fileProviderCache.clear();
        // Picasso takes its context from this provider, which must exist before Picasso.get() is
        // called.
        Robolectric.setupContentProvider(PicassoProvider.class, PACKAGE + ".com.squareup.picasso");
    }

    public static File writePhoto(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 40x30 pixels compressed as PNG at quality 100.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Picasso decodes on its own threads and batches what it hands back on Robolectric's clock,
     * so the clock moves on while the test waits.
     */
    public static void awaitImage(ImageView view) throws InterruptedException {
        // At most 100 rounds of 50 ms, about five seconds; it returns quietly when no drawable
        // arrives, leaving the caller's assertion to fail.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Reflection with setAccessible lets the private statics above be read and reset.
     */
    private static Field staticField(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
