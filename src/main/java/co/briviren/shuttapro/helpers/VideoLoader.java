/*
 * Copies a Photo's media URLs from Parse into its own fields. loadMedia first fetches the object
 * if needed and puts the image file's URL into the description, then puts the videoUrl string into
 * the filter. isVideo treats any non-null filter as a video, so after loadMedia a photo with a
 * videoUrl counts as one.
 */
package co.briviren.shuttapro.helpers;

import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;

import co.briviren.shuttapro.model.Photo;

public class VideoLoader {

    public static boolean isVideo(Photo photo) {
        return photo.getFilter() != null;
    }

    /**
     * Loads photo or video url
     *
     * @param photo The video reference
     */
    public static void loadMedia(Photo photo) {
        resolveImageUrl(photo);
        resolveVideoUrl(photo);
    }

    private static void resolveImageUrl(Photo photo) {
        try {
            // fetchIfNeeded waits on the network when the object has no data yet. A ParseException
            // is printed, and the video step still runs.
            ParseObject parseObject = photo.fetchIfNeeded();
            ParseFile imageFile = parseObject.getParseFile("image");
            if (imageFile != null) {
                photo.setDescription(imageFile.getUrl());
            }
        } catch (ParseException ex) {
            ex.printStackTrace();
        }

    }

    private static void resolveVideoUrl(Photo photo) {
        final String url = photo.getString("videoUrl");
        if (url != null) {
            photo.setFilter(url);
        }
    }
}
