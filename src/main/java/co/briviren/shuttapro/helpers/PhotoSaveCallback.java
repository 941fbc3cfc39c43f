package co.briviren.shuttapro.helpers;

import co.briviren.shuttapro.callbacks.ErrorCallback;
import co.briviren.shuttapro.model.Photo;

import com.parse.ParseException;
import com.parse.SaveCallback;

import java.util.List;

/**
 * Ends a PhotoPoster post: on success the caption's hashtags and mentions are stored and the
 * tweet sent; the poster's callback gets the outcome and the first photo's object id either way.
 */
final class PhotoSaveCallback implements SaveCallback {
    final PhotoPoster owner;
    final List<Photo> photos;
    final String caption;
    final ErrorCallback callback;

    PhotoSaveCallback(PhotoPoster owner, List<Photo> photos, String caption, ErrorCallback callback) {
        this.owner = owner;
        this.photos = photos;
        this.caption = caption;
        this.callback = callback;
    }

    @Override
    public void done(ParseException e) {
        if (e == null) {
            owner.onPhotosSaved(photos, caption);
        } else {
            timber.log.Timber.e("done(): post photo failed, exception: %s", e.getMessage());
        }
        if (callback != null) {
            callback.onError(e, photos.get(0).getObjectId());
        }
    }
}
