/*
 * Single shared wrapper around a VideoPathSource. A lookup returns the source path only when its
 * key and variant match the last pair given to setCacheKey, while getPath always passes straight
 * through to the source.
 */
package co.briviren.shuttapro.vietactivities.base.data.video;

import co.briviren.shuttalibrary.util.NullChecks;

/**
 * Singleton that wraps a {@link VideoPathSource} and returns its path only for the key pair that
 * was set last.
 */
public class VideoPathCache implements VideoPathSource {

    private static VideoPathCache instance;
    private final VideoPathSource source;
    private String cachedKey;
    private String cachedVariant;

    private VideoPathCache(VideoPathSource source) {
        NullChecks.requireNonNull(source);
        this.source = source;
    }

    public static VideoPathCache getInstance(VideoPathSource source) {
        if (instance == null) {
            instance = new VideoPathCache(source);
        }
        return instance;
    }

    public void setCacheKey(String key, String variant) {
        cachedKey = key;
        cachedVariant = variant;
    }

    public String getCachedPath(String key, String variant) {
        // Both arguments must be non-null. For example, after setCacheKey("a", "hd"), the pair
        // ("a", "hd") returns the path and ("a", "sd") returns null; before any setCacheKey call,
        // every lookup returns null.
        if (key.equals(cachedKey) && variant.equals(cachedVariant)) {
            return source.getPath();
        }
        return null;
    }

    @Override
    public String getPath() {
        return source.getPath();
    }
}
