/*
 * Reads video metadata and animates camera-screen views. extractDuration uses the instance's
 * Android retriever, so initMediaRetriever must come first and releaseMediaRetriever after. When
 * that retriever fails or reports 0, it falls back to a temporary FFmpeg retriever that it opens
 * and releases in the same call. The static frame, orientation and fps readers each create and
 * release their own FFmpeg retriever. The scale helpers rescale values by a ratio, and the
 * animation methods move or fade views through listener classes.
 */
package co.briviren.shuttapro.helpers;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import co.briviren.shuttapro.customview.MyWheelView;
import co.briviren.shuttapro.customview.SeekArc;
import co.briviren.shuttapro.model.Triple;
import co.briviren.shuttalibrary.util.DateFormatter;
import co.briviren.shuttalibrary.util.KeyboardUtils;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class VideoMetadataUtils {

    private MediaMetadataRetriever mediaRetriever;
    private FFmpegMediaMetadataRetriever ffmpegRetriever;

    /**
     * Must run before extractDuration, which uses this field directly.
     */
    public void initMediaRetriever() {
        mediaRetriever = new MediaMetadataRetriever();
    }

    /**
     * On newer Android versions release can throw IOException; the catch only logs it.
     */
    public void releaseMediaRetriever() {
        if (mediaRetriever != null) {
            try {
                mediaRetriever.release();
            } catch (java.io.IOException e) {
                timber.log.Timber.e("releaseMediaRetriever(): %s", e.getMessage());
            }
        }
    }

    //Fallback used when MediaMetadataRetriever fails to read the duration
    private void initFfmpegRetriever() {
        ffmpegRetriever = new FFmpegMediaMetadataRetriever();
    }

    //Fallback used when MediaMetadataRetriever fails to read the duration
    private void releaseFfmpegRetriever() {
        if (ffmpegRetriever != null) {
            ffmpegRetriever.release();
        }
    }

    /**
     * Returns the frame from FFmpeg's no-argument getFrameAtTime, or null when the path cannot be
     * read. The retriever is released in every case.
     */
    public static Bitmap getVideoFrame(String videoPath) {
        Bitmap image = null;
        FFmpegMediaMetadataRetriever retriever = new FFmpegMediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            image = retriever.getFrameAtTime();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            retriever.release();
        }

        return image;
    }

    /**
     * A null from the Android retriever fails at equals and, like "0", falls through to FFmpeg. If
     * FFmpeg also yields null, the plain result is null.
     */
    public String extractDuration(String preview, boolean prettyString) {
        String durationStr;
        try {
            mediaRetriever.setDataSource(preview);
            durationStr = mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if(durationStr.equals("0")) {
                throw new Exception();
            }
        } catch (Exception ex) {
            // The finally releases the FFmpeg retriever even when setDataSource throws; that
            // exception then leaves extractDuration.
            initFfmpegRetriever();
            try {
                durationStr = getDurationFromFfmpeg(preview);
            } finally {
                releaseFfmpegRetriever();
            }
        }
        if (prettyString) {
            // Integer.parseInt throws NumberFormatException on a null or non-integer duration.
            return DateFormatter.formatDuration(Integer.parseInt(durationStr));
        }
        return durationStr;
    }

    private String getDurationFromFfmpeg(String videoPath) {
        ffmpegRetriever.setDataSource(videoPath);
        String duration = ffmpegRetriever.extractMetadata("duration");
        return duration;
    }

    /**
     * Cuts the value to whole seconds before formatting: 12345 becomes 12 and is passed on as
     * 12000. Values above Integer.MAX_VALUE wrap in the int cast.
     */
    public static String formatDuration(long millisec) {
        long seconds = millisec / 1000;
        return DateFormatter.formatDuration((int) (seconds * 1000)); // the formatter takes milliseconds
    }

    /**
     * Returns rotation, width and height as FFmpeg strings; a missing key leaves its slot unset. A
     * setDataSource failure releases the retriever and rethrows, while read errors are printed and
     * the partly filled Triple is returned.
     */
    public static Triple getVideoOrientation(String videoPath) {
        Triple out = new Triple();
        FFmpegMediaMetadataRetriever retriever = new FFmpegMediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
        } catch (RuntimeException e) {
            retriever.release();
            throw e;
        }
        String rotation, width, height;
        try {
            rotation = retriever.extractMetadata("rotate");
            width = retriever.extractMetadata("video_width");
            height = retriever.extractMetadata("video_height");
            timber.log.Timber.d("getVideoOrientation(): DEBUG_META FFmpeg Rotation: %s --- Width: %s --- Height: %s", rotation, width, height);
            if (rotation != null) {
                out.setFirst(rotation);
            }
            if (width != null) {
                out.setSecond(width);
            }
            if (height != null) {
                out.setThird(height);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            retriever.release();
        }

        return out;
    }

    /**
     * A missing or "0" framerate becomes 30. "29.97" parses to 29.97f, and a non-numeric value is
     * caught and returns 30.
     */
    public static float getVideoFps(String path) {
        FFmpegMediaMetadataRetriever retriever = new FFmpegMediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
        } catch (RuntimeException e) {
            retriever.release();
            throw e;
        }
        String fps;
        try {
            fps = retriever.extractMetadata("framerate");
            if (fps == null || "0".equalsIgnoreCase(fps)) {
                fps = "30";
            }
            timber.log.Timber.d("getVideoFPS(): FFmpeg fps: %s", fps);
            retriever.release();
            return Float.valueOf(fps);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
            return 30;
        }
    }

    /**
     * Multiplies _long by scale1/scale2 in double arithmetic and truncates toward zero:
     * scaleLong(1, 3, 10) gives 3.
     */
    public static long scaleLong(int scale1, int scale2, long _long) {
        double wd1 = (double)scale1;
        double wd2 = (double)scale2;
        double wd3 = (double) _long;
        return (long)(wd1/wd2*wd3);
    }

    /**
     * Note the order: it computes scale1 / scale3 * scale2, so scaleInt(500, 100, 1000) gives 50.
     */
    public static int scaleInt(long scale1, int scale2, long scale3) {
        double wd1 = (double)scale1;
        double wd2 = (double)scale3;
        double wd3 = (double) scale2;
        double result = wd1/wd2*wd3;
        return Double.valueOf(result).intValue();
    }

    /**
     * Moves the parent over 300 ms so that the image's center meets the wheel view's center. It
     * moves along x at 90 or 270 degrees of rotation and along y otherwise. For example, an image
     * center at y 1500 and a wheel center at y 900 give translationY -600.
     */
    public static void animateTransition(FrameLayout parent, ImageView image, ImageView cam, MyWheelView wheelView, FrameLayout bottomCamButton, SeekArc seekArc2) {
        View view = new View(parent.getContext());
        parent.addView(view);

        int[] locations = new int[2];
        // Screen locations are top-left corners; adding half the width and height turns them into
        // centers.
        image.getLocationOnScreen(locations);
        int[] locations2 = new int[2];
        wheelView.getLocationOnScreen(locations2);

        int x1 = locations[0] + image.getWidth()/2;
        int x2 = locations2[0] + wheelView.getWidth()/2;
        int y1 = locations[1] + image.getHeight()/2;
        int y2 = locations2[1] + wheelView.getHeight()/2;

        if (KeyboardUtils.getScreenRotation(parent.getContext()) == Surface.ROTATION_90 || KeyboardUtils.getScreenRotation(parent.getContext()) == Surface.ROTATION_270) {
            parent.animate().translationX(x2 - x1).setDuration(300).setListener(new WheelRevealEndListener(wheelView, image, cam, seekArc2));
        } else {
            parent.animate().translationY(y2 - y1).setDuration(300).setListener(new WheelRevealEndListener(wheelView, image, cam, seekArc2));
        }
        bottomCamButton.animate().alpha(0).setDuration(800).setListener(new HideLayoutListener(bottomCamButton));
    }

    /**
     * Zero duration shrinks the wheel and arc at once; only the wheel's animation carries
     * WheelHideEndListener.
     */
    static void hideViews(MyWheelView wheelView, ImageView imageView, ImageView imageView2, SeekArc seekArc2) {
        wheelView.animate().scaleX(0).scaleY(0).setDuration(0).setListener(new WheelHideEndListener(wheelView, imageView, imageView2, seekArc2));
        seekArc2.animate().scaleX(0).scaleY(0).setDuration(0);
    }

    /**
     * Visibility is set before each fade-in starts, while the preview fades out with
     * HideImageListener attached.
     */
    static void showViews(MyWheelView wheelView, ImageView preview, ImageView bottomCamButton, SeekArc seekArc2) {
        wheelView.setVisibility(View.VISIBLE);
        wheelView.animate().scaleX(1).scaleY(1).alpha(1).setDuration(300);
        seekArc2.setVisibility(View.VISIBLE);
        seekArc2.animate().scaleX(1).scaleY(1).alpha(1).setDuration(300);
        bottomCamButton.setVisibility(View.VISIBLE);
        bottomCamButton.animate().alpha(1).setDuration(300);
        preview.animate().alpha(0).setDuration(300).setListener(new HideImageListener(preview));
    }
}
