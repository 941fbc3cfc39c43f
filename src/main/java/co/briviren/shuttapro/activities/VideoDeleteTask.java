package co.briviren.shuttapro.activities;

import android.content.Context;

import co.briviren.shuttapro.utils.AwsClients;

import java.util.concurrent.Callable;

/**
 * Callable that passes "shuttavideos" and the video key to the S3 client's deleteObject method; the
 * result is always null.
 */
final class VideoDeleteTask implements Callable<Void> {
    final ShareActivity activity;
    final Context context;
    final String videoKey;

    VideoDeleteTask(ShareActivity activity, Context context, String videoKey) {
        this.activity = activity;
        this.context = context;
        this.videoKey = videoKey;
    }

    @Override
    public Void call() throws Exception {
        AwsClients.getS3Client(context).deleteObject("shuttavideos", videoKey);
        return null;
    }
}
