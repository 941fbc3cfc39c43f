/*
 * Stand-in for nl.bravobit.ffmpeg.FFtask of the FFmpeg-Android wrapper (nl.bravobit:android-ffmpeg 1.1.x,
 * not served by any registry): a running ffmpeg command, as FFmpeg.execute returns it.
 */
package nl.bravobit.ffmpeg;

public interface FFtask {

    /** Asks the running ffmpeg to stop, as pressing "q" on its console does. */
    void sendQuitSignal();
}
