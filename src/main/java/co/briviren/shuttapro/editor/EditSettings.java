package co.briviren.shuttapro.editor;

import android.content.Context;

import co.briviren.shuttapro.fragments.CameraFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import nl.bravobit.ffmpeg.ExecuteBinaryResponseHandler;
import nl.bravobit.ffmpeg.FFmpeg;
import nl.bravobit.ffmpeg.exceptions.FFmpegCommandAlreadyRunningException;

/**
 * Grabs one frame of a video as a JPEG photo in the camera's photo folder, through FFmpeg. The
 * frame is turned upright by the video's rotation ("90", "180" or "270"), and the file's path is
 * kept for getOutputPath.
 */
public class EditSettings {
    private String outputPath;

    /**
     * Blocks until FFmpeg is done, so it must run off the main thread (FFmpeg reports on it).
     * positionUs is in microseconds. Throws if FFmpeg fails; outputPath is then left unset.
     */
    public void process(Context context, String videoPath, long positionUs, String orientation)
            throws IOException, InterruptedException, FFmpegCommandAlreadyRunningException {
        File output = new File(CameraFragment.getPhotoFolder(), CameraFragment.getPhotoName());
        List<String> cmd = new ArrayList<>();
        cmd.add("-y");
        cmd.add("-ss");
        cmd.add(String.format(Locale.US, "%.6f", positionUs / 1000000.0));
        // The rotation is applied below from the orientation given, not from the file's own tag.
        cmd.add("-noautorotate");
        cmd.add("-i");
        cmd.add(videoPath);
        String filter = rotationFilter(orientation);
        if (filter != null) {
            cmd.add("-vf");
            cmd.add(filter);
        }
        cmd.add("-frames:v");
        cmd.add("1");
        cmd.add("-q:v");
        cmd.add("2");
        cmd.add(output.getAbsolutePath());

        FrameHandler handler = new FrameHandler();
        FFmpeg.getInstance(context).execute(cmd.toArray(new String[0]), handler);
        handler.done.await();
        if (!handler.succeeded || !output.isFile()) {
            throw new IOException("frame grab failed: " + handler.message);
        }
        outputPath = output.getAbsolutePath();
    }

    public String getOutputPath() {
        return outputPath;
    }

    private static String rotationFilter(String orientation) {
        if ("90".equals(orientation)) {
            return "transpose=clock";
        } else if ("180".equals(orientation)) {
            return "hflip,vflip";
        } else if ("270".equals(orientation)) {
            return "transpose=cclock";
        }
        return null;
    }

    private static class FrameHandler extends ExecuteBinaryResponseHandler {
        final CountDownLatch done = new CountDownLatch(1);
        volatile boolean succeeded;
        volatile String message;

        @Override
        public void onSuccess(String message) {
            succeeded = true;
            this.message = message;
        }

        @Override
        public void onFailure(String message) {
            this.message = message;
        }

        @Override
        public void onFinish() {
            done.countDown();
        }
    }
}
