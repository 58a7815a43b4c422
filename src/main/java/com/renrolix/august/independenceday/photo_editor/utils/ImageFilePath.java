/*
 * Maps a picked image Uri to a file-system path. It reads file Uris directly and looks content
 * Uris up through the ContentResolver, taking the data column of the first row.
 */
package com.renrolix.august.independenceday.photo_editor.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns the Uri of a picked image into its file path.
 */
public class ImageFilePath {
    private static final String MEDIA_DOCUMENTS = "com.android.providers.media.documents";

    /**
     * A file Uri gives its path. A content Uri gives the item's MediaStore data column; a media
     * document ("image:42") is looked up in MediaStore by its id. Null when there is no such item.
     */
    public static String getPath(Context context, Uri uri) {
        // A file Uri already holds the path, so no query is made.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Any other scheme, including a null one, gives null.
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        String selection = null;
        String[] selectionArgs = null;
        // A media document is rewritten to a query on the external Files table by id: "image:42"
        // splits on ':' and its last piece, "42", becomes the _ID argument.
        if (MEDIA_DOCUMENTS.equals(uri.getAuthority())) {
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            uri = MediaStore.Files.getContentUri("external");
            selection = MediaStore.MediaColumns._ID + "=?";
            selectionArgs = new String[]{split[split.length - 1]};
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        // Any other content Uri is queried as it stands with no selection. The try block closes
        // the cursor on every path, and a null cursor (no provider) falls through to null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException when the provider's cursor
                // lacks the data column.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        }
        return null;
    }
}
