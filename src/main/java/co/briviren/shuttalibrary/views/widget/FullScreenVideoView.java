/*
 * VideoView whose measured size is replaced by the values handed to onMeasure, instead of the size
 * VideoView works out from the video.
 */
package co.briviren.shuttalibrary.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FullScreenVideoView extends VideoView {

    public FullScreenVideoView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public FullScreenVideoView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVideoView(final Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first, then setMeasuredDimension overrides the size it stored.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec,heightMeasureSpec);
    }

}
