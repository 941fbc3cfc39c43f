package co.briviren.shuttapro.video;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Shows a video on the frame-grab tool's surface. The video track is decoded with MediaCodec
 * straight to the surface; play runs through the video once at the configured frame rate, seekTo
 * shows the sync frame at or before a position, and applyPosition shows the exact frame at that
 * position. Positions are in microseconds, as MediaExtractor gives them. While playing, each frame
 * shown is reported to the callback.
 */
public class EditorSession {
    private static final long TIMEOUT_US = 10000;
    // About one second of empty polls before the decoder counts as stalled.
    private static final int MAX_EMPTY_POLLS = 100;

    /**
     * Receives the position of each frame shown while the video plays.
     */
    public interface VideoPlayerCallback {
        void setVideoPosition(long videoPosition);
    }

    private final File file;
    private final Surface surface;
    private final PlayerConfig config;
    private final Object lock = new Object();
    private VideoPlayerCallback callback;
    private MediaExtractor extractor;
    private MediaCodec decoder;
    private String codecName;
    private String colorFormat;
    private volatile boolean prepared;
    private volatile boolean busy;
    private volatile boolean playing;
    private volatile long currentPosition;
    private boolean inputDone;
    private boolean outputDone;
    private Thread playThread;

    public EditorSession(File file, Surface surface, PlayerConfig config) {
        this.file = file;
        this.surface = surface;
        this.config = config;
    }

    public void setCallback(VideoPlayerCallback callback) {
        this.callback = callback;
    }

    /**
     * Opens the file's first video track and starts a decoder for it that renders to the surface.
     */
    public void prepare() throws IOException {
        extractor = new MediaExtractor();
        extractor.setDataSource(file.getPath());
        MediaFormat format = null;
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat trackFormat = extractor.getTrackFormat(i);
            String mime = trackFormat.getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("video/")) {
                extractor.selectTrack(i);
                format = trackFormat;
                break;
            }
        }
        if (format == null) {
            extractor.release();
            extractor = null;
            throw new IOException("no video track in " + file.getPath());
        }
        decoder = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
        codecName = decoder.getName();
        decoder.configure(format, surface, null, 0);
        decoder.start();
        prepared = true;
    }

    public boolean isPrepared() {
        return prepared;
    }

    /**
     * False while a seek is decoding, so a new seek is not started on top of it.
     */
    public boolean isReady() {
        return prepared && !busy;
    }

    /**
     * Position of the last frame shown; it stays readable after release.
     */
    public long getCurrentPosition() {
        return currentPosition;
    }

    public String getCodecName() {
        return codecName;
    }

    /**
     * The decoder's output color format, known once it has decoded a frame; null before.
     */
    public String getColorFormat() {
        return colorFormat;
    }

    /**
     * Plays on a background thread from the current position to the end; from the start if the end
     * was already reached.
     */
    public void play() {
        if (!prepared || playing) {
            return;
        }
        playing = true;
        playThread = new Thread(new Runnable() {
            @Override
            public void run() {
                playFrames();
            }
        }, "EditorSession");
        playThread.start();
    }

    public void seekTo(long positionUs) {
        showFrame(positionUs, false);
    }

    public void applyPosition(long positionUs) {
        showFrame(positionUs, true);
    }

    public void release() {
        stopPlayback();
        synchronized (lock) {
            prepared = false;
            if (decoder != null) {
                try {
                    decoder.stop();
                } catch (IllegalStateException e) {
                    // Already stopped by an error; releasing is all that is left.
                }
                decoder.release();
                decoder = null;
            }
            if (extractor != null) {
                extractor.release();
                extractor = null;
            }
        }
    }

    private void playFrames() {
        long frameMillis = 1000 / config.getFrameRate();
        synchronized (lock) {
            try {
                if (outputDone) {
                    rewind(0);
                }
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                while (playing && prepared && !outputDone) {
                    if (!inputDone) {
                        queueInput();
                    }
                    int index = decoder.dequeueOutputBuffer(info, TIMEOUT_US);
                    if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        readColorFormat();
                    } else if (index >= 0) {
                        outputDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                        boolean show = info.size > 0;
                        decoder.releaseOutputBuffer(index, show);
                        if (show) {
                            currentPosition = info.presentationTimeUs;
                            if (callback != null) {
                                callback.setVideoPosition(currentPosition);
                            }
                            Thread.sleep(frameMillis);
                        }
                    }
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } catch (IllegalStateException e) {
                // The decoder failed or was released; playback just ends.
                e.printStackTrace();
            } finally {
                playing = false;
            }
        }
    }

    /**
     * Decodes from the sync frame at or before positionUs. Not exact: that sync frame is shown.
     * Exact: the last frame at or before positionUs is shown, so earlier frames are held back and
     * dropped until a later one arrives.
     */
    private void showFrame(long positionUs, boolean exact) {
        stopPlayback();
        synchronized (lock) {
            if (!prepared) {
                return;
            }
            busy = true;
            try {
                rewind(positionUs);
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                int heldIndex = -1;
                long heldPosition = 0;
                int emptyPolls = 0;
                while (!outputDone) {
                    if (!inputDone) {
                        queueInput();
                    }
                    int index = decoder.dequeueOutputBuffer(info, TIMEOUT_US);
                    if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        readColorFormat();
                    } else if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                        if (++emptyPolls > MAX_EMPTY_POLLS) {
                            throw new IllegalStateException("decoder gave no frame for " + positionUs);
                        }
                    } else if (index >= 0) {
                        emptyPolls = 0;
                        outputDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                        if (info.size <= 0) {
                            decoder.releaseOutputBuffer(index, false);
                        } else if (!exact) {
                            decoder.releaseOutputBuffer(index, true);
                            currentPosition = info.presentationTimeUs;
                            return;
                        } else if (info.presentationTimeUs <= positionUs || heldIndex < 0) {
                            if (heldIndex >= 0) {
                                decoder.releaseOutputBuffer(heldIndex, false);
                            }
                            heldIndex = index;
                            heldPosition = info.presentationTimeUs;
                            if (info.presentationTimeUs >= positionUs) {
                                break;
                            }
                        } else {
                            decoder.releaseOutputBuffer(index, false);
                            break;
                        }
                    }
                }
                if (heldIndex >= 0) {
                    decoder.releaseOutputBuffer(heldIndex, true);
                    currentPosition = heldPosition;
                }
            } finally {
                busy = false;
            }
        }
    }

    private void rewind(long positionUs) {
        extractor.seekTo(positionUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        decoder.flush();
        inputDone = false;
        outputDone = false;
    }

    private void queueInput() {
        int index = decoder.dequeueInputBuffer(TIMEOUT_US);
        if (index < 0) {
            return;
        }
        ByteBuffer buffer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? decoder.getInputBuffer(index) : decoder.getInputBuffers()[index];
        int size = extractor.readSampleData(buffer, 0);
        if (size < 0) {
            decoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            inputDone = true;
        } else {
            decoder.queueInputBuffer(index, 0, size, extractor.getSampleTime(), 0);
            extractor.advance();
        }
    }

    private void readColorFormat() {
        MediaFormat outputFormat = decoder.getOutputFormat();
        if (outputFormat.containsKey(MediaFormat.KEY_COLOR_FORMAT)) {
            colorFormat = String.valueOf(outputFormat.getInteger(MediaFormat.KEY_COLOR_FORMAT));
        }
    }

    private void stopPlayback() {
        playing = false;
        Thread thread = playThread;
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        playThread = null;
    }
}
