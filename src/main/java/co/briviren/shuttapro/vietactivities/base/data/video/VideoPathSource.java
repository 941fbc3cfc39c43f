package co.briviren.shuttapro.vietactivities.base.data.video;

/**
 * Instance that supplies a video file path.
 */
public interface VideoPathSource {

    /**
     * Callers only read the path; where the file lives is up to the implementation.
     */
    String getPath();
}
