package co.briviren.shuttapro.video;

/**
 * Playback settings of an {@link EditorSession}: the frame rate sets how long each frame stays on
 * the surface while playing.
 */
public class PlayerConfig {
    private int frameRate = 30;

    public int getFrameRate() {
        return frameRate;
    }

    /**
     * Values below 1 keep the previous rate.
     */
    public void setFrameRate(int frameRate) {
        if (frameRate > 0) {
            this.frameRate = frameRate;
        }
    }
}
