package com.renrolix.august.independenceday.photo_editor;

import androidx.core.content.FileProvider;

import com.renrolix.august.independenceday.photo_editor.utils.FileUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * What Robolectric does not do for the host: it creates no content provider from the manifest, and
 * statics outlive a test in the same JVM.
 */
public final class TestSupport {
    public static final String PACKAGE = "com.renrolix.august.independenceday.photo_editor";

    public static void setUpHost() throws Exception {
        staticField(Picasso.class, "singleton").set(null, null);
        staticField(FileUtils.class, "instance").set(null, null);
        Map<?, ?> fileProviderCache = (Map<?, ?>) staticField(FileProvider.class, "sCache").get(null);
        fileProviderCache.clear();
        Robolectric.setupContentProvider(PicassoProvider.class, PACKAGE + ".com.squareup.picasso");
    }

    private static Field staticField(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
