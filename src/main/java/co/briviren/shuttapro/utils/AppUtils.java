package co.briviren.shuttapro.utils;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.parse.ParseFile;

import java.io.ByteArrayOutputStream;

import co.briviren.shuttapro.util.ViewBoundsUtils;

public class AppUtils {

    /**
     * Adds the view's on-screen bounds (keys "L", "T", "W", "H") to the given arguments, for the
     * detail screen to grow its photo from.
     */
    public static void putViewBounds(Bundle bundle, ImageView view) {
        bundle.putAll(ViewBoundsUtils.getBounds(view));
    }

    /**
     * Compresses the bitmap to a full-quality JPEG and wraps the bytes in an unsaved ParseFile of
     * the given name. Returns null for a null bitmap.
     */
    public static ParseFile toParseFile(Bitmap bitmap, String name) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return new ParseFile(name, stream.toByteArray());
    }
}
