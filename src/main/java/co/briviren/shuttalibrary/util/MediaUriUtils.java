/*
 * Resolves a media content URI to a file path through the MediaStore data column and reads that
 * file's EXIF orientation as a rotation in degrees. getImageRotation depends on getFilePath for
 * the path.
 */
package co.briviren.shuttalibrary.util;

import android.content.Context;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

public class MediaUriUtils {

    public static float getImageRotation(Context context, Uri uri) {
        // Stays 0 for a null URI, an unresolved path, an I/O error, or any orientation other than
        // the three plain rotations, including mirrored ones.
        float rotationInDegrees = 0;
        if (uri != null) {
            try {
                String path = getFilePath(context, uri);
                if (path == null) return rotationInDegrees;
                File file = new File(path);
                ExifInterface exif = new ExifInterface(file.getPath());
                int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                if (rotation == ExifInterface.ORIENTATION_ROTATE_90) {
                    rotationInDegrees = 90;
                } else if (rotation == ExifInterface.ORIENTATION_ROTATE_180) {
                    rotationInDegrees = 180;
                } else if (rotation == ExifInterface.ORIENTATION_ROTATE_270) {
                    rotationInDegrees = 270;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return rotationInDegrees;
    }

    public static String getFileName(String path) {
        // With no '/' lastIndexOf gives -1, so the whole string comes back; for "a/b.jpg" it
        // returns "b.jpg".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static String getFilePath(Context context, Uri uri) {
        if (uri != null) {
            String[] projection = { MediaStore.Images.Media.DATA };
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if(cursor == null) return null;
            try {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // Only the first row is read; the finally block closes the cursor on this early
                // return too.
                if (!cursor.moveToFirst()) return null;
                return cursor.getString(column_index);
            } finally {
                cursor.close();
            }
        }
        return null;
    }
}
