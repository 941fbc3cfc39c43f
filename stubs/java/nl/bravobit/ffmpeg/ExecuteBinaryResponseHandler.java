/*
 * Stand-in for nl.bravobit.ffmpeg.ExecuteBinaryResponseHandler of the FFmpeg-Android wrapper
 * (nl.bravobit:android-ffmpeg 1.1.x, not served by any registry): the callbacks FFmpeg.execute delivers on
 * the main thread; every one does nothing unless a subclass overrides it.
 */
package nl.bravobit.ffmpeg;

public class ExecuteBinaryResponseHandler {

    /** Before the command starts. */
    public void onStart() {
    }

    /** Once for each line ffmpeg writes. */
    public void onProgress(String message) {
    }

    /** When ffmpeg exits with status 0; message is its whole output. */
    public void onSuccess(String message) {
    }

    /** When ffmpeg exits with another status or cannot be run; message is its whole output. */
    public void onFailure(String message) {
    }

    /** After onSuccess or onFailure. */
    public void onFinish() {
    }
}
