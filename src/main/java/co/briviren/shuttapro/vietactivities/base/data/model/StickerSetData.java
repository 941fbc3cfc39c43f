package co.briviren.shuttapro.vietactivities.base.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Data set containing the following:
 * <p>
 * {@link StickerSetData#mTitle} Sticker collection title
 * <br/>{@link StickerSetData#mFileCount} How many stickers in this set
 * <br/>{@link StickerSetData#mFileUrlList} List of sticker image urls
 * <br/>{@link StickerSetData#mFileFrameList} List of frame urls
 * <br/>{@link StickerSetData#mFilePositionJSONList} List of position jsons urls
 */
public class StickerSetData {

    /**
     * Only set through setTitle; null until then.
     */
    private String mTitle;
    /**
     * Set separately and not derived from the list sizes, so it can differ from them.
     */
    private int mFileCount;
    private List<String> mFileUrlList;
    private List<String> mFileFrameList;
    private List<String> mFilePositionJSONList;

    /**
     * The lists are never null, so the getters and toString need no null checks.
     */
    public StickerSetData() {
        mFileUrlList = new ArrayList<>();
        mFileFrameList = new ArrayList<>();
        mFilePositionJSONList = new ArrayList<>();
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public List<String> getPositionJsonList() {
        // Returns the live list; adding to it changes this set.
        return mFilePositionJSONList;
    }

    public List<String> getFileUrlList() {
        // The sticker panel reads the first entry as the set's thumbnail, so it must not be empty
        // there.
        return mFileUrlList;
    }

    @Override
    public String toString() {
        return "mTitle: " + mTitle + "\n" +
                "mFileCount: " + mFileCount + "\n" +
                "mFileUrlList: " + mFileUrlList.toString() + "\n" +
                "mFileFrameList: " + mFileFrameList.toString() + "\n" +
                "mFilePositionJSONList: " + mFilePositionJSONList.toString();
    }

    public void setFileCount(int fileCount) {
        this.mFileCount = fileCount;
    }

    public List<String> getFrameList() {
        return mFileFrameList;
    }
}
