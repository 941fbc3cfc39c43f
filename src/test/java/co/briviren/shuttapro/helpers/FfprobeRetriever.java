/*
 * Robolectric shadow for FFmpegMediaMetadataRetriever: setDataSource runs ffprobe on a local file
 * and stores its answers under the retriever's key names, and extractMetadata then returns them.
 * The static initializer and constructor are emptied, so class loading and construction do no
 * work. Each instance keeps its own map, and a later setDataSource call adds to it without
 * clearing it.
 */
package co.briviren.shuttapro.helpers;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import wseemann.media.FFmpegMediaMetadataRetriever;

/**
 * FFmpegMediaMetadataRetriever's native code is built for Android only; under Robolectric this shadow answers
 * the keys the app reads (video_width, video_height, rotate, duration in ms) with Debian's ffprobe.
 */
@Implements(FFmpegMediaMetadataRetriever.class)
public class FfprobeRetriever {
    private final Map<String, String> metadata = new HashMap<>();

    @Implementation
    protected static void __staticInitializer__() {}

    @Implementation
    protected void __constructor__() {}

    @Implementation
    protected void setDataSource(String path) throws Exception {
        if (!new File(path).isFile()) {
            throw new IllegalArgumentException(path);
        }
        Process probe = new ProcessBuilder("/usr/bin/ffprobe", "-v", "error", "-select_streams", "v:0",
                "-show_entries", "stream=width,height:stream_tags=rotate:format=duration",
                "-of", "default=noprint_wrappers=1", path).start();
        // Set before parsing so that a "TAG:rotate" line, if present, overwrites it.
        metadata.put("rotate", "0");  // the native code reports "0" when the stream has no rotate tag
        for (String line : new String(probe.getInputStream().readAllBytes()).split("\n")) {
            // The limit of 2 keeps any further "=" inside the value; lines without "=" are
            // skipped.
            String[] kv = line.split("=", 2);
            if (kv.length < 2) {
                continue;
            }
            switch (kv[0]) {
                case "width": metadata.put("video_width", kv[1]); break;
                case "height": metadata.put("video_height", kv[1]); break;
                case "TAG:rotate": metadata.put("rotate", kv[1]); break;
                // ffprobe gives seconds as a decimal; for example "2.5004" becomes
                // Math.round(2500.4), which stores "2500".
                case "duration": metadata.put("duration", String.valueOf(Math.round(Double.parseDouble(kv[1]) * 1000))); break;
                default: break;
            }
        }
        // Standard output is read to the end before waitFor. A file with no first video stream
        // prints no width, so it is rejected here.
        if (probe.waitFor() != 0 || !metadata.containsKey("video_width")) {
            throw new IllegalArgumentException(path);
        }
    }

    @Implementation
    protected String extractMetadata(String key) {
        // Returns null for any key that was never stored.
        return metadata.get(key);
    }

    @Implementation
    protected void release() {}
}
