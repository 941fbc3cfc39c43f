package co.briviren.shuttalibrary.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageUtils {

    /**
     * Largest side, in px, of a bitmap handed to a view by prepareBitmap.
     */
    private static final int MAX_DISPLAY_SIZE = 1080;

    /**
     * Crops the centre square and cuts a circle out of it; the corners stay transparent. A null
     * bitmap, as from a failed decode, gives null.
     */
    public static Bitmap getCircularBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        final int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // The shader is shifted so the centre of the source lands in the centre of the square.
        Matrix matrix = new Matrix();
        matrix.setTranslate((size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return output;
    }

    /**
     * Same size as the source with corners rounded by radius px. A null bitmap gives null.
     */
    public static Bitmap getRoundedBitmap(Bitmap bitmap, int radius) {
        if (bitmap == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return output;
    }

    /**
     * Returns null for a drawable without an intrinsic size, such as a plain colour.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Shrinks a bitmap loaded at its original size so its larger side is at most
     * MAX_DISPLAY_SIZE; smaller bitmaps are returned as they are.
     */
    public static Bitmap prepareBitmap(Bitmap bitmap) {
        if (Math.max(bitmap.getWidth(), bitmap.getHeight()) > MAX_DISPLAY_SIZE) {
            return scaleToSize(bitmap, MAX_DISPLAY_SIZE, true);
        }
        return bitmap;
    }

    /**
     * Banner images fill the view, cropping whatever overflows.
     */
    public static void prepareImageView(ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public static Bitmap resize(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Turns the bitmap clockwise by degrees; 0 returns the same bitmap.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Scales so the larger side equals size and keeps the aspect ratio, e.g. 600x400 to 300
     * gives 300x200.
     */
    public static Bitmap scaleToSize(Bitmap bitmap, int size, boolean filter) {
        float ratio = Math.min((float) size / bitmap.getWidth(), (float) size / bitmap.getHeight());
        int width = Math.round(ratio * bitmap.getWidth());
        int height = Math.round(ratio * bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, width, height, filter);
    }

    /**
     * Size in memory in MB of 1024 * 1024 bytes.
     */
    public static float sizeMb(Bitmap bitmap) {
        return bitmap.getByteCount() / 1048576f;
    }
}
