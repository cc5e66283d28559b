/*
 * Keeps text files in shared Documents storage through MediaStore rows instead of file paths.
 * writeString and readString both look up the row first with find, matching on its relative folder
 * and display name. writeString inserts a new text/plain row when none exists. Both then stream
 * through the row's content URI and close it in FileIO.closeQuietly.
 */
package com.lanvenex.aiagent.base.io;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Text files in shared storage written through MediaStore, for Android 10 and later where plain
 * file paths outside the app are not writable. A path "a/b/name" is kept as the file "name" in
 * the folder Documents/a/b/. Failures give null or false.
 */
public class MediaStoreFileIO {

    /**
     * Collection of all files on external storage; find builds each row's URI on it from the row's
     * _ID.
     */
    private static final Uri COLLECTION = MediaStore.Files.getContentUri("external");

    public static boolean writeString(Context context, String path, String content) {
        if (context == null || path == null || content == null) {
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        OutputStream out = null;
        try {
            Uri uri = find(resolver, path);
            if (uri == null) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, name(path));
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath(path));
                values.put(MediaStore.MediaColumns.MIME_TYPE, "text/plain");
                // insert returns null when the provider refuses the row; the check below handles
                // that.
                uri = resolver.insert(COLLECTION, values);
            }
            if (uri == null) {
                return false;
            }
            // Mode wt truncates, so replacing longer text with shorter text leaves no old tail.
            out = resolver.openOutputStream(uri, "wt");
            if (out == null) {
                return false;
            }
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            // Any exception from the resolver ends in false, not only IOException.
            return false;
        } finally {
            FileIO.closeQuietly(out);
        }
    }

    public static String readString(Context context, String path) {
        if (context == null || path == null) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        InputStream in = null;
        try {
            Uri uri = find(resolver, path);
            if (uri == null) {
                return null;
            }
            in = resolver.openInputStream(uri);
            return FileIO.readStringFromStream(in);
        } catch (Exception e) {
            return null;
        } finally {
            FileIO.closeQuietly(in);
        }
    }

    private static Uri find(ContentResolver resolver, String path) {
        String selection = MediaStore.MediaColumns.RELATIVE_PATH + "=? AND "
                + MediaStore.MediaColumns.DISPLAY_NAME + "=?";
        // When several rows share the same folder and name, only the first one is used.
        Cursor cursor = resolver.query(COLLECTION, new String[] {MediaStore.MediaColumns._ID},
                selection, new String[] {relativePath(path), name(path)}, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                return Uri.withAppendedPath(COLLECTION, String.valueOf(cursor.getLong(0)));
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    private static String name(String path) {
        return new File(path).getName();
    }

    private static String relativePath(String path) {
        // Examples: a/b/n.txt gives Documents/a/b/; /a/n.txt has its leading slashes stripped and
        // gives Documents/a/; n.txt has no parent and gives Documents/. The trailing separator
        // keeps the string identical for the insert and for the equality match in find.
        String parent = new File(path).getParent();
        String dir = Environment.DIRECTORY_DOCUMENTS + File.separator;
        if (parent != null) {
            String trimmed = parent.replaceAll("^/+", "");
            if (!trimmed.isEmpty()) {
                dir += trimmed + File.separator;
            }
        }
        return dir;
    }
}
