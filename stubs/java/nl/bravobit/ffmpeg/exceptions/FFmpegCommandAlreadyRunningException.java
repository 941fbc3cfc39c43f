/*
 * Stand-in for nl.bravobit.ffmpeg.exceptions.FFmpegCommandAlreadyRunningException of the FFmpeg-Android
 * wrapper (nl.bravobit:android-ffmpeg 1.1.x, not served by any registry): thrown by FFmpeg.execute while an
 * earlier command still runs.
 */
package nl.bravobit.ffmpeg.exceptions;

public class FFmpegCommandAlreadyRunningException extends Exception {

    public FFmpegCommandAlreadyRunningException(String message) {
        super(message);
    }
}
