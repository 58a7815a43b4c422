/*
 * Robolectric tests for SplashActivityNew, the screen that starts camera or gallery. They tap its
 * buttons and answer the permission request as the system would, then feed activity results back.
 * Each test checks which intent, if any, starts next. The nested provider answers MediaStore
 * queries so ImageFilePath can be tested against content Uris. setUp resets shared statics and
 * builds a fresh screen, whose shadow records started activities and permission requests.
 */
package com.renrolix.august.independenceday.photo_editor;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.renrolix.august.independenceday.photo_editor.utils.ImageFilePath;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The entry screen, its storage permission, the gallery pick and the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryScreenTest {
    /**
     * Same permissions, in the same order, that Dangerous_Permissions requests.
     */
    private static final String[] STORAGE = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
    private SplashActivityNew activity;
    private ShadowActivity shadow;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUpHost();
        activity = Robolectric.buildActivity(SplashActivityNew.class).setup().get();
        shadow = shadowOf(activity);
    }

    /**
     * Returns the intent the tap started, or null when it started none.
     */
    private Intent tap(int id) {
        activity.findViewById(id).performClick();
        return shadow.getNextStartedActivity();
    }

    /**
     * Consumes the next started intent and checks it opens MainActivity with the given path.
     */
    private void assertOpensEditorWith(String path) {
        Intent editor = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(path, editor.getStringExtra("image_path"));
    }

    @Test
    public void showsButtonsAnimatedIconsAndBanner() {
        assertEquals("Camera", ((TextView) activity.findViewById(R.id.ivCamera)).getText().toString());
        assertEquals("Gallery", ((TextView) activity.findViewById(R.id.ivGallery)).getText().toString());
        // 2.5 seconds of the main looper's clock lets the icons' entry animations finish before
        // their end state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        for (int id : new int[]{R.id.ivCamerashow, R.id.ivGalleryshow}) {
            ImageView icon = activity.findViewById(id);
            assertEquals(View.VISIBLE, icon.getVisibility());
            assertNotNull(icon.getDrawable());
            // The product is 1 only when alpha and both scales end at 1, the fully shown state.
            assertEquals(1f, icon.getAlpha() * icon.getScaleX() * icon.getScaleY(), 0f);
        }
        assertTrue(((AdView) activity.findViewById(R.id.adView)).isLoading());
    }

    /** Answers the permission request that a tap on the button started, as the system would. */
    private Intent answer(int id, String[] permissions, int... results) {
        Intent request = tap(id);
        // Code 1 is Dangerous_Permissions.REQUEST_RW_PERMISSION, which the screen's result handler
        // matches.
        assertEquals(1, shadow.getLastRequestedPermission().requestCode);
        assertArrayEquals(STORAGE, shadow.getLastRequestedPermission().requestedPermissions);
        // The shadow hands these names and results to the activity's onRequestPermissionsResult,
        // as the system does after the dialog.
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        return shadow.getNextStartedActivity();
    }

    @Test
    public void permissionIsAskedAndTheButtonThatAskedCarriesOn() {
        int granted = PackageManager.PERMISSION_GRANTED;
        // With both granted, the tapped button carries on: the camera starts a capture and the
        // gallery a chooser.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, answer(R.id.ivCamera, STORAGE, granted, granted).getAction());
        assertEquals(Intent.ACTION_CHOOSER, answer(R.id.ivGallery, STORAGE, granted, granted).getAction());

        // One denial is enough: nothing starts and the refusal toast shows.
        assertNull(answer(R.id.ivCamera, STORAGE, PackageManager.PERMISSION_DENIED, granted));
        assertEquals("Permission denied to read your External storage", ShadowToast.getTextOfLatestToast());
        // Cleared so the next assertion can only see a toast from the next answer.
        ShadowToast.reset();
        // Empty arrays, as when the dialog is dismissed, also count as refused.
        assertNull(answer(R.id.ivGallery, new String[0]));
        assertEquals("Permission denied to read your External storage", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galleryPickOpensEditorWithThePickedPath() {
        // Granting first makes the tap skip the permission request and start the chooser directly.
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        Intent chooser = tap(R.id.ivGallery);
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // A cancelled pick starts nothing.
        shadow.receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
        // RESULT_OK with no data shows a toast and opens no editor.
        shadow.receiveResult(chooser, Activity.RESULT_OK, null);
        assertEquals("No Picture Selected", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());

        File picked = new File(activity.getFilesDir(), "picked.jpg");
        // A file Uri maps straight to its path; the file need not exist.
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertOpensEditorWith(picked.getAbsolutePath());
    }

    @Test
    public void cameraWritesThroughTheProviderThenOpensEditor() throws Exception {
        // Granted first so the tap goes straight to the camera intent.
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        Intent capture = tap(R.id.ivCamera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri comes from the app's FileProvider, whose authority is the package name
        // plus ".provider".
        assertEquals(TestSupport.PACKAGE + ".provider", output.getAuthority());

        // Nothing written yet: the camera was left without a photo.
        shadow.receiveResult(capture, Activity.RESULT_OK, null);
        assertNull(shadow.getNextStartedActivity());

        // The camera app writes the file that the provider's Uri names in the camera folder.
        assertEquals("/camera/", output.getPath().replace(output.getLastPathSegment(), ""));
        File photo = new File(activity.getExternalFilesDir(null), "CAMERA/" + output.getLastPathSegment());
        new FileOutputStream(photo).close();
        shadow.receiveResult(capture, Activity.RESULT_OK, null);
        assertOpensEditorWith(photo.getAbsolutePath());
    }

    @Test
    public void cameraFolderThatCantBeMadeShowsToast() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        // A plain file named CAMERA takes the folder's place, so no camera file can be made there.
        new FileOutputStream(new File(activity.getExternalFilesDir(null), "CAMERA")).close();
        // Nothing starts; the screen shows a toast instead.
        assertNull(tap(R.id.ivCamera));
        assertEquals("Please check SD card!", ShadowToast.getTextOfLatestToast());
    }

    /** Stands in for the device's media store: each row's data column names its table and id. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // A media-document lookup passes its id in selectionArgs; a plain content Uri carries
            // it as the last path segment.
            String id = selectionArgs == null ? uri.getLastPathSegment() : selectionArgs[0];
            // Id "0" gives an empty cursor, so getPath returns null.
            if (!id.equals("0")) {
                cursor.addRow(new Object[]{"/storage/" + uri.getPathSegments().get(1) + "/" + id});
            }
            return cursor;
        }

        /**
         * Only query is exercised by these tests; the remaining operations return empty values.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }

    @Test
    public void contentUriGivesTheMediaStorePath() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        assertEquals("/storage/images/7", ImageFilePath.getPath(activity, Uri.parse("content://media/external/images/media/7")));
        Uri document = DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "image:42");
        // "image:42" is looked up by id 42 in the Files table, hence "/storage/file/42".
        assertEquals("/storage/file/42", ImageFilePath.getPath(activity, document));
        assertNull(ImageFilePath.getPath(activity, Uri.parse("content://media/external/images/media/0")));
    }
}
