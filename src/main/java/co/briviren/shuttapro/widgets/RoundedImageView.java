/*
 * Image view that crops each bitmap it is given to a centred square and draws it as an
 * anti-aliased circle. setImageBitmap, and setImageResource below Lollipop, both go through
 * toCircleBitmap. Drawables set directly, and resources from Lollipop on, are shown unchanged.
 * bgColor starts as the transparent color value, which is 0, or is set through setBGColor. It
 * decides whether the square is filled before the circle is drawn.
 */
package co.briviren.shuttapro.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import co.briviren.shuttalibrary.util.ImageUtils;

public class RoundedImageView extends MyImageView {

    private int corner;
    private int bgColor;
    private Context context;

    public RoundedImageView(Context context) {
        super(context);
        init(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        bgColor = androidx.core.content.ContextCompat.getColor(context, android.R.color.transparent);
    }

    public Bitmap toCircleBitmap(Bitmap bitmap) {
        // The output side is the shorter dimension; a 400x300 bitmap gives w = 300 and r = 150.
        final int w = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(w, w, bitmap.getConfig());
        Canvas canvas = new Canvas(output);
        float r = w / 2f;
        // Cuts out the centred w x w region; for 400x300 the offsets are (400 - 300) / 2 = 50 and
        // (300 - 300) / 2 = 0.
        Bitmap newSquareBitmap = Bitmap.createBitmap(bitmap,
                (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - w) / 2, w, w);
        BitmapShader shader = new BitmapShader(newSquareBitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setShader(shader);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(r);
        paint.setStyle(Paint.Style.FILL);
        // The fill is skipped while bgColor is 0. Otherwise bgColor is resolved through
        // ContextCompat.getColor as a color resource id before it fills the square behind the
        // circle.
        if (bgColor != 0) {
            canvas.drawColor(androidx.core.content.ContextCompat.getColor(getContext(), bgColor));
        }
        canvas.drawCircle(r, r, r, paint);
        // Bitmap.createBitmap can return the source itself when the region covers all of it.
        // Recycling only a distinct copy keeps the caller's bitmap usable.
        if (newSquareBitmap != bitmap) {
            newSquareBitmap.recycle();
        }
        return output;
    }

    public void setBGColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setCorner(int corner) {
        this.corner = corner;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // A null bitmap is ignored, and the image already shown stays in place.
        if (bitmap != null) {
            super.setImageBitmap(toCircleBitmap(bitmap));
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Drawables are shown as given, without the circular crop.
        super.setImageDrawable(drawable);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void setImageResource(int resId) {
        // From Lollipop on, the resource is shown as is. Earlier versions convert it to a bitmap
        // and crop it to a circle, and fall back to the plain resource when ImageUtils yields
        // null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            super.setImageResource(resId);
        else {
            Bitmap bitmap = ImageUtils.drawableToBitmap(getResources().getDrawable(resId));
            if (bitmap != null) {
                super.setImageBitmap(toCircleBitmap(bitmap));
            } else {
                super.setImageResource(resId);
            }
        }
    }


}
